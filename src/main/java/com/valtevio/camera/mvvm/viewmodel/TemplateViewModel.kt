package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.mvvm.viewmodel2.TemplateViewModel2

/**
 * Built by ViewModelFactory; its screens use only the base events.
 */
class TemplateViewModel(application: Application, model: TemplateViewModel2) :
    BaseViewModel<TemplateViewModel2>(application, model)
