/*
 * Abstract dialog base that injects dataManager in onCreate. It can show a nested error dialog
 * built from a server error response, registering itself as that dialog's action listener.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;

import app.event.EventSource;
import app.util.FragmentUtils;

import javax.inject.Inject;

public abstract class BaseErrorDialogFragment extends DialogFragment implements VTErrorDialogFragment.ErrorActionListener
{
  @Inject
  public EventSource dataManager;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    VootTVApplication.getInstance().getAppComponent().inject(this);
  }

  public void showErrorDialog(long api, VCErrorResponse response)
  {
    // A null response falls back to the generic API error text with error code 0. Otherwise the
    // response's own message and code are shown, through FragmentUtils as a non-cancelable dialog.
    String message = response != null ? response.getMessage() : getString(R.string.api_error_txt);
    VTErrorDialogFragment alertDialogFragment = VTErrorDialogFragment.newInstanceWithCode(api,
                                                                                          response != null ? response.getCode() : 0, message);
    alertDialogFragment.setActionListener(this);
    FragmentUtils.showDialog(alertDialogFragment, getFragmentManager(),
                             VTErrorDialogFragment.TAG, false);
  }

  /**
   * Empty default callbacks for the nested error dialog.
   */
  @Override
  public void onSave(long api)
  {

  }

  @Override
  public void onDismiss(long api)
  {

  }

}
