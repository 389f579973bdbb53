/*
 * Creates VTClipsCardView cards and gives every one the same flag set in the constructor. It fills
 * cards from Asset items through setData and calls unbind on them in f.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTClipsCardView;

public class ClipsCardPresenter extends Presenter {

    /**
     * Fixed for the life of the presenter; every card it creates gets the same value.
     */
    public final boolean compact;

    public ClipsCardPresenter(boolean compact) {
        this.compact = compact;
    }

    // Creates the card and its view holder.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTClipsCardView cardView = new VTClipsCardView(parent.getContext(), compact);

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // The cast expects a holder created by this presenter's e, and another card type would
            // throw ClassCastException. Items that are not Assets leave the card unchanged.
            VTClipsCardView card = (VTClipsCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // unbind is called whether or not an Asset was ever bound to the card.
        VTClipsCardView card = (VTClipsCardView) viewHolder.view;
        card.unbind();
    }
}
