/*
 * Leanback presenter for favourite-channel cards. It creates each card view, binds Asset items to
 * it, and calls unbind when the view is recycled.
 */
package app.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.channels.VTChannelFavouriteCardView;

import app.cards.BaseCardView.CardViewHolder;
import app.asset.model.Asset;

public class FavouriteChannelCardPresenter extends Presenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not an Asset are ignored, and setData is not called.
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            ((VTChannelFavouriteCardView) viewHolder.view).setData(asset);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((VTChannelFavouriteCardView) viewHolder.view).unbind();
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The unbind and bind methods cast viewHolder.view to VTChannelFavouriteCardView, so they
        // only work with holders created here.
        VTChannelFavouriteCardView cardView = new VTChannelFavouriteCardView(parent.getContext());
        return new CardViewHolder(cardView);
    }
}
