/*
 * Static helpers around FragmentManager. Most of them return without doing anything when the
 * manager or the fragment is null, and otherwise build and commit one transaction. Plain commits
 * run asynchronously, while removeFragmentImmediately uses commitNow so the removal is finished
 * when it returns. replaceFragmentWithBackStack names its back stack entry with the fragment tag,
 * and getTopFragment relies on that name to find the newest fragment by tag. showExitDialog asks
 * the user through ExitFragment, and exitApp finishes the activity stack.
 */
package app.util;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanoza.voottv.home.ExitFragment;

import java.util.List;

/**
 * Fragment transactions the screens share: show a dialog, add/replace/remove/hide a fragment,
 * find the fragment on top, ask before exiting and exit.
 */
public class FragmentUtils {

    public static final String TAG = "FragmentUtils";

    /**
     * Does nothing when the dialog or the manager is null. cancellable decides whether the dialog
     * can be cancelled, and tag is the fragment tag the dialog is added under.
     */
    public static void showDialog(DialogFragment dialogFragment, FragmentManager fragmentManager, String tag, boolean cancellable) {
        if (dialogFragment == null || fragmentManager == null) {
            return;
        }
        dialogFragment.setCancelable(cancellable);
        dialogFragment.show(fragmentManager, tag);
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, int enterAnim, int exitAnim) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An animation id of 0 means no animation. Custom animations are set only when at least
        // one id is nonzero, so with both ids at 0 the default transition is left untouched.
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.add(containerId, fragment, tag).commit();
    }

    public static void replaceFragmentWithBackStack(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, int enterAnim, int exitAnim) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        // The back stack entry is named with the same tag, so getTopFragment can find the fragment
        // from the entry name. Popping this entry brings back the fragment it replaced. A null tag
        // gives an unnamed entry, and getTopFragment then falls back to its scan.
        transaction.replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        // commit only schedules the removal on the main thread, so the fragment is still attached
        // right after this call returns.
        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    public static void removeFragmentImmediately(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        // commitNow performs the removal before returning. It must not be called while the manager
        // is already executing transactions.
        fragmentManager.beginTransaction().remove(fragment).commitNow();
    }

    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    /**
     * The fragment of the newest back stack entry, or, with an empty back stack, the last fragment
     * added to the manager.
     */
    public static Fragment getTopFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // Example: with three entries, index 2 is the newest one, and its name is the tag that
        // replaceFragmentWithBackStack was given.
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            String tag = fragmentManager.getBackStackEntryAt(count - 1).getName();
            if (tag != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        // This fallback runs when the back stack is empty, when the newest entry has no name, or
        // when no fragment has that tag. It scans getFragments from the end and skips null slots,
        // so the most recently added fragment wins.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null) {
                return fragments.get(i);
            }
        }
        // With no fragments at all the result is null, so callers must check for it.
        return null;
    }

    public static void showExitDialog(FragmentManager fragmentManager) {
        showDialog(new ExitFragment(), fragmentManager, ExitFragment.TAG, true);
    }

    public static void exitApp(Activity activity) {
        if (activity != null) {
            // finishAffinity finishes this activity and every activity below it in the current
            // task that shares its affinity.
            activity.finishAffinity();
        }
    }
}
