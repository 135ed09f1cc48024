/*
 * Builds a shareable photo collage from images passed at launch or picked with Matisse. The images
 * sit in a grid of one, two or three columns, under an optional title, reporter, content, logo and
 * date header whose settings come from PrefsHelper. initView sets up the adapter, the 6-span grid
 * and two popups, and onActivityResult appends picked photos or reloads the header after editing.
 * Saving draws the scroll view into a bitmap, writes it as a JPEG and opens a share popup that
 * reads savedPath. The saved flag tracks unsaved changes, and the saving flag blocks a second save
 * from starting.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.WorkSonicAdapter;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.bean.WorkSonicBean;
import com.valtevio.camera.callback.EmptyContentListener;
import com.valtevio.camera.dialog.CommonDialogFragment;
import com.valtevio.camera.dialog.CommonInputDialogFragment;
import com.valtevio.camera.utils.BitmapUtils;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.Analytics;
import com.valtevio.camera.utils.WXShare;
import com.valtevio.camera.widget.FullyGridLayoutManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkSonicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the grid's span lookup and item decoration, which both read its displayMode (1,
     * 2 or 3) to size and space each item.
     */
    WorkSonicAdapter adapter;
    /**
     * Request codes that onActivityResult tells apart: 23 marks a Matisse pick and 24 marks a
     * return from the header editor.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 23;
    private static final int REQUEST_CODE_EDIT = 24;
    private ImageView logoView;

    private TextView reporterView;
    private TextView titleView;
    private LinearLayout infoLayout;
    private PopupWindow sharePopup;
    private NestedScrollView scrollView;
    /**
     * True only while the tv_ok handler captures and writes the image; a second tap and
     * onBackPressed both return early while it is set.
     */
    private boolean saving;
    /**
     * Set after a successful save and cleared by any layout change, note edit, deletion or
     * addition. Back with photos and this flag false asks before leaving.
     */
    private boolean saved;
    private TextView contentView2;
    private TextView dateView;
    private TextView dateView2;
    /**
     * The last chosen column count. It is applied to the adapter again when newly picked photos
     * are appended.
     */
    private int columnType = 1;
    private ProgressDialog progressDialog;
    private PopupWindow composingPopup;
    /**
     * Path of the last JPEG that was written successfully. Both share actions read it, so they
     * point at a real file only after a save.
     */
    private String savedPath;

    /**
     * The path list goes into the intent only when it is non-empty; initView treats a missing
     * extra as an empty collage.
     */
    public static void start(Activity activity, ArrayList<String> paths) {
        Intent intent = new Intent(activity, WorkSonicActivity.class);
        if (paths != null && paths.size() > 0) {
            intent.putStringArrayListExtra("paths", paths);
        }
        Analytics.trackPuzzleEntrance(activity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_sonic;
    }

    private void initComposingPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_composing, null, false);
        // The popup is one third of the screen width using integer division, e.g. 1080 gives 360.
        int width  = ScreenUtils.getScreenWidth() / 3;
        composingPopup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android versions.
        composingPopup.setBackgroundDrawable(new BitmapDrawable());
        composingPopup.setOutsideTouchable(true);// 设置点击popwindow其他地方选择消失
        composingPopup.setTouchable(true);// 设置popwindow弹出窗体可点击
        // Each row option passes its column count to setColumnType, which also dismisses this
        // popup.
        contentView.findViewById(R.id.ll_single_row).setOnClickListener(view -> {
            setColumnType(1);
        });
        contentView.findViewById(R.id.ll_double_row).setOnClickListener(view -> {
            setColumnType(2);
        });
        contentView.findViewById(R.id.ll_three_row).setOnClickListener(view -> {
            setColumnType(3);
        });


    }

    /**
     * Shows or hides each header element from a PrefsHelper boolean: title, reporter, content and
     * date default to on, and the logo defaults to off. The date goes into dateView when the logo
     * is shown and into dateView2 otherwise. ll_top is hidden only when reporter, content, date
     * and logo are all off; the title setting does not count toward that.
     */
    private void refreshInfoViews() {
        boolean title = PrefsHelper.getBoolean("work_title", true);
        if (title) {
            titleView.setVisibility(View.VISIBLE);
            String titleStr = PrefsHelper.getStringOrDefault("titleStr", "工作拼图");
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        boolean reporter = PrefsHelper.getBoolean("work_reporter", true);
        if (reporter) {
            String reporterStr = PrefsHelper.getStringOrDefault("reporterStr", "");
            reporterView.setVisibility(View.VISIBLE);
            reporterView.setText("汇报人：" + reporterStr);
        } else {
            reporterView.setVisibility(View.GONE);
        }
        boolean content = PrefsHelper.getBoolean("work_content", true);
        if (content) {
            contentView2.setVisibility(View.VISIBLE);
            String contentStr = PrefsHelper.getStringOrDefault("contentStr", "");
            contentView2.setText("汇报内容：" + contentStr);

        } else {
            contentView2.setVisibility(View.GONE);
        }
        boolean logo = PrefsHelper.getBoolean("work_logo", false);
        if (logo) {
            String path = PrefsHelper.getStringOrDefault("work_path_str", "");
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_logo);
            Glide.with(this).load(path).apply(requestOptions).into(logoView);

            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.GONE);
        }
        // Both date views get the same text, and the visibility branch below decides which one
        // appears.
        String date = TimeUtils.date2String(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        dateView.setText(date);
        dateView2.setText(date);
        boolean mTime = PrefsHelper.getBoolean("work_date", true);
        if (mTime) {
            if (logo) {
                dateView.setVisibility(View.VISIBLE);
                dateView2.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.GONE);
                dateView2.setVisibility(View.VISIBLE);
            }
        } else {
            dateView.setVisibility(View.GONE);
            dateView2.setVisibility(View.GONE);
        }

        if (!reporter && !content && !mTime && !logo) {
            findViewById(R.id.ll_top).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
        }

    }

    private void initSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.work_share_item, null, false);
        // The share panel spans the full width and is as tall as its content.
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOutsideTouchable(true);// 设置点击popwindow其他地方选择消失
        sharePopup.setTouchable(true);// 设置popwindow弹出窗体可点击
        // Shares the saved file through the WXShare helper and then closes the panel.
        contentView.findViewById(R.id.tv_wechat).setOnClickListener(view -> {
            WXShare wxShare = new WXShare(this);
            wxShare.shareImage(savedPath);
            sharePopup.dismiss();
        });
        contentView.findViewById(R.id.share_ibtn).setOnClickListener(view -> {
            // The file is exposed as a FileProvider content URI under the authority packageName +
            // ".fileprovider". The chooser intent grants read permission so the receiving app can
            // open it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(savedPath));
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "来自示例应用"));
        });


    }

    /**
     * Opens Matisse for images only, with numbered selection, no camera capture and at most 9
     * picks. An original-size option is limited by maxOriginalSize 10, and GifSizeFilter is set to
     * 320, 320 and 5242880 bytes (5 x 1024 x 1024). The result comes back to onActivityResult with
     * the given requestCode.
     */
    private void openMatisse(int requestCode) {

        Matisse.from(this)
                .choose(MimeType.ofImage()
                )
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .capture(false)

                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .maxSelectable(9)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Redraws every item because span sizes depend on the display mode, then marks the collage
     * unsaved and closes the composing popup.
     */
    private void setColumnType(int type) {
        this.columnType = type;
        adapter.setDisplayMode(type);
        adapter.notifyDataSetChanged();
        saved = false;
        composingPopup.dismiss();
    }

    /**
     * Renders every adapter item off screen. Each position gets a fresh holder, is bound, is
     * measured at the RecyclerView's width with unbounded height, is laid out and is captured
     * through its drawing cache. The captures are then stacked top to bottom, in one column, in an
     * ARGB_8888 bitmap whose height is the sum of the item heights. Returns null when the
     * RecyclerView has no adapter.
     */
    public static Bitmap captureRecyclerView(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        Bitmap bitmap;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // The cache limit is one eighth of the maximum heap in kilobytes. A 268435456-byte
            // heap gives 262144, and dividing by 8 gives 32768. Without a sizeOf override,
            // LruCache counts each entry as 1 toward that limit.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // An item without a drawing cache is not stored, but its measured height is still
                // added to the total.
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            bitmap = Bitmap.createBitmap(rv.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = rv.getBackground();
            // A background is painted only when it is a plain ColorDrawable; any other background
            // leaves the bitmap transparent beneath the items.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable lp = (ColorDrawable) bgDrawable;
                int bgColor = lp.getColor();
                canvas.drawColor(bgColor);
            }

            for (int i = 0; i < size; i++) {
                Bitmap bitmap1 = bitmaCache.get(String.valueOf(i));
                // Each cached bitmap is drawn at the running y offset, the offset then grows by
                // that bitmap's height, and the bitmap is recycled once drawn.
                canvas.drawBitmap(bitmap1, 0f, iHeight, paint);
                iHeight += bitmap1.getHeight();
                bitmap1.recycle();
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    private void showSavedPopup() {
        // The scroll view only supplies the window token; the panel sits at the bottom of the
        // window.
        sharePopup.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initView() {
        infoLayout = findViewById(R.id.ll_info);
        logoView = findViewById(R.id.iv_logo);
        scrollView = findViewById(R.id.scrollview);
        reporterView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);
        contentView2 = findViewById(R.id.tv_content);
        dateView = findViewById(R.id.tv_time);
        dateView2 = findViewById(R.id.tv_time2);
        RecyclerView recyclerView = findViewById(R.id.rv_photo);
        findViewById(R.id.tv_composing).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.ll_top).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("paths");
        final List<WorkSonicBean> list = new ArrayList<>();
        // Each launch path becomes a bean holding its width/height ratio. inJustDecodeBounds reads
        // only the dimensions, so a 4000x3000 photo gives 1.3333 without decoding any pixels.
        if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
            for (String path : stringArrayListExtra) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path,opts);
                float ratio = ((float) opts.outWidth + 0.0f) / (float) opts.outHeight;                list.add(new WorkSonicBean(path, ratio, ""));
            }
        }
        adapter = new WorkSonicAdapter(list);
        adapter.setDisplayMode(1);
        // Six spans let one, two and three columns all divide evenly. Vertical scrolling is turned
        // off so that the surrounding NestedScrollView does the scrolling.
        final GridLayoutManager manager = new FullyGridLayoutManager(hostActivity, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Sets only the top offset: 10dp above each item in single-column mode and 4dp in the
        // other modes.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int spanCount = gridLayoutManager.getSpanCount();
                    int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
                    int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
                    int dp10 = SizeUtils.dp2px(10);
                    int dp4 = SizeUtils.dp2px(4);
                    if (adapter.displayMode == 1) {

                        outRect.top = dp10;

                    } else {
                        outRect.top = dp4;
                    }


                }
            }
        });


        // Each item takes 6 / displayMode spans: 6 for one column, 3 for two, 2 for three.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return 6 / adapter.displayMode;
            }
        });
        // Notes can be added only in single-column mode. The entered text becomes the bean's
        // content, only that item is redrawn, and the collage is marked unsaved.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            int type = adapter.displayMode;
            Logger.info(type);
            if (type != 1) {
                ToastUtils.showLong("照片排版为单排时才可添加备注");
                return;
            }
            final WorkSonicBean workSonicBean = adapter.getItem(position);
            CommonInputDialogFragment.factory.newInstance("为这张照片添加备注", 40)
                    .setEditListener((input, secondText, firstFlag, secondFlag) -> {
                        workSonicBean.setContent(input);
                        adapter.notifyItemChanged(position);
                        saved = false;
                    })
                    .show(getSupportFragmentManager(), "");
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {

                // On confirmation, the bean at the long-pressed position is removed from the
                // adapter's list, its removal is animated and the collage is marked unsaved.
                CommonDialogFragment.factory
                        .newInstance("是否删除?", getString(R.string.cancel), getString(R.string.confirm))
                        .setContentListener(new EmptyContentListener() {
                            @Override
                            public void onContent(@NotNull String content) {
                                super.onContent(content);
                                WorkSonicActivity.this.adapter.getData().remove(position);
                                WorkSonicActivity.this.adapter.notifyItemRemoved(position);
                                WorkSonicActivity.this.saved = false;
                            }
                        }).show(getSupportFragmentManager(), "");
                return true;
            }
        });

        // Both popups are built here, so onClick, setColumnType, showSavedPopup and onDestroy can
        // use them directly.
        initComposingPopup();
        initSharePopup();
    }

    /**
     * Writes into a "工作拼图" folder under BitmapUtils.appDir, creating it when absent. A failed
     * write is printed and null is returned; savedPath, the scan broadcast and the toast follow
     * only a successful write.
     */
    public String saveBitmap(Bitmap bitmap, String screenName) {
        String stPath;
        File tmpPath = new File(BitmapUtils.appDir, "工作拼图");
        if (!tmpPath.exists()) {
            tmpPath.mkdirs();
        }
        stPath = new File(tmpPath, screenName).getAbsolutePath();
        boolean written = false;
        try (FileOutputStream fos = new FileOutputStream(new File(tmpPath, screenName))) {
            // The return value of compress decides success; quality 100 is the highest JPEG
            // quality.
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // The puzzle event is tracked whenever the stream closes without throwing, even if
            // compress returned false.
            Analytics.trackPuzzle(this);

        } catch (Exception e) {
            written = false;
            e.printStackTrace();
        }
        if (!written) {
            return null;
        }
        savedPath = stPath;

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.parse("file://" + stPath));
        sendBroadcast(intent);
        ToastUtils.showLong("拼图已保存到本地相册");
        return stPath;
    }

    /**
     * Adds up the heights of the scroll view's children and gives each child the light screen
     * background, so the JPEG gets an opaque backdrop. It then draws the scroll view into an
     * ARGB_8888 bitmap of the scroll view's width and that summed height.
     */
    public final Bitmap captureScrollView() {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(android.R.drawable.screen_background_light);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("resultCode=" + requestCode);
        Logger.info("resultCode=" + resultCode);
        // The header is reloaded after the editor returns with any result code. Picked images are
        // handled only when the result is RESULT_OK.
        if (requestCode == REQUEST_CODE_EDIT) {
            refreshInfoViews();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // Picked paths get width/height ratios the same way as in initView. They are
                // appended under the current columnType, and an empty pick changes nothing.
                List<String> paths = Matisse.obtainPathResult(data);
                List<WorkSonicBean> workSonicBeans = new ArrayList<>();
                for (String path : paths) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path,opts);
                    float ratio = ((float) opts.outWidth + 0.0f) / (float) opts.outHeight;
                    workSonicBeans.add(new WorkSonicBean(path, ratio, ""));
                }
                if (workSonicBeans.size() > 0) {
                    adapter.setDisplayMode(columnType);
                    adapter.addData(workSonicBeans);
                    saved = false;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both popups are dismissed before the activity is destroyed, so their windows do not stay
        // attached to it.
        sharePopup.dismiss();
        composingPopup.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while saving. With no photos, or after a save, the activity finishes at
        // once; otherwise a dialog finishes it only if the user confirms.
        if (saving) return;
        if (adapter.getData().size() == 0 || saved) {
            finish();
        } else {
            CommonDialogFragment.factory
                    .newInstance("拼图还未保存,是否离开?", getString(R.string.cancel), getString(R.string.confirm))
                    .setContentListener(new EmptyContentListener() {
                        @Override
                        public void onContent(@NotNull String content) {
                            super.onContent(content);
                            WorkSonicActivity.this.finish();
                        }
                    }).show(getSupportFragmentManager(), "");
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_composing:
                if (adapter.getData().size() == 0) {
                    ToastUtils.showLong("请添加照片");
                    return;
                }
                // Shown at the bottom-left of the window, raised by 60dp.
                composingPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, SizeUtils.dp2px(60));

                break;
            case R.id.tv_add:
                openMatisse(REQUEST_CODE_PICK_IMAGE);
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_top:
            case R.id.tv_title:
            case R.id.tv_edit:
                // The header, the title and the edit button all open the editor under
                // REQUEST_CODE_EDIT, and onActivityResult reloads the header from preferences
                // afterwards.
                startActivityForResult(new Intent(this, EditWorkContentActivity.class), REQUEST_CODE_EDIT);
                break;
            case R.id.tv_ok:
                if (adapter.getData().size() == 0) {
                    ToastUtils.showLong("请先选择图片");
                    return;
                }
                if(saving){return;}
                saving=true;
                // infoLayout is visible only during the capture and set back to INVISIBLE
                // afterwards, so it appears in the saved image but not on screen.
                infoLayout.setVisibility(View.VISIBLE);
                Bitmap bitmap = captureScrollView();
                if (saveBitmap(bitmap, System.currentTimeMillis() + ".jpg") != null) {
                    showSavedPopup();
                    saved = true;
                }
                // Capture and write run synchronously inside this handler, so saving is cleared
                // before the handler returns whether or not the write worked.
                saving = false;
                infoLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void showProgress(Context context, String msg, boolean cancelable) {
        // The dialog belongs to this activity and cannot be dismissed with back or by touching
        // outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog is held, and clears the field so a repeated call does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void initData() {
        // Fills the header views from the current preferences and today's date.
        refreshInfoViews();
    }
}
