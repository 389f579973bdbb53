/*
 * Presenter for an invisible placeholder card. It creates an InvisibleCardView wrapped in
 * BaseCardView.CardViewHolder, binds no data, and only logs when f or g is called.
 */
package analytics;

import android.view.ViewGroup;

import app.cards.BaseCardView;
import app.util.DebugLog;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.InvisibleCardView;

public class InvisibleCardPresenter extends Presenter {

    public static final String TAG;

    static {
        TAG = "b";
    }

    // Creates the invisible card and its view holder.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        InvisibleCardView cardView = new InvisibleCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(cardView);
    }

    // Nothing to bind on an invisible card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Only logs, since binding stored nothing on the card that would need releasing.
        DebugLog.debugTagged(TAG, "onUnbindViewHolder");
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        DebugLog.debugTagged(TAG, "onViewAttachedToWindow");
    }
}
