/*
 * Shows the guide entries as a divided vertical list on a titled screen, and opens the matching
 * guide image when a row is tapped. The order of Guidelines.values() decides which position each
 * row sends, and so which image appears.
 */
package com.valtevio.camera.activity

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtevio.camera.R
import com.valtevio.camera.adapter.GuidelinesAdapter
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.Guidelines
import com.valtevio.camera.databinding.ActivityCommonRvBinding
import com.valtevio.camera.utils.startActivity
import com.valtevio.camera.widget.DividerFactory

class UseGuidelinesActivity : BaseActivityWithBinding<ActivityCommonRvBinding>() {

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.addItemDecoration(DividerFactory.create(mActivity))
        // Rows follow enum declaration order, so a tapped position equals the entry's ordinal. For
        // example, tapping the third row sends 2, and UseGuidelinesImgActivity then shows the
        // "three" image.
        GuidelinesAdapter(Guidelines.values().toList()).apply {
            binding.recyclerView.adapter = this
            setOnItemClickListener { _, _, position ->
                UseGuidelinesImgActivity.launch(mActivity, position)
            }
        }
    }

    override fun getTitleText(): String = getString(R.string.user_guidance)

    override fun getLayoutId(): Int = R.layout.activity_common_rv

    override fun isTitleEnabled(): Boolean = true

    override fun onPostCreateHook() {}

    companion object Launcher {

        fun launch(activity: Activity) {
            startActivity(activity, UseGuidelinesActivity::class)
        }

    }

}
