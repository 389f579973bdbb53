/*
 * Common base for the app's activities. In onCreate it injects dataManager from the application
 * component and subscribes to it. onEvent then turns events into either a full logout reset or, in
 * the home activity, a config and tab refresh. The class also wraps fragment transactions and
 * error dialogs; each one skips work while finishing and only logs exceptions, so a failed
 * transaction does not crash the activity. A separate strand tracks the security provider install
 * through providerInstallFailed, which retryProviderInstall checks before trying again. onDestroy
 * drops the subscription made in onCreate.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.home.HomeActivity;

import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.capabilities.CapabilityBroadcaster;
import app.device.DeviceHelper;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.event.model.EventLabel;
import app.event.model.EventPayload;
import app.telemetry.CrashReporter;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.UserPrefs;

import javax.inject.Inject;

public abstract class BaseActivity extends FragmentActivity implements EventListener, ProviderInstaller.ProviderInstallListener,
    VTErrorDialogFragment.ErrorActionListener
{
  public static final String TAG = BaseActivity.class.getSimpleName();

  /**
   * Request code that onActivityResult checks. A result arriving with it marks the provider
   * install as failed, so a later retryProviderInstall will run.
   */
  public static final int REQUEST_PROVIDER_ERROR = 1000;
  /**
   * Main event bus
   */
  public EventSubscriber busRegistration;

  public Handler  handler;
  public Runnable pendingRetry;
  public boolean logoutPending = false;
  /**
   * Set to true by onProviderInstallFailed or by a REQUEST_PROVIDER_ERROR result, and to false by
   * onProviderInstalled. It is the only gate for retryProviderInstall.
   */
  public boolean providerInstallFailed;

  /**
   * Dependency injected data manager
   */
  @Inject
  public EventSource dataManager;

  private void logProviderInstallerMissing()
  {
    DebugLog.debugTagged(TAG, "provider installer not present");
  }

  /**
   * Swaps whatever containerId holds for fragment without a back-stack entry, so Back does not
   * return to the old fragment. commitAllowingStateLoss lets the change run after state has been
   * saved. executePendingTransactions applies it at once rather than on a later main-thread pass.
   */
  public void replaceFragment(Fragment fragment, int containerId, String tag)
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
          if (fragmentTransaction != null)
          {
            fragmentTransaction.replace(containerId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Dispatches bus events by type. An EventLabel triggers onLogout with its name. An EventPayload
   * refreshes common config and the account tab, but only when this activity is a HomeActivity. A
   * null event or any other type is ignored.
   */
  @Override
  public void onEvent(Object data)
  {
    if (data == null)
    {
      // NOTE -  ensure any null events ignored!
      return;
    }
    if (data instanceof EventLabel)
    {
      String name = ((EventLabel) data).getName();
      onLogout(name);
    }
    else if (data instanceof EventPayload)
    {

      if (this instanceof HomeActivity)
      {
        ApiParams.refreshCommonConfig();
        HomeActivity homeActivity = ((HomeActivity) this);
        homeActivity.refreshAccountTab();
        ((HomeActivity) this).selectCurrentTab();

      }
    }
  }

  /**
   * Registers this activity with DeviceHelper only when AppUtils.isFireTv() is true; on other
   * devices it does nothing.
   */
  public void registerEventBus()
  {
    if (AppUtils.isFireTv())
    {
      DeviceHelper.register(this);
    }
  }

  /**
   * Reinstalls only after a recorded failure; once onProviderInstalled has run, this is a no-op.
   */
  public void retryProviderInstall()
  {
    if (providerInstallFailed)
    {
      DebugLog.debugTagged(TAG, "retry of provider install undertaken");
      installProviderAsync();
    }
  }

  /**
   * Adds fragment over the current occupant of containerId and hides that occupant instead of
   * removing it. It records the step under tag, so Back removes the new fragment and shows the
   * hidden one again.
   */
  public void addFragment(Fragment fragment, int containerId, String tag)
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
          if (fragmentTransaction != null)
          {
            fragmentTransaction.add(containerId, fragment, tag);
            // Looked up before the commit, so this finds the fragment shown now, not the one being
            // added.
            Fragment visibleFragment = supportFragmentManager.findFragmentById(containerId);
            if (visibleFragment != null)
            {
              fragmentTransaction.hide(visibleFragment);
            }
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Queues one popBackStack per entry. Pops are asynchronous, so the entry count stays fixed
   * during the loop: with 3 entries, three pops are queued and run later.
   */
  public void clearBackStack()
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          for (int index = 0; index < supportFragmentManager.getBackStackEntryCount(); index++)
          {
            supportFragmentManager.popBackStack();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Same steps as replaceFragment; no back-stack entry is recorded.
   */
  public void replaceFragmentWithoutBackStack(Fragment fragment, int containerId, String tag)
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
          if (fragmentTransaction != null)
          {
            fragmentTransaction.replace(containerId, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Records the replace under tag, so Back restores the replaced fragment.
   */
  public void replaceFragmentWithBackStack(Fragment fragment, int containerId, String tag)
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
          if (fragmentTransaction != null)
          {
            fragmentTransaction.replace(containerId, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Shows the generic API error text for the given api id.
   */
  public void showApiError(int api)
  {
    showErrorDialog(api, getString(com.quanoza.tv.voot.R.string.api_error_txt));
  }

  /**
   * Queues pops for all but the first entry. With 4 entries the bound is 3, so three pops are
   * queued and one entry remains. With 0 or 1 entries the loop does not run.
   */
  public void popToRoot()
  {
    try
    {
      if (!isFinishing())
      {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null)
        {
          // we leave 1 for rootfragment entry in backstack
          for (int index = 0; index < supportFragmentManager.getBackStackEntryCount() - 1; index++)
          {
            supportFragmentManager.popBackStack();
          }
        }
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Only REQUEST_PROVIDER_ERROR is handled, and resultCode is not checked, so any result with that
   * request code counts as a failure.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_PROVIDER_ERROR)
    {
      DebugLog.debugTagged(TAG, "in onactivityresult provider error");
      providerInstallFailed = true;

    }
  }

  /**
   * Injection must come before subscribe, because the injected dataManager is passed as the event
   * source.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // setup dependency support
    VootTVApplication.getInstance().getAppComponent().inject(this);

    busRegistration = new EventSubscriber();
    busRegistration.subscribe(dataManager, "TAG", this);
  }

  /**
   * Releases the subscription made in onCreate before the superclass tears the activity down.
   */
  @Override
  public void onDestroy()
  {
    if (busRegistration != null)
    {
      busRegistration.unsubscribe();
    }
    super.onDestroy();
  }

  //called on provider installation failure
  @Override
  public void onProviderInstallFailed(int errorCode, Intent intent)
  {
    // Records the failure in the debug log and in crash reports. It then logs a missing installer
    // when the error is not user-resolvable or GoogleApiAvailability is null. No resolution dialog
    // is shown here.
    DebugLog.errorTagged(TAG, "onProviderInstallFailed error code:" + errorCode);
    providerInstallFailed = true;
    CrashReporter.logMessage("Provider Install Failed:::errorCode:" + errorCode);
    CrashReporter.logExceptionWithContext(new Throwable("Provider Install Failed for the device"), String.valueOf(errorCode));

    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

    if (googleApiAvailability != null)
    {
      if (!googleApiAvailability.isUserResolvableError(errorCode))
      {
        logProviderInstallerMissing();
      }
    }
    else
    {
      logProviderInstallerMissing();
    }
  }

  /**
   * Clearing the flag makes retryProviderInstall a no-op until another failure.
   */
  @Override
  public void onProviderInstalled()
  {
    DebugLog.debugTagged(TAG, "provider successfully installed");
    providerInstallFailed = false;
  }

  /**
   * This activity serves as both the context and the listener, so the outcome arrives in
   * onProviderInstalled or onProviderInstallFailed.
   */
  public void installProviderAsync()
  {

    ProviderInstaller.installIfNeededAsync(this, this);
  }

  /**
   * Builds a dialog that carries an error code and routes its onSave and onDismiss callbacks to
   * this activity. It shows the dialog under the tag error_dialog, and does nothing while the
   * activity is finishing.
   */
  public void showErrorDialogWithCode(int api, int errorCode, String message)
  {
    try
    {
      if (!isFinishing())
      {
        VTErrorDialogFragment errorDialogFragment = VTErrorDialogFragment.newInstanceWithCode(api, errorCode, message);
        errorDialogFragment.setActionListener(this);
        errorDialogFragment.show(getSupportFragmentManager(), "error_dialog");
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Empty default callbacks for the error dialogs shown by this activity.
   */
  @Override
  public void onSave(long api)
  {

  }

  @Override
  public void onDismiss(long api)
  {

  }

  /**
   * Same as showErrorDialogWithCode, but the dialog carries no error code.
   */
  public void showErrorDialog(int api, String message)
  {
    try
    {
      if (!isFinishing())
      {
        VTErrorDialogFragment errorDialogFragment = VTErrorDialogFragment.newInstanceWithApi(api, message);
        errorDialogFragment.setActionListener(this);
        errorDialogFragment.show(getSupportFragmentManager(), "error_dialog");
      }
    }
    catch (Exception e)
    {
      DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
    }
  }

  /**
   * Resets the app to a logged-out state. Tray-viewed analytics are sent before the user session
   * is cleared. Platform and common config are then refreshed, and the logout is reported under
   * name. Analytics identity is reset and the user properties are set to unlogged values. Finally
   * it rebroadcasts capabilities, updates the crash-report user and fetches the advertising id
   * again.
   */
  public void onLogout(final String name)
  {

    DebugLog.debugTagged(TAG, "logout user event");
    DeviceHelper.initialize();
    //Sending the tray viewed events
    MixpanelEventManager.sendTraysViewed();

    UserPrefs.clearUserSession();
    ApiParams.updatePlatform(this);
    ApiParams.refreshCommonConfig();
    //Mixpanel logout user event
    MixpanelEventManager.sendUserLoggedOut(name);
    MixpanelHelper.reset();
    //Mixpanel unregister the super properties
    MixpanelEventManager.unregisterUserSuperProperties();

    //Mixpanel user properties changed
    MixpanelHelper.setUserProperty("userStatus", "AVOD");
    MixpanelHelper.setUserProperty("loginStatus", "Unlogged");

    CapabilityBroadcaster.broadcastCapabilities(VootTVApplication.getInstance());
    CrashReporter.getInstance().updateUserId();
    VootTVApplication.getInstance().fetchAdvertisingId();

    if (AppUtils.isFireTv())
    {
      DeviceHelper.register(this);
    }

  }

}
