/*
 * A view model that adds nothing to BaseModel and accepts a nullable Application.
 */
package com.valtevio.camera.mvvm.viewmodel2

import android.app.Application
import com.valtevio.camera.base.BaseModel

class PlaceholderViewModel(application: Application?) : BaseModel(application)
