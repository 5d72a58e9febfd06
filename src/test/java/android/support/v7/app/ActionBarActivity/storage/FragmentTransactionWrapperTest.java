/*
 * Checks the fragment transaction wrapper against a real support FragmentManager in a Robolectric
 * activity. It covers add-or-show, hide, and the commit variants with and without the back stack.
 */
package android.support.v7.app.ActionBarActivity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTransactionWrapperTest {

    @Test
    public void addOrShowAddsOnceThenShowsAndCommitsToTheBackStack() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment page = new Fragment();
        new FragmentTransactionWrapper(fm).addOrShow(android.R.id.content, page).commitToBackStack();
        // Commits are asynchronous, so pending transactions are run before each check.
        fm.executePendingTransactions();
        assertTrue(page.isAdded());
        assertEquals(1, fm.getBackStackEntryCount());

        // A null fragment passed to hide is accepted without breaking the chain.
        new FragmentTransactionWrapper(fm).hide(page).hide(null).commit();
        fm.executePendingTransactions();
        assertTrue(page.isHidden());
        // The page is already added, so addOrShow shows it again instead of adding a second copy,
        // which the fragment count of 1 confirms.
        new FragmentTransactionWrapper(fm).addOrShow(android.R.id.content, page).commitAllowingStateLoss();
        fm.executePendingTransactions();
        assertFalse(page.isHidden());
        assertEquals(1, fm.getFragments().size());
    }

    @Test
    public void commitToBackStackSkipsTheBackStackWhenDisallowed() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment page = new Fragment();
        // disallowBackStack turns commitToBackStack into a plain commit: the fragment is added,
        // but no back stack entry is recorded.
        new FragmentTransactionWrapper(fm).disallowBackStack().addFragment(android.R.id.content, page).commitToBackStack();
        fm.executePendingTransactions();
        assertTrue(page.isAdded());
        assertEquals(0, fm.getBackStackEntryCount());
    }
}
