/*
 * Builds an eight-row list from the location LocationFacade returns when the dialog is created,
 * and reports the tapped row's text together with its index.
 */
package com.valtevio.camera.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valtevio.camera.location.LocationFacade

/**
 * Picks the address level 0..7 (the formats of LocationFacade.setAddressType); each row shows the
 * current fix at that level.
 */
class AccuracyLevelDialogFragment : DialogFragment() {
    companion object {
        @JvmStatic
        fun create() = AccuracyLevelDialogFragment()
    }

    private var onSelected: (String, Int) -> Unit = { _, _ -> }

    fun setOnLocationSelected(listener: (location: String, level: Int) -> Unit) {
        onSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val it = LocationFacade.getLocation()
        val province = if (it == null || it.province.isEmpty()) "" else it.province
        // With no location every row is empty. Example: city "A" and district "B" give row 3 "AB";
        // row 7 is always empty.
        val rows = if (it == null) Array(8) { "" } else arrayOf(
            it.city, it.district, province + it.city, it.city + it.district, it.district + it.street,
            it.city + it.district + it.street, province + it.city + it.district + it.street, ""
        )
        return AlertDialog.Builder(requireContext())
            .setItems(rows) { _, which -> onSelected(rows[which], which) }
            .create()
    }
}
