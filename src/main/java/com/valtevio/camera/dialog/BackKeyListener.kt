/*
 * Dialog key listener that consumes the back key so a dialog using it stays open, while all other
 * keys pass through.
 */
package com.valtevio.camera.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // 如果按下返回键，不关闭弹窗
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
