package app.binge.token;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * Requests a token from the Binge app. {@link #requestToken()} broadcasts a request to the Binge app;
 * the answer is delivered to {@link TokenListener#onTokenReceived(int, Intent)} of the listener
 * registered in the constructor.
 * <p>
 * Basic usage is as follows:
 * <pre><code>&#64;Override
 *  public void onTokenReceived(int resultCode, Intent data) {
 *      if (resultCode == 1) {
 *          String token = data.getStringExtra("TOKEN");
 *      } else {
 *          String error = data.getStringExtra("ERROR");
 *      }
 *  }
 *
 * BingeTokenProvider provider = new BingeTokenProvider(context, listener);
 * provider.requestToken();
 * </code></pre>
 */
public class BingeTokenProvider {
    public Context context;
    public TokenListener listener;
    public boolean debugMode = false;

    public final int successCode = 1;
    public final int failureCode = 0;



    public BingeTokenProvider(Context context, TokenListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public BroadcastReceiver tokenReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BingeTokenProvider", "SDK onReceive ");
            if (BingeTokenProvider.this.context != null) {
                BingeTokenProvider.this.context.unregisterReceiver(BingeTokenProvider.this.tokenReceiver);
            }

            if (intent != null && listener != null) {

                Log.d("BingeTokenProvider", "intent received ");

                if (TextUtils.isEmpty(intent.getStringExtra("TOKEN"))) {
                    intent.putExtra("ERROR", context.getString(TokenResources.StringRes.error_token_not_found));
                    listener.onTokenReceived(failureCode, intent);
                } else {
                    listener.onTokenReceived(successCode, intent);
                }
            }
        }
    };

    /**
     * Enable Debug Mode
     * <p>
     * Targets the debug UAT build of the Binge app.
     */

    public void enableDebug(){
        debugMode = true;
    }


    public String getTargetPackage(){
        if(debugMode){
            return "com.tataskymore.open.uat.debug";
        }else {
            return "com.tataskymore.open.uat";
        }
    }


    /**
     * Check Binge application is installed or Not
     * Here we are checking only binge [ com.tataskymore.open.uat, or com.tataskymore.open.uat.debug in debug mode ] .

     * @param context
     *
     * The Caller {@link Context}.
     *
     *
     */
    public boolean isPackageInstalled(Context context){
        boolean found = true;
        PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getPackageInfo(getTargetPackage(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Prompts Binge mobile app to generate a Session Token.
     */
    public void requestToken() {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        } else if (listener == null) {
            throw new IllegalArgumentException(this.context.getString(TokenResources.StringRes.error_listener_null));
        } else if (TextUtils.isEmpty(this.context.getPackageName())) {
            throw new IllegalArgumentException(this.context.getString(TokenResources.StringRes.error_package_not_found));
        } else {

            Intent intent = new Intent("com.tataskymore.validate.device");
            if(isPackageInstalled(context)){
                IntentFilter intentFilter = new IntentFilter("com.tataskymore.secure.login");
                context.registerReceiver(tokenReceiver, intentFilter);
                intent.putExtra("packageName", context.getPackageName());
                intent.setPackage(getTargetPackage());
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

                Log.d("BingeTokenProvider", "SDK Request send successfully ");

                context.sendBroadcast(intent);
            }else{
                throw new ActivityNotFoundException(this.context.getString(TokenResources.StringRes.error_application_not_found));
            }

        }
    }


}
