/*
 * Holds the string values of one web payment, set one by one, and builds two outputs from them.
 * getHashString returns the pipe-joined text that a caller hashes and stores back with setHash.
 * getPostData returns the url-encoded form body, which includes that hash. So setHash has to be
 * called after the other fields are set and before getPostData, because getPostData returns null
 * while no hash is set. In both outputs, null fields become empty text through value.
 */
package billing.sdk.core.model.payment;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The values of a web (PayU) payment: the merchant's key and salt, the transaction and the buyer,
 * the return urls, and the hash of them that the payment page checks.
 */
public class PaymentRequest {
    private String merchantKey;
    private String salt;
    private String txnId;
    private String amount;
    private String productInfo;
    private String firstName;
    private String email;
    private String phone;
    private String returnUrl;
    private String failureUrl;
    private String hash;

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /** The string whose SHA-512 is the request's hash: key|txnid|amount|productinfo|firstname|email|||||||||||salt. */
    public String getHashString() {
        // The field order and the run of pipes between email and salt are fixed, and phone and the
        // urls are not part of this string. Example: with only key K, txnid T, amount 10.00 and
        // salt S set, the result is K|T|10.00, then empty productinfo, firstname and email slots,
        // then the fixed run of pipes, then S.
        return value(merchantKey) + "|" + value(txnId) + "|" + value(amount) + "|" + value(productInfo) + "|"
                + value(firstName) + "|" + value(email) + "|||||||||||" + value(salt);
    }

    /** The form body posted to the payment page, or null while a required value is missing. */
    public String getPostData() {
        // productInfo, firstName, email, phone and the urls are not required. When empty, they are
        // still sent, as empty values.
        if (TextUtils.isEmpty(merchantKey) || TextUtils.isEmpty(txnId) || TextUtils.isEmpty(amount)
                || TextUtils.isEmpty(hash)) {
            return null;
        }
        return "key=" + encode(merchantKey) + "&txnid=" + encode(txnId) + "&amount=" + encode(amount)
                + "&productinfo=" + encode(productInfo) + "&firstname=" + encode(firstName)
                + "&email=" + encode(email) + "&phone=" + encode(phone) + "&surl=" + encode(returnUrl)
                + "&furl=" + encode(failureUrl != null ? failureUrl : returnUrl) + "&hash=" + encode(hash);
    }

    private static String value(String s) {
        // Null becomes empty text, so neither output ever contains the word null.
        return s == null ? "" : s;
    }

    private static String encode(String s) {
        return Uri.encode(value(s));
    }
}
