/*
 * Vertical grid fragment base that gets shared preferences and dataManager injected in onCreate.
 * Its onActivityCreated only forwards to the superclass.
 */
package app.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.leanback.app.VerticalGridSupportFragment;

import com.quanoza.voottv.VootTVApplication;

import app.event.EventSource;

import javax.inject.Inject;

public class BasePreferenceFragment extends VerticalGridSupportFragment
{

  @Inject
  public SharedPreferences sharedPreferences;

  @Inject
  public EventSource dataManager;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    VootTVApplication.getInstance().getAppComponent().inject(this);
  }
}
