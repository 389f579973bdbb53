/*
 * Runs a payment inside an Android WebView. It is set up with a request and a result-code config,
 * usually through Builder, plus an attached WebView and a listener. start hashes the request and
 * posts its form data to the production or test endpoint that the config code selects. Page load
 * events and JavaScript bridge callbacks are then turned into listener progress, success and
 * failure events. fetchSupportInfo separately queries card info through the injected service,
 * using RxJava with results on the main thread.
 */
package billing.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.billing.iap.intrface.BillingStateListener;

import app.billing.sdk.api.LegacyApi;
import billing.sdk.core.model.payment.PaymentRequest;
import app.billing.SIBinResponse;
import app.billing2.BillingLog;
import app.billing2.ResultCode;
import app.billing2.UrlUtils;

import billing.core.ApiCallback;
import billing.core.AppComponentHolder;
import billing.gateway.PaymentSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class BaseFragment extends BaseWebSession {

    /**
     * Every log call uses this tag, including calls from JsBridge through getLogTag.
     */
    public static String LOG_TAG = "d";
    @Inject
    public LegacyApi paymentService;
    public WebView webView;
    public PaymentRequest request;
    public ResultCode config;
    public BillingStateListener listener;

    /**
     * getGateway returns null until AppComponentHolder.init has run, so constructing earlier
     * throws NullPointerException.
     */
    public BaseFragment() {
        AppComponentHolder.getInstance().getGateway().inject(this);
    }


    /**
     * These static accessors let the anonymous WebViewClient and JsBridge reach private members.
     * Each dereferences ref, so a null ref throws.
     */
    public static void notifyProgress(BaseFragment ref, BillingStateListener.PurchaseProgressState value) {
        ref.dispatchProgress(value);
    }

    public static void notifyFailure(BaseFragment ref, String response) {
        ref.dispatchError(response);
    }

    public static void notifySuccess(BaseFragment ref, String response) {
        ref.dispatchSuccess(response);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static WebView getWebView(BaseFragment ref) {
        return ref.webView;
    }

    public static PaymentRequest getRequest(BaseFragment ref) {
        return ref.request;
    }

    /**
     * Returns the assigned value so Builder can set the field in one expression.
     */
    public static PaymentRequest setRequest(BaseFragment ref, PaymentRequest request) {
        return ref.request = request;
    }

    public static ResultCode setConfig(BaseFragment ref, ResultCode config) {
        return ref.config = config;
    }

    private void setupWebView() {
        // Enables JavaScript and installs the bridge under the name the payment page calls. start
        // calls this on every run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge holds the session weakly, so the page does not keep the session alive.
        webView.addJavascriptInterface(new JsBridge(this), "PayU");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView displayView, String url) {
                // Passes the session's own webView to super, not the displayView parameter.
                super.onPageFinished(BaseFragment.getWebView(BaseFragment.this), url);
                BillingLog.log(getLogTag(), "onPageFinished :" + url);
                // If the finished URL contains the request's return URL, progress stays
                // IN_PROGRESS while the bridge callback is awaited. Any other page reports ENDED.
                // For example, a URL that embeds the return URL keeps the purchase in progress.
                if (!TextUtils.isEmpty(url) && url.contains(getRequest(BaseFragment.this).getReturnUrl())) {
                    notifyProgress(BaseFragment.this, BillingStateListener.PurchaseProgressState.PURCHASE_IN_PROGRESS);
                } else {
                    notifyProgress(BaseFragment.this, BillingStateListener.PurchaseProgressState.PURCHASE_PROGRESS_ENDED);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BillingLog.log(getLogTag(), "onPageStarted :" + url);
                // Every page start reports IN_PROGRESS, so listeners can receive this state many
                // times during one payment.
                notifyProgress(BaseFragment.this, BillingStateListener.PurchaseProgressState.PURCHASE_IN_PROGRESS);
            }
        });
    }

    private String buildDomesticCheckData(String txnId) {
        // Pipe-joined hash input in the order merchant key, fixed command, txnId, salt.
        return request.getMerchantKey() + "|" + "check_isDomestic" + "|" + txnId + "|" + request.getSalt();
    }

    // Hash input is key|command|var1|salt; only the command's first value takes part
    private String buildBinInfoData(String command, String varFirst, String varSecond) {
        return request.getMerchantKey() + "|" + "getBinInfo" + "|" + command + "|" + request.getSalt();
    }

    /**
     * The dispatch helpers drop events when no listener is set, for example after destroy.
     */
    private void dispatchError(String response) {
        if (listener != null) {
            listener.onError(response);
        }
    }

    private void dispatchProgress(BillingStateListener.PurchaseProgressState purchaseProgress) {
        if (listener != null) {
            listener.onPurchaseStateChanged(purchaseProgress);
        }
    }

    private void dispatchSuccess(String res) {
        if (listener != null) {
            listener.onSuccess(res);
        }
    }

    @Override
    public void setListener(BillingStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Only webView and listener are checked. A missing request or config still throws
        // NullPointerException at getHashString or getCode below.
        if (webView == null) throw new IllegalStateException(" WebView not set ! ");
        if (listener == null)
            throw new IllegalStateException(" BillingStateListener not set ! ");
        setupWebView();
        String hashString = request.getHashString();
        // The SHA-512 hex hash is stored on the request before getPostData is read.
        request.setHash(UrlUtils.sha512Hex(hashString));
        // Code 0 selects the production endpoint
        String payUrl = config.getCode() == 0 ? "https://secure.payu.in/_payment" : "https://test.payu.in/_payment";
        BillingLog.log(LOG_TAG, "PostData : " + request.getPostData());
        String result = request.getPostData();
        // An empty payload triggers two things: the listener receives an error, and the caller
        // also gets an IllegalStateException.
        if (TextUtils.isEmpty(result)) {
            dispatchError("Invalid payment values");
            throw new IllegalStateException("Billing webview not prepared. Cannot " +
                    "launch webview without configurations.");
        }
        dispatchProgress(BillingStateListener.PurchaseProgressState.PURCHASE_IN_PROGRESS);
        // The form body is the payload's bytes in the platform default charset.
        webView.postUrl(payUrl, result.getBytes());
    }

    @Override
    public void destroy() {
        // Once listener and webView are cleared, a later start throws IllegalStateException.
        // Bridge callbacks that arrive afterwards are dropped by the dispatch helpers.
        super.destroy();
        listener = null;
        webView = null;
    }

    /**
     * If config or request is null, nothing happens and the callback is never called. The same
     * code-0 rule picks the production or test endpoint.
     */
    public void fetchSupportInfo(String token, ApiCallback<SIBinResponse> callback) {
        if (config != null && null != request) {
            BillingLog.log(LOG_TAG, "chekcSupportSI for  :  : " + token);
            String url = config.getCode() == 0 ? "https://info.payu.in/merchant/postservice.php?" +
                    "form=2" : "https://test.payu.in/merchant/postservice?form=2";
            String hashReq = buildBinInfoData("1", token, "1");
            String hash = UrlUtils.sha512Hex(hashReq);
            // Sends the merchant key, command name, token, fixed "1" values and the hash. The call
            // runs on the IO scheduler, and results arrive on the main thread.
            paymentService.submitFullCommand(url, request.getMerchantKey(), "getBinInfo", "1", token, "1",
                    hash).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe
                    (new io.reactivex.observers.DisposableObserver<SIBinResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            BillingLog.log(getLogTag(), "Error while getting support SI !" + e
                                    .getMessage());
                            // The error message goes in as both reason and message. ApiCallback's
                            // default onError passes them on to onFailure.
                            callback.onError(e.getMessage(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(SIBinResponse value) {
                            BillingLog.log(getLogTag(), "support  SI response status : " + value);
                            // A successful response is always reported with result code 3.
                            callback.onSuccess(value, 3);
                        }
                    });
        }
    }

    public void attachWebView(WebView webView) {
        // Must be called before start, or start throws IllegalStateException.
        this.webView = webView;
    }

    /**
     * Builder class for generating the required object
     */
    public static class Builder {

        public BaseFragment webPayment;

        public Builder() {
            webPayment = new BaseFragment();
        }

        public Builder withRequest(PaymentRequest request) {
            setRequest(webPayment, request);
            return this;
        }

        public Builder withConfig(ResultCode config) {
            setConfig(webPayment, config);
            return this;
        }

        public PaymentSession build() {
            return webPayment;
        }
    }

    /**
     * The page calls these methods from a WebView thread that is not the UI thread. Each call
     * posts to the main looper so listeners run on the main thread. An event is dropped if the
     * session has already been collected.
     */
    public static class JsBridge {
        public final WeakReference<BaseFragment> ownerRef;

        public JsBridge(BaseFragment ref) {
            ownerRef = new WeakReference<>(ref);
        }

        @JavascriptInterface
        public void onFailure(final String response) {
            BillingLog.log(getLogTag(), "PayU.onFailure merchantresponse   : " + response);
            new Handler(Looper.getMainLooper()).post(
                    () -> {
                        final BaseFragment ref = ownerRef.get();
                        if (ref == null) return;
                        // ENDED progress is sent before the failure so listeners can close
                        // progress UI first.
                        notifyProgress(ref, BillingStateListener.PurchaseProgressState.PURCHASE_PROGRESS_ENDED);
                        notifyFailure(ref, response);
                    });
        }

        @JavascriptInterface
        public void onSuccess(final String response) {
            BillingLog.log(getLogTag(), "PayU#onSuccess merchantresponse   : " + response);
            new Handler(Looper.getMainLooper()).post(
                    () -> {
                        final BaseFragment ref = ownerRef.get();
                        if (ref == null) return;
                        // An empty success response is reported as a failure, and in this case no
                        // ENDED progress event is sent.
                        if (TextUtils.isEmpty(response)) {
                            notifyFailure(ref, response);
                        } else {
                            notifyProgress(ref, BillingStateListener.PurchaseProgressState.PURCHASE_PROGRESS_ENDED);
                            notifySuccess(ref, response);
                        }
                    });
        }
    }
}
