/*
 * Builds the ad request URL for a video asset, including a custom targeting string. buildAdTagUrl
 * picks the ad unit path from subscriber status and the asset, chooses VMAP or VAST output, and
 * appends fixed parameters plus the cust_params string from buildCustomParams. That string joins
 * stored gender and age, device and app details and a first-time flag with ampersands. Missing
 * inputs give an empty string, never null.
 */
package e.k.b.r.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.MixpanelHelper;
import app.asset.model.Asset;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.DeviceUtils;
import app.util.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdTagUrlBuilder {

    public static final String logTag = AdTagUrlBuilder.class.getSimpleName();
    public static final String category = "Video";
    public static final String ADS_UNIT_PATH = "/YOUR_AD_NETWORK_CODE/" + category + "/" + "Android_TV";
    public static final String ADS_UNIT_PATH_SVOD = "/YOUR_AD_NETWORK_CODE/SVOD/" + category + "/" + "Android_TV";
    public static final String CMS_ID = "YOUR_CMS_ID";

    /**
     * Null or empty becomes the text NULL, so a blank age is sent as Age=NULL rather than as an
     * empty value.
     */
    public static String valueOrNull(String pValue) {
        return TextUtils.isEmpty(pValue) ? "NULL" : pValue ;
    }
    @NonNull
    public static String buildCustomParams(Context context) {

        if(context == null) {
            return "";
        }

        // UTF-8 must be supported by every Java platform, so the catch below is not expected to
        // run; if it did, the method falls through to an empty string.
        try {

            StringBuilder customParams = new StringBuilder();
            customParams.append("sample_ar=skippablelinear")
                    .append("&TPDevice=" + getPlatformName());

            String genderValue = normalizeGender(UserPrefs.getGenderPref());

            customParams.append("&Gender=" + URLEncoder.encode(genderValue,"UTF-8"))
                    .append("&Age=" + URLEncoder.encode(valueOrNull(UserPrefs.getAgePref()),"UTF-8"))
                    .append("&AppVersion=" + "3.0.0")
                    .append("&DeviceModel=" + DeviceUtils.getModel())
                    .append("&OSVersion=" + URLEncoder.encode(DeviceUtils.getOsVersion(),"UTF-8"))
                    .append("&PackageName=" + URLEncoder.encode(context.getPackageName(),"UTF-8"));

            customParams.append("&first_time=").append(UserPrefs.isFirstTimeUser()?"True":"False");

            return customParams.toString();
        }
        catch (UnsupportedEncodingException error) {

            DebugLog.errorTaggedWithThrowable(logTag, "getCustomParamsForDFPTag", error);
        }

        return "";
    }

    public static String buildAdTagUrl(Context context, Asset asset, boolean useVAST) {

        if(asset == null || context == null) {
            return "";
        }

        String ppid = MixpanelHelper.getMixpanelInstance().getDistinctId();
        Uri.Builder dfpPathBuilder = new Uri.Builder();

        String sbu = asset.getSbu();
        String adsUnitPath = ADS_UNIT_PATH;

        if(AppUtils.isSubscriber())
        {
            adsUnitPath= ADS_UNIT_PATH_SVOD;
        }

        // Only VMAP requests append the asset's sbu as a sub-unit: a subscriber with sbu 123 gets
        // ADS_UNIT_PATH_SVOD/123, while a VAST request keeps the bare path.
        if(!TextUtils.isEmpty(sbu) && !useVAST) {
            adsUnitPath = adsUnitPath + "/" + sbu;
        }

        String packageName = context.getPackageName();

        String output = "vmap";
        if(useVAST) {
            output = "vast";
        }

        try {

            // appendQueryParameter percent-encodes each value, so the & and = inside cust_params
            // stay within that single parameter. The correlator is a new random id on every call.
            dfpPathBuilder.scheme("https").authority("pubads.g.doubleclick.nes").appendPath("gampad").appendPath("live").appendPath("ads")
                    .appendQueryParameter("sz", "1920x1080")
                    .appendQueryParameter("iu", adsUnitPath)
                    .appendQueryParameter("impl", "s")
                    .appendQueryParameter("gdfp_req", "1")
                    .appendQueryParameter("env", "vp")
                    .appendQueryParameter("output", output)
                    .appendQueryParameter("unviewed_position_start", "1")
                    .appendQueryParameter("cust_params", buildCustomParams(context))
                    .appendQueryParameter("description_url", "https://www.tvservice.example")
                    .appendQueryParameter("cmsid", CMS_ID)
                    .appendQueryParameter("ppid",ppid)
                    .appendQueryParameter("vid", asset.getEntryId())
                    .appendQueryParameter("ad_rule","1")
                    .appendQueryParameter("correlator",AppUtils.getRandomId());

        } catch (Exception e) {
            // If appending fails, the parameters appended before the exception remain, and the URL
            // is still built and returned.
            DebugLog.errorTaggedWithThrowable(logTag, "getDFPAdTag", e);
        }

        // Only VAST requests carry the package name, and it is added after all other parameters.
        if (useVAST) {
            dfpPathBuilder.appendQueryParameter("url", packageName);
        }

        String dfpAdTagUrl = dfpPathBuilder.build().toString();
        DebugLog.debugTagged(logTag, "DFP Ad Tag: "+dfpAdTagUrl);

        return dfpAdTagUrl;
    }

    /**
     * A case-insensitive m or f is returned in its stored case; anything else, including null,
     * maps to U, so male becomes U.
     */
    public static String normalizeGender(String pGenderPref)
    {
        if(TextUtils.isEmpty(pGenderPref))
        {
            return "U";
        }
        if(pGenderPref.equalsIgnoreCase("m") || pGenderPref.equalsIgnoreCase("f") ) {
            return pGenderPref;
        }

        return "U";
    }

    /**
     * The checks run in a fixed order and the first match wins; otherwise TV is appended to the
     * brand, so a brand of Acme gives AcmeTV.
     */
    public static String getPlatformName() {

        if(AppUtils.isFireTv()) {

            return "FireTV";
        }
        else if(AppUtils.isJioDevice(false)) {

            return "JioTV";
        }
        else if(AppUtils.isCloudwalkerDevice()) {

            return "CloudwalkerTV";
        }
        else {

            return AppUtils.getBrand() + "TV";
        }
    }
}
