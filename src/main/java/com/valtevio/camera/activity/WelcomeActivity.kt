/*
 * Runs app setup, then opens the guide when the first_install flag is true or unset, and the
 * splash screen otherwise.
 */
package com.valtevio.camera.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valtevio.camera.utils.AppInitializer
import com.valtevio.camera.utils.PrefsHelper

class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.init()
        if (PrefsHelper.getBoolean("first_install", true)) {
            GuideActivity.start(this)
        } else {
            startActivity(Intent(this, SplashActivitynew::class.java))
        }
        // Finishing removes this screen, so pressing back never returns to it.
        finish()
    }
}
