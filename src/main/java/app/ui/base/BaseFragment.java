/*
 * Abstract base for plain fragments: onCreate injects dataManager and keeps the child fragment
 * manager. Helper methods run transactions on the host activity's fragment manager or show error
 * dialogs. The add and replace helpers do nothing while the fragment is detached; otherwise they
 * commit with state loss allowed and run pending transactions at once. showDialog is the shared
 * path for the dialog helpers.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.home.ErrorFragment;

import app.event.EventSource;
import app.util.DebugLog;

import java.util.Objects;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment
{
  public static final  String                     TAG = BaseFragment.class.getSimpleName();
  public FragmentManager childFragmentManager;
  @Inject
  public EventSource dataManager;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    VootTVApplication.getInstance().getAppComponent().inject(this);
    // The transaction helpers below use the activity's manager, not this child manager.
    childFragmentManager = getChildFragmentManager();
  }

  /**
   * Adds fragment over the current occupant of containerId without hiding it, and records the step
   * under tag so Back removes it again.
   */
  public void addFragmentWithBackStack(Fragment fragment, int containerId, String tag)
  {
    if (getActivity() != null)
    {
      FragmentManager supportFragmentManager =
      getActivity().getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
      fragmentTransaction.add(containerId, fragment, tag);
      fragmentTransaction.addToBackStack(tag);
      fragmentTransaction.commitAllowingStateLoss();
      supportFragmentManager.executePendingTransactions();
    }
  }

  /**
   * Removes fragment with a plain commit, which the fragment library rejects after state has been
   * saved, then queues one back-stack pop.
   */
  public void removeFragment(Fragment fragment)
  {
    FragmentManager supportFragmentManager =
    getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
    fragmentTransaction.remove(fragment);
    fragmentTransaction.commit();
    supportFragmentManager.popBackStack();
  }

  public void replaceFragment(Fragment fragment, int containerId, String tag)
  {
    if (getActivity() != null)
    {
      FragmentManager supportFragmentManager =
      getActivity().getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
      fragmentTransaction.replace(containerId, fragment, tag);
      fragmentTransaction.commitAllowingStateLoss();
      supportFragmentManager.executePendingTransactions();
    }
  }

  /**
   * Sets the cancelable flag before showing. The dialog is then shown through a new transaction on
   * this fragment's manager under tag. A null dialog or a null manager means nothing is shown.
   */
  public void showDialog(DialogFragment dialog, String tag,
                            boolean isCancellable)
  {
    if (dialog != null)
    {
      dialog.setCancelable(isCancellable);
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null &&
          fragmentManager.beginTransaction() != null)
      {
        dialog.show(fragmentManager.beginTransaction(), tag);
      }
    }
  }

  /**
   * Shows an ErrorFragment on the activity's manager. requireNonNull throws NullPointerException
   * when the fragment has no activity.
   */
  public void showErrorFragment(int api, boolean isCancellable)
  {
    ErrorFragment errorFragment = ErrorFragment.newInstance(api, isCancellable);
    errorFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "error_dialog");
  }

  /**
   * A null response shows the generic API error text. Only the message reaches the dialog, not the
   * response code.
   */
  public void showApiErrorDialog(long api, VCErrorResponse response)
  {
    String message = response != null ? response.getMessage() : getString(R.string.api_error_txt);
    VTErrorDialogFragment alertDialogFragment = VTErrorDialogFragment.newInstanceWithApi(api, message);
    showDialog(alertDialogFragment, VTErrorDialogFragment.TAG, false);
  }

  /**
   * A null or empty message falls back to the generic API error text. Any exception while building
   * or showing the dialog is logged rather than thrown.
   */
  public void showErrorMessage(long api, String message)
  {
    try
    {
      VTErrorDialogFragment alertDialogFragment = VTErrorDialogFragment.newInstanceWithApi(api,
                                                                                           TextUtils.isEmpty(
                                                                                             message)
                                                                                           ? getString(
                                                                                             R.string.api_error_txt)
                                                                                           : message);
      showDialog(alertDialogFragment, VTErrorDialogFragment.TAG, false);
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }

  }
}
