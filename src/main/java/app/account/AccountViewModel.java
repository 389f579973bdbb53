/*
 * Fetches the user's transactions through the shared AppComponentHolder and publishes a one-line
 * summary of the first transaction to transactionHistory. The summary is the start date
 * reformatted to day, month and year. A relative time between start and end is appended when the
 * end is far enough after the start. The value is published with postValue, so observers receive
 * it on the main thread whatever thread the callback runs on.
 */
package app.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import billing.core.ApiCallback;
import billing.core.AppComponentHolder;
import billing.model.ResultsWrapper;
import billing.model.Transaction;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.UserPrefs;

import java.util.HashMap;

public class AccountViewModel extends AndroidViewModel {


    /**
     * Stays unset until a fetch succeeds with at least one transaction; an empty string is posted
     * when that transaction has no start date.
     */
    public final MutableLiveData<String> transactionHistory = new MutableLiveData<>();
    public final AppComponentHolder client;
    public static final String TAG = "e";

    public AccountViewModel(@NonNull Application application) {
        super(application);
        client = AppComponentHolder.getInstance();
    }


    private static void setTransactionHistory(AccountViewModel accountViewModel, Transaction transaction) {
        accountViewModel.formatHistory(transaction);
    }

    /**
     * Format the transaction history date.
     *
     * @param transaction: Transaction object.
     */
    private void formatHistory(Transaction transaction) {
        if (transaction != null) {
            java.lang.StringBuilder history = new java.lang.StringBuilder();
            if (transaction.getStartDate() != null) {
                history.append(DateUtils.reformatDate(transaction.getStartDate().getGmtDate(), "E, dd MMM yyyy hh:mm:ss z", "dd MMM yyyy"));
                if (transaction.getEndDate() != null) {
                    // diff serves only as a threshold: integer division by 60 makes it positive
                    // only when the end timestamp exceeds the start by at least 60 units, e.g.
                    // start 1000 and end 1059 give 0 and no suffix, while end 1060 gives 1 and
                    // appends " | " plus the relative time.
                    long diff = (transaction.getEndDate().getTimeStamp() - transaction.getStartDate().getTimeStamp()) / 60;
                    if (diff > 0) {
                        history.append(" | ");
                        history.append(DateUtils.getRelativeTime(transaction.getStartDate().getTimeStamp(), transaction.getEndDate().getTimeStamp()));
                    }
                }
            }
            // A null transaction posts nothing, so observers keep the previous value.
            transactionHistory.postValue(history.toString());
        }
    }

    /**
     * Load user transaction history.
     */
    public void loadTransactionHistory() {
        DebugLog.debugTagged(TAG, "getTransactionHistory");
        if (client != null) {
            // An empty map is passed as the extra parameters; onError, onStart and onProgress do
            // nothing, so a failed fetch leaves transactionHistory unchanged.
            client.fetchTransactions(UserPrefs.getAccessToken(), new HashMap<>(), new ApiCallback<ResultsWrapper>() {
                @Override
                public void onError(String code, String msg) {

                }

                @Override
                public void onSuccess(ResultsWrapper result, int responseCode) {
                    // Only the first transaction in the list is summarised; a null result, null
                    // results or an empty list posts nothing.
                    if (result != null && result.getResults() != null && AppUtils.isListNotEmpty(result.getResults().getList())) {
                        DebugLog.debug("transaction: " + result.getResults().getList().get(0).getEndDate());
                        setTransactionHistory(AccountViewModel.this, result.getResults().getList().get(0));
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }


}
