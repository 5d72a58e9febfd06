/*
 * Subclasses FragmentTransaction and forwards work to a real transaction that it opens from the
 * given FragmentManager when it is constructed. The named builder methods (addFragment,
 * replaceWithTag, setAllAnimations and so on) call the inner transaction and return the wrapper,
 * so calls can be chained. The FragmentTransaction overrides near the end route into those named
 * methods, so code written against either API changes the same inner transaction. addOrShow and
 * commitToBackStack combine several steps that callers would otherwise repeat.
 */
package android.support.v7.app.ActionBarActivity.storage;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class FragmentTransactionWrapper extends FragmentTransaction {

    /**
     * The transaction that holds all queued operations; the wrapper keeps no fragment state of its
     * own, and this field is public, so callers can reach it directly.
     */
    public final FragmentTransaction transaction;

    public FragmentTransactionWrapper(FragmentManager fragmentManager) {
        // beginTransaction runs once per wrapper, and a FragmentTransaction can be committed only
        // once, so each change set needs a new wrapper.
        transaction = fragmentManager.beginTransaction();
    }

    public FragmentTransactionWrapper addSharedElementTo(View view, String transitionName) {
        transaction.addSharedElement(view, transitionName);
        // Returning this permits chains such as new FragmentTransactionWrapper(fm).addFragment(id,
        // f).addToBackStack(null).commit().
        return this;
    }

    public FragmentTransactionWrapper attachFragment(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    public FragmentTransactionWrapper detachFragment(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    public FragmentTransactionWrapper disallowBackStack() {
        transaction.disallowAddToBackStack();
        return this;
    }

    public FragmentTransactionWrapper removeFragment(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public FragmentTransactionWrapper replaceFragment(@IdRes int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransactionWrapper setShortBreadCrumbTitle(@StringRes int title) {
        transaction.setBreadCrumbShortTitle(title);
        return this;
    }

    public FragmentTransactionWrapper setBreadCrumbTitleTo(@StringRes int title) {
        transaction.setBreadCrumbTitle(title);
        return this;
    }

    public FragmentTransactionWrapper setAnimations(@AnimRes int enter, @AnimRes int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    public FragmentTransactionWrapper setTransitionTo(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    public FragmentTransactionWrapper setTransitionStyleTo(@StyleRes int styleRes) {
        transaction.setTransitionStyle(styleRes);
        return this;
    }

    @Override
    public int commit() {
        // Returns the inner commit's result: the back stack entry id if addToBackStack was called,
        // otherwise a negative number.
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        // Commits even after the host has saved its state; the change may then be lost if the
        // state is restored.
        return transaction.commitAllowingStateLoss();
    }

    public FragmentTransactionWrapper addFragment(@IdRes int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransactionWrapper addFragmentTagged(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionWrapper addFragmentWithTag(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    @Override
    public FragmentTransactionWrapper addToBackStack(@Nullable String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public FragmentTransactionWrapper addOrShow(@IdRes int containerViewId, @NonNull Fragment fragment) {
        // isAdded chooses the branch: a fragment that is not yet added goes into the container,
        // and one already added is only shown. Calling this twice with the same fragment therefore
        // does not add it twice.
        if (!fragment.isAdded()) {
            addFragment(containerViewId, fragment);
        } else {
            show(fragment);
        }
        return this;
    }

    public void commitToBackStack() {
        // If disallowBackStack was called, addToBackStack would throw IllegalStateException, so
        // that case commits without a back stack entry. Both branches use commitAllowingStateLoss.
        if (isAddToBackStackAllowed()) {
            addToBackStack(null);
            commitAllowingStateLoss();
        } else {
            commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return transaction.isAddToBackStackAllowed();
    }

    @Override
    public boolean isEmpty() {
        return transaction.isEmpty();
    }

    @Override
    public FragmentTransactionWrapper hide(Fragment fragment) {
        // A null fragment is skipped here; show performs no such check and passes null through.
        if (fragment != null) {
            transaction.hide(fragment);
        }

        return this;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization)
    {
        return null;

    }

    @Override
    @NonNull
    public FragmentTransaction runOnCommit(@NonNull Runnable runnable)
    {
        return null;

    }

    @Override
    @NonNull
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed)
    {
        return null;

    }

    @Override
    @NonNull
    public FragmentTransaction setPrimaryNavigationFragment(
            @Nullable Fragment fragment)
    {
        return null;

    }

    @Override
    public FragmentTransactionWrapper show(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    /**
     * The overrides below forward each call of {@link FragmentTransaction}
     * to its equivalent method above.
     *
     * @see FragmentTransaction
     */
    
    @Override
    public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment) {
        // Each override routes to its named counterpart, so the inner transaction is called from
        // one place for each operation.
        return addFragment(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        return addFragmentTagged(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction add(Fragment fragment, String tag) {
        return addFragmentWithTag(fragment, tag);
    }

    @Override
    public FragmentTransaction addSharedElement(View sharedElement, String name) {
        return addSharedElementTo(sharedElement, name);
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        return attachFragment(fragment);
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        return detachFragment(fragment);
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return disallowBackStack();
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return removeFragment(fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment) {
        return replaceFragment(containerViewId, fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        // The tagged replace also sets a tag, so the fragment can later be looked up with
        // findFragmentByTag.
        return replaceWithTag(containerViewId, fragment, tag);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(@StringRes int res) {
        return setShortBreadCrumbTitle(res);
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        return setShortBreadCrumbTitleText(text);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(@StringRes int res) {
        return setBreadCrumbTitleTo(res);
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        return setBreadCrumbTitleText(text);
    }

    @Override
    public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit) {
        return setAnimations(enter, exit);
    }

    @Override
    public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        // popEnter and popExit apply when this transaction is popped from the back stack; the
        // two-argument form leaves them unset.
        return setAllAnimations(enter, exit, popEnter, popExit);
    }

    @Override
    public FragmentTransaction setTransition(int transition) {
        return setTransitionTo(transition);
    }

    @Override
    public FragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
        return setTransitionStyleTo(styleRes);
    }

    public FragmentTransactionWrapper replaceWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransactionWrapper setShortBreadCrumbTitleText(CharSequence text) {
        transaction.setBreadCrumbShortTitle(text);
        return this;
    }

    public FragmentTransactionWrapper setBreadCrumbTitleText(CharSequence text) {
        transaction.setBreadCrumbTitle(text);
        return this;
    }

    public FragmentTransactionWrapper setAllAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        // Delegates to the four-argument setCustomAnimations; setAnimations uses the two-argument
        // form.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    @Deprecated
    @Override
    public void commitNow() {
    }

    @Deprecated
    @Override
    public void commitNowAllowingStateLoss() {
    }

}
