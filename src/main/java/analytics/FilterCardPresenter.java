/*
 * Creates VTFilterCardView cards from the parent's context, binds Asset items to them through
 * setData, and calls unbind in f.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTFilterCardView;

public class FilterCardPresenter extends Presenter {

    // Creates the card and its view holder.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTFilterCardView cardView = new VTFilterCardView(parent.getContext());

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // Requires a holder made by e above, or the cast fails. Items that are not Assets
            // leave the card unchanged.
            VTFilterCardView card = (VTFilterCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Runs whether or not any Asset was bound.
        VTFilterCardView card = (VTFilterCardView) viewHolder.view;
        card.unbind();
    }
}
