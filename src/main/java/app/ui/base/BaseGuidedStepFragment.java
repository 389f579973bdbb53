/*
 * Abstract rows fragment base that injects shared preferences and dataManager in onCreate. It
 * caches its fragment manager and keeps its rows always expanded.
 */
package app.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.leanback.app.RowsSupportFragment;

import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.home.ErrorFragment;

import app.event.EventSource;

import javax.inject.Inject;

public abstract class BaseGuidedStepFragment extends RowsSupportFragment
{

  /**
   * SharedPreferences instance
   */
  @Inject
  public SharedPreferences sharedPreferences;

  /**
   * Data Manager
   */
  @Inject
  public EventSource dataManager;

  public FragmentManager fragmentManager;

  /**
   * The show argument is not used; true is always passed up, so the rows stay expanded whatever
   * the caller asks.
   */
  @Override
  public void setExpand(boolean show)
  {
    super.setExpand(true);
  }

  /**
   * Shows the ErrorFragment under error_dialog only when a fragment manager exists. A detached
   * fragment shows nothing.
   */
  public void showErrorFragment(int api, boolean isCancellable)
  {
    ErrorFragment errorFragment = ErrorFragment.newInstance(api, isCancellable);
    if (getFragmentManager() != null)
    {
      errorFragment.show(getFragmentManager(), "error_dialog");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    VootTVApplication.getInstance().getAppComponent().inject(this);
    fragmentManager = getFragmentManager();
  }
}
