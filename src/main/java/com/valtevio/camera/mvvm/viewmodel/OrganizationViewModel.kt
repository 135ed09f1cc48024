package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.mvvm.viewmodel2.PlaceholderViewModel

/**
 * OrganizationActivity uses only the base events.
 */
class OrganizationViewModel(application: Application, model: PlaceholderViewModel) :
    BaseViewModel<PlaceholderViewModel>(application, model)
