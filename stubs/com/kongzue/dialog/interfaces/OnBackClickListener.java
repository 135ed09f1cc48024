// Stand-in for Kongzue DialogV3 (not served): asked when back is pressed on a dialog; true keeps it open.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    boolean onBackClick();
}
