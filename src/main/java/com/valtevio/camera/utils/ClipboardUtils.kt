/*
 * Copies non-empty text to the system clipboard as a plain-text clip, then shows a short toast
 * with the copy-success string.
 */
package com.valtevio.camera.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R

/*复制到剪贴板*/
fun copyToClipboard(activity: Activity, content: String) {
    // Empty content is skipped entirely, so no clip is set and no toast appears.
    if (!TextUtils.isEmpty(content)) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort(getString2(R.string.copy_success))
    }
}
