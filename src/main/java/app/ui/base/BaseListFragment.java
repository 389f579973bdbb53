/*
 * Leanback headers fragment base whose only addition is injecting dataManager in onCreate, after
 * the superclass has run.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.leanback.app.HeadersSupportFragment;

import com.quanoza.voottv.VootTVApplication;

import app.event.EventSource;

import javax.inject.Inject;

public class BaseListFragment extends HeadersSupportFragment
{
  @Inject

  public EventSource dataManager;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    VootTVApplication.getInstance().getAppComponent().inject(this);
  }
}
