/*
 * Creates VTHeaderRailCardView cards, binds Asset items to them through setData, and calls unbind
 * in f. e declares the narrower BaseCardView.CardViewHolder return type.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import c.r.k.b2;

import com.quanoza.voottv.base.cards.VTHeaderRailCardView;

public class HeaderRailCardPresenter extends b2 {

    // Binds the asset to the card.
    @Override
    public void c(b2.a viewHolder, Object item) {
        if (item instanceof Asset) {
            // Works only with holders created by e below, because of the cast. Items that are not
            // Assets leave the card unchanged.
            VTHeaderRailCardView card = (VTHeaderRailCardView) viewHolder.a_4;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void f(b2.a viewHolder) {
        // unbind runs even when nothing was ever bound.
        VTHeaderRailCardView card = (VTHeaderRailCardView) viewHolder.a_4;
        card.unbind();
    }

    // Creates the card and its view holder.
    @Override
    public BaseCardView.CardViewHolder e(ViewGroup parent) {
        // Each call creates a new card from the parent's context.
        VTHeaderRailCardView cardView = new VTHeaderRailCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(cardView);
    }
}
