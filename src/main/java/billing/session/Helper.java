/*
 * Mutable holder for two strings shared across requests. getOs returns the txnId field and
 * getAccessToken returns the sessionId field. Only setSessionId is synchronized.
 */
package billing.session;

public class Helper {
    public String sessionId, txnId;

    public String getTxnId() {
        return txnId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getOs() {
        return txnId;
    }

    public String getAccessToken() {
        return sessionId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
