package app.ui.presenters;

import android.view.ViewGroup;

import c.r.k.b2;

import com.quanoza.voottv.channels.VTChannelFavouriteCardView;

import app.tv.main.common.cards.holders.CardViewHolder;
import app.asset.model.Asset;

public class FavouriteChannelCardPresenter extends b2 {

    @Override
    public void c(b2.a viewHolder, Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            ((VTChannelFavouriteCardView) viewHolder.a_4).setData(asset);
        }
    }

    @Override
    public void f(b2.a viewHolder) {
        ((VTChannelFavouriteCardView) viewHolder.a_4).unbind();
    }

    @Override
    public b2.a e(ViewGroup parent) {
        VTChannelFavouriteCardView cardView = new VTChannelFavouriteCardView(parent.getContext());
        return new CardViewHolder(cardView);
    }
}
