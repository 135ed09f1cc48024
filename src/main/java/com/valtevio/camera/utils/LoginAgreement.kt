/*
 * Builds the login/register agreement line for a TextView: a lead-in sentence followed by two
 * colored clickable spans, each opening its own ServerUrls page in CommonWebActivity.
 */
package com.valtevio.camera.utils

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valtevio.camera.R
import com.valtevio.camera.activity.CommonWebActivity
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.widget.ClickableColorSpan

fun TextView.setLoginRegisterAgreement(mActivity: Activity) {
    this.text = SpanUtils()
        .append("登录/注册即代表您已同意")
        .append(getString2(R.string.server_agreement))
        .setClickSpan(object : ClickableColorSpan(getColor(R.color.color_2E73F2)) {
            override fun onClick(widget: View) {
                CommonWebActivity.start(mActivity, ServerUrls.getNdaUrl())
            }
        }).append("\t")
        .append(getString2(R.string.privacy_policy))
        .setClickSpan(object : ClickableColorSpan(getColor(R.color.color_2E73F2)) {
            override fun onClick(widget: View) {
                CommonWebActivity.start(mActivity, ServerUrls.getSalUrl())
            }
        })
        .create()
    // Without LinkMovementMethod the click spans would not receive touches, so neither link would
    // respond.
    this.movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the background color drawn on a pressed link.
    this.highlightColor = getColor(android.R.color.transparent)
}
