/*
 * Creates VTHeroRailCardView cards from the parent's context, binds Asset items with setData, and
 * calls unbind in f. e returns the narrower BaseCardView.CardViewHolder type.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTHeroRailCardView;

public class HeroRailCardPresenter extends Presenter {

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // The cast expects a holder created by e below. Items that are not Assets are ignored.
            VTHeroRailCardView card = (VTHeroRailCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // unbind runs even if no Asset was bound.
        VTHeroRailCardView card = (VTHeroRailCardView) viewHolder.view;
        card.unbind();
    }

    // Creates the card and its view holder.
    @Override
    public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup parent) {
        VTHeroRailCardView cardView = new VTHeroRailCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(cardView);


    }

}
