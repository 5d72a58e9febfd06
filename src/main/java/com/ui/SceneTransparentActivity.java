package com.ui;

import android.app.Activity;

/** A see-through ad scene page; AdCacheManager only tests for it. */
public class SceneTransparentActivity extends Activity {
}
