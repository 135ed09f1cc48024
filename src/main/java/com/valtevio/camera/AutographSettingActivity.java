/*
 * Lets the user pick a gallery image and a transparency label, previews them, and writes both to
 * SharedPreferences when saved. Two fields hold the working state: image_path_text and
 * watermark_picture_transparency. onCreate loads them from preferences, and then the gallery
 * result, the transparency dialog and the delete view each change them and call initShow to
 * redraw. The order in onCreate matters: views are bound first, listeners attached next, stored
 * values read after that, and the screen is drawn last. Tapping save writes the path, the
 * transparency and a flag for whether a path is set, then closes the activity.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.valtevio.camera.utils.ButtomDialogView;
import com.valtevio.camera.utils.RobertsEdgeDetect;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片水印设置
 */
public class AutographSettingActivity extends Activity implements OnClickListener {

    private TextView textview_picture_selecting;
    TextView textview_transparency_selecting;
    private TextView textview_save;
    private ImageView imageview_watermark;
    private Bitmap itmap1;
    private RelativeLayout rlPhoto;
    private ImageView imgLogo;
    String image_path_text;
    String watermark_picture_transparency;
    private View vDelete;
    private String image_path_text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark_setting);
        findView();
        setListener();
        init();
        initShow();
    }

    /**
     * Redraws the preview from the current fields. A non-empty path is decoded into itmap1 and
     * shown in both image views, which are also loaded through ImageLoader from a file URI. An
     * empty path hides the photo container and the logo. The transparency label is set on both
     * branches.
     */
    final void initShow() {
        if (!TextUtils.isEmpty(image_path_text)) {

            itmap1 = BitmapFactory.decodeFile(image_path_text);
            imageview_watermark.setImageBitmap(itmap1);
            rlPhoto.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.VISIBLE);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(itmap1);
            DisplayImageOptions options = new DisplayImageOptions.Builder()//
                    .showImageOnLoading(R.drawable.city_messge)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            String uri = Scheme.FILE.wrap(image_path_text);

            ImageLoader.getInstance().displayImage(uri, imgLogo);
            ImageLoader.getInstance().displayImage(uri, imageview_watermark);
            textview_transparency_selecting.setText(watermark_picture_transparency);
        } else {
            rlPhoto.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
        }
        textview_transparency_selecting.setText(watermark_picture_transparency + "");
    }

    /**
     * Must run before setListener and initShow, because both dereference these view fields.
     */
    private void findView() {
        textview_picture_selecting = (TextView) this.findViewById(R.id.textview_picture_selecting);
        rlPhoto = (RelativeLayout) this.findViewById(R.id.rl_photo);
        imageview_watermark = (ImageView) this.findViewById(R.id.imageview_watermark);
        vDelete = findViewById(R.id.v_delete);
        imgLogo = (ImageView) this.findViewById(R.id.imgLogo);
        textview_transparency_selecting = (TextView) this.findViewById(R.id.textview_transparency_selecting);
        textview_save = (TextView) this.findViewById(R.id.textview_save);
    }

    private void setListener() {
        textview_picture_selecting.setOnClickListener(this);
        imageview_watermark.setOnClickListener(this);
        vDelete.setOnClickListener(this);
        textview_transparency_selecting.setOnClickListener(this);
        textview_save.setOnClickListener(this);
    }

    /**
     * Reads the same keys that save writes, so a saved choice comes back on the next launch; the
     * transparency defaults to "0%".
     */
    private void init() {
        image_path_text = SharedPreferencesUtil.getString("images_path_text2", "");
        watermark_picture_transparency = SharedPreferencesUtil.getString("clear_text2", "0%");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_picture_selecting:
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back in onActivityResult under the same request code.
                startActivityForResult(intent, Util.RESULT_LOAD_IMAGE);
                break;
            case R.id.textview_transparency_selecting:
                // Builds a bottom dialog with nine option rows (child0 to child8) and a cancel
                // row. Each option copies its trimmed text into the field and the label, redraws
                // and closes the dialog; child0 also rewrites the image.
                View inflate1 = LayoutInflater.from(this).inflate(R.layout.address_layout, null);
                ButtomDialogView buttomDialogView1 = new ButtomDialogView(this, inflate1, false);
                buttomDialogView1.show();
                TextView child0 = inflate1.findViewById(R.id.child0);
                TextView child1 = inflate1.findViewById(R.id.child1);
                TextView child2 = inflate1.findViewById(R.id.child2);
                TextView child3 = inflate1.findViewById(R.id.child3);
                TextView child4 = inflate1.findViewById(R.id.child4);
                TextView child5 = inflate1.findViewById(R.id.child5);
                TextView child6 = inflate1.findViewById(R.id.child6);
                TextView child7 = inflate1.findViewById(R.id.child7);
                TextView child8 = inflate1.findViewById(R.id.child8);
                TextView cancle = inflate1.findViewById(R.id.dialog_cancle);
                child0.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row text itself becomes the stored transparency value, so whatever
                        // the layout shows is what save persists.
                        watermark_picture_transparency = child0.getText().toString().trim();

                        textview_transparency_selecting.setText(child0.getText().toString().trim() + "");

                        // With no image chosen, only the field and label change; initShow and the
                        // dismiss below are not reached on this path.
                        if (TextUtils.isEmpty(image_path_text)) {
                            return;
                        }
                        // Replace the chosen image with its edge-detected version
                        try {
                            // Decodes the current image, builds an edge image from it and saves
                            // that bitmap as a new file.
                            Bitmap bitmap0 = BitmapFactory.decodeFile(image_path_text);
                            RobertsEdgeDetect edgeDetect = new RobertsEdgeDetect(15);
                            edgeDetect.readImage(bitmap0);
                            Bitmap bitmap = edgeDetect.createEdgeImage();

                            // The path now points to the edge image, so initShow and a later save
                            // use it; if any step throws, the previous path is kept.
                            image_path_text = Util.saveBitmap(bitmap);
                        } catch (Exception e) {

                        }
                        initShow();
                        // Dismisses only while the dialog is still showing, so a second tap does
                        // nothing.
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child1.getText().toString().trim();

                        textview_transparency_selecting.setText(child1.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child2.getText().toString().trim();

                        textview_transparency_selecting.setText(child2.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child3.getText().toString().trim();

                        textview_transparency_selecting.setText(child3.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child4.getText().toString().trim();

                        textview_transparency_selecting.setText(child4.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child5.getText().toString().trim();

                        textview_transparency_selecting.setText(child5.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child6.getText().toString().trim();

                        textview_transparency_selecting.setText(child6.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child7.getText().toString().trim();

                        textview_transparency_selecting.setText(child7.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                child8.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watermark_picture_transparency = child8.getText().toString().trim();

                        textview_transparency_selecting.setText(child8.getText().toString().trim() + "");

                        initShow();
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });
                // Closes the dialog without touching the path or the transparency.
                cancle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buttomDialogView1 != null && buttomDialogView1.isShowing()) {
                            buttomDialogView1.dismiss();
                        }
                    }
                });


                break;
            // Taps on the preview image are received but cause no action.
            case R.id.imageview_watermark:

                break;
            case R.id.v_delete:
                // An empty path makes initShow hide the preview, and a later save stores the empty
                // path with the flag false.
                image_path_text = "";
                initShow();

                break;
            case R.id.textview_save:
                // Preferences are written before finish, so the calling screen can read the new
                // values once this activity closes.
                save();
                finish();
                break;
        }
    }

    /**
     * Tiles src left to right across a bitmap of the given width and src's height. The count is
     * the ceiling of width over the tile width: width 250 with a 100-pixel tile gives (250+99)/100
     * = 3, drawn at x 0, 100 and 200, and the last tile is clipped at 250. The tile width must be
     * positive or the division fails.
     */
    private Bitmap createRepeater(int width, Bitmap src) {
        int count = (width + src.getWidth() - 1) / src.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int idx = 0; idx < count; ++idx) {
            canvas.drawBitmap(src, idx * src.getWidth(), 0, null);
        }
        return bitmap;
    }

    private void save() {
        // Stores the transparency label as shown, e.g. "0%", not as a number.
        SharedPreferencesUtil.putString("clear_text2", watermark_picture_transparency);

        if (!TextUtils.isEmpty(image_path_text)) {
            // The flag tracks whether an image path is set, so readers can test it without
            // checking the string.
            SharedPreferencesUtil.putBoolean("images_path", true);
        } else {
            SharedPreferencesUtil.putBoolean("images_path", false);
        }
        SharedPreferencesUtil.putString("images_path_text2", image_path_text);
    }

    /**
     * Handles only a successful gallery pick that carries data. It resolves the content URI to a
     * file path through the MediaStore DATA column, then rejects images it cannot decode or that
     * are too large.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == Util.RESULT_LOAD_IMAGE
                && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor means the URI could not be queried; the previous path stays unchanged.
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            image_path_text = cursor.getString(columnIndex);

            itmap1 = BitmapFactory.decodeFile(image_path_text);
            // Decoding failed, so the path is cleared, the preview is hidden and the user gets a
            // toast.
            if (itmap1 == null) {
                cursor.close();
                image_path_text = "";
                initShow();
                Toast.makeText(AutographSettingActivity.this, "无法读取该图片", Toast.LENGTH_LONG).show();
                return;
            }
            // Size is measured on the bitmap re-encoded as JPEG at quality 100, not on the
            // original file on disk.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            itmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
            }
            // The division is integer, done before the conversion to double: 204,900 bytes gives
            // 200 and is accepted, while 205,824 bytes gives 201 and is rejected.
            double fileLength = Double.valueOf(bytes.length / 1024);
            if (fileLength > 200d) {
                cursor.close();
                image_path_text = "";
                initShow();
                // Clears the preview, then recycles the oversized bitmap and drops the reference.
                imageview_watermark.setImageBitmap(null);
                Toast.makeText(AutographSettingActivity.this, "图片太大！请选择小于200KB的图片", Toast.LENGTH_LONG).show();
                if (itmap1 != null) {
                    itmap1.recycle();
                    itmap1 = null;
                }
                return;
            }
            // The accepted path is drawn by initShow, which decodes the file again.
            initShow();
            cursor.close();
        }
    }
}
