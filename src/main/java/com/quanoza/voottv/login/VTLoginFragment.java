package com.quanoza.voottv.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;

import account.model.SocialLoginRequestBody;
import account.model.SocialLoginRequestDataModel;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.util.DebugLog;
import app.signin.GoogleSignInHelper;
import app.telemetry.PerformanceTracer;
import app.telemetry.RemoteConfigKeys;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * Login screen fragment.
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB\u0007\u00a2\u0006\u0004\b\u001a\u0010\u0019J\u001d\u0010\u0006\u001a\u00020\u00052\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J)\u0010\r\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\n\u001a\u00020\b2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0016\u00a2\u0006\u0004\b\r\u0010\u000eJ-\u0010\u0016\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0010\u001a\u00020\u000f2\b\u0010\u0012\u001a\u0004\u0018\u00010\u00112\b\u0010\u0014\u001a\u0004\u0018\u00010\u0013H\u0016\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u000f\u0010\u0018\u001a\u00020\u0005H\u0002\u00a2\u0006\u0004\b\u0018\u0010\u0019\u00a8\u0006\u001c", d2 = {"Lcom/quanoza/voottv/login/VTLoginFragment;", "Le/k/b/g/h/e;", "Lcom/google/android/gms/tasks/Task;", "Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;", "completedTask", "", "handleSignInResult", "(Lcom/google/android/gms/tasks/Task;)V", "", "requestCode", "resultCode", "Landroid/content/Intent;", "data", "onActivityResult", "(IILandroid/content/Intent;)V", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "signIn", "()V", "<init>", "Companion", "app_googleTVProductionRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class VTLoginFragment extends BaseFragment {

  public static final String TAG = "VTLoginFragment";

  public HashMap viewCache;

  public static final VTLoginFragment.Companion Companion = new VTLoginFragment.Companion(null);


  private final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    try {
      GoogleSignInAccount account = completedTask.getResult(ApiException.class);
      if (account != null) {
        // Signed in successfully
        DebugLog.debugTagged(TAG, "Google Login Account email::" + account.getEmail());
        getActivity();
        MixpanelHelper.setUserProperty("User Type", "google");

        String authCode = account.getIdToken();
        String userID = account.getId();

        SocialLoginRequestDataModel socialLoginRequestDataModel = new SocialLoginRequestDataModel(authCode, userID);
        String deviceId = AppUtils.getAndroidId();
        String deviceBrand = AppUtils.getBrand();
        SocialLoginRequestBody socialLoginRequestBody = new SocialLoginRequestBody("google", deviceId, deviceBrand, socialLoginRequestDataModel);

        VTSignInWithUrlActivity activity = (VTSignInWithUrlActivity) (getActivity() instanceof VTSignInWithUrlActivity ? getActivity() : null);
        if (activity != null) {
          activity.sendLoginRequest(socialLoginRequestBody, "google");
        }
      } else {
        DebugLog.debugTagged(TAG, "Google Login failed- account null");
        MixpanelEventManager.sendLoginErrorEvent("google", 0, "Google Login failed- account null", "Google Login SDK");
      }

    } catch (ApiException e) {
      // The ApiException status code indicates the detailed failure reason.
      DebugLog.errorTagged(TAG, "signInResult:failed code=" + e);
      MixpanelEventManager.sendLoginErrorEvent("google", e.getStatusCode(), e.getMessage(), "Google Login SDK");
    }
  }

  private final void signIn() {
    if (getActivity() != null) {
      GoogleSignInHelper.INSTANCE.startSignIn(getActivity());
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 3) {
      if (Activity.RESULT_OK == resultCode) {
        DebugLog.debugTagged(TAG, "Google Start Activity for result ended");
        PerformanceTracer.FACTORY.getInstance().startTrace(RemoteConfigKeys.loginWithGoogle2Key);
        getActivity();
        VTSignInWithUrlActivity activity = (VTSignInWithUrlActivity) (getActivity() instanceof VTSignInWithUrlActivity ? getActivity() : null);
        if (activity != null) {
          activity.setLoading(true);
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task != null) {
          handleSignInResult(task);
        }
      } else {
        MixpanelEventManager.sendLoginErrorEvent("google", resultCode, "Result Code from SDK not OK, resultCode ==" + resultCode, "Google Login SDK");
      }
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_login, container, false);

    FragmentActivity it = getActivity();
    if (it != null) {
      GoogleSignInHelper.INSTANCE.initClient(it);
    }

    ((VTButton) view.findViewById(R.id.googleSignInButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MixpanelEventManager.sendUserAuthenticationAttempt("google");
        PerformanceTracer.FACTORY.getInstance().startTrace(RemoteConfigKeys.loginWithGoogle1Key);
        if (getActivity() != null) {
          VTSignInWithUrlActivity activity = (VTSignInWithUrlActivity) (getActivity() instanceof VTSignInWithUrlActivity ? getActivity() : null);
          if (activity != null) {
            activity.onGoogleSignInStarted();
          }
        }
        signIn();
      }
    });
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  public void clearViewCache() {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<Integer, View>();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      View view1 = getView();
      if (view1 == null) {
        return null;
      }
      view = view1.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }


  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
