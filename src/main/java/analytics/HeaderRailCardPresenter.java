/*
 * Creates VTHeaderRailCardView cards, binds Asset items to them through setData, and calls unbind
 * in f. e declares the narrower BaseCardView.CardViewHolder return type.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTHeaderRailCardView;

public class HeaderRailCardPresenter extends Presenter {

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // Works only with holders created by e below, because of the cast. Items that are not
            // Assets leave the card unchanged.
            VTHeaderRailCardView card = (VTHeaderRailCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // unbind runs even when nothing was ever bound.
        VTHeaderRailCardView card = (VTHeaderRailCardView) viewHolder.view;
        card.unbind();
    }

    // Creates the card and its view holder.
    @Override
    public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each call creates a new card from the parent's context.
        VTHeaderRailCardView cardView = new VTHeaderRailCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(cardView);
    }
}
