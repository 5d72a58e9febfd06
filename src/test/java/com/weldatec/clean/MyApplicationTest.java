/*
 * One test checks three facts at boot: MyApplication's static instance is the application object,
 * AppContext returns that same object, and isSpecialChannel reports false.
 */
package com.weldatec.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.support.v7.app.ActionBarActivity.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start: Robolectric boots MyApplication offline, and the app context is the application. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void bootsAndHoldsTheAppContext() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertSame(MyApplication.getInstance(), AppContext.getContext());
        assertFalse(MyApplication.isSpecialChannel());
    }
}
