// Stand-in for AndBase's BaseActivity (not served): the plain base of the legacy screens.
package com.ab.activity;

public class BaseActivity extends AbActivity {
}
