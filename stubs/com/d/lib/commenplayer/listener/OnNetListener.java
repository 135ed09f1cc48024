// Stand-in for CommenPlayer's OnNetListener (com.d.lib.commenplayer, not served); the stand-in never warns about mobile data.
package com.d.lib.commenplayer.listener;

public interface OnNetListener {
    void onIgnoreMobileNet();
}
