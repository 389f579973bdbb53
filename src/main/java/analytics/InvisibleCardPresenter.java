/*
 * Presenter for an invisible placeholder card. It creates an InvisibleCardView wrapped in
 * BaseCardView.CardViewHolder, binds no data, and only logs when f or g is called.
 */
package analytics;

import android.view.ViewGroup;

import app.cards.BaseCardView;
import app.util.DebugLog;
import c.r.k.b2;

import com.quanoza.voottv.base.cards.InvisibleCardView;

public class InvisibleCardPresenter extends b2 {

    public static final String TAG;

    static {
        TAG = "b";
    }

    // Creates the invisible card and its view holder.
    @Override
    public b2.a e(ViewGroup parent) {
        InvisibleCardView cardView = new InvisibleCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(cardView);
    }

    // Nothing to bind on an invisible card.
    @Override
    public void c(b2.a viewHolder, Object o) {
    }

    @Override
    public void f(b2.a viewHolder) {
        // Only logs, since binding stored nothing on the card that would need releasing.
        DebugLog.debugTagged(TAG, "onUnbindViewHolder");
    }

    @Override
    public void g(b2.a viewHolder) {
        DebugLog.debugTagged(TAG, "onViewAttachedToWindow");
    }
}
