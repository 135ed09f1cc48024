package com.valtevio.camera.location.base

import android.content.Context
import com.valtevio.camera.App

/** The application context, for code that runs without a screen. */
fun globalContext(): Context = App.getInstance()
