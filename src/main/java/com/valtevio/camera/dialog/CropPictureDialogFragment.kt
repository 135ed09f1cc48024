/*
 * initView loads the image from the Uri in the arguments into the crop view and wires both
 * buttons. Confirm writes the cropped bitmap to a new cache file and passes the bitmap and the
 * file path to the listener set through setOnCropListener.
 */
package com.valtevio.camera.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogCropViewBinding
import java.io.File
import java.io.FileOutputStream

/**
 * Shows a picked image for cropping; confirm saves the crop as a JPEG in the cache folder and hands
 * the bitmap and its path to the crop listener.
 */
class CropPictureDialogFragment : BaseDialogFragment<DialogCropViewBinding>() {
    private var onCropListener: ((Bitmap, String) -> Unit)? = null

    fun setOnCropListener(listener: (Bitmap, String) -> Unit) {
        onCropListener = listener
    }

    override fun onBindLayout(): Int = R.layout.dialog_crop_view

    override fun isCenter(): Boolean = true

    override fun initView() {
        val uri: Uri? = arguments?.getParcelable("uri")
        if (uri != null) {
            // A null Uri or a null stream leaves the crop view empty; use closes the stream after
            // decoding.
            mActivity.contentResolver.openInputStream(uri)?.use {
                mBinding.cropImageView.setImageBitmap(BitmapFactory.decodeStream(it))
            }
        }
        mBinding.tvNegative.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.tvPositive.setOnClickListener {
            // Without a cropped bitmap the tap does nothing and the dialog stays open.
            val bitmap = mBinding.cropImageView.croppedBitmap ?: return@setOnClickListener
            // The millisecond timestamp gives each crop its own file name.
            val file = File(mActivity.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg")
            // JPEG at quality 90. The stream is closed before the path is handed on, so the file
            // is fully written when the listener gets it.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            onCropListener?.invoke(bitmap, file.absolutePath)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(uri: Uri): CropPictureDialogFragment {
            return CropPictureDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("uri", uri) }
            }
        }
    }
}
