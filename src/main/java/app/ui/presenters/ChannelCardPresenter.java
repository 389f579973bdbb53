package app.ui.presenters;

import android.view.ViewGroup;

import c.r.k.b2;

import com.quanoza.voottv.base.cards.VTChannelCardView;

import app.tv.main.common.cards.holders.CardViewHolder;
import app.asset.model.Asset;

public class ChannelCardPresenter extends b2 {

    public final boolean compact;

    public ChannelCardPresenter(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void f(b2.a viewHolder) {
        ((VTChannelCardView) viewHolder.a_4).unbind();
    }

    @Override
    public void c(b2.a viewHolder, Object item) {
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            ((VTChannelCardView) viewHolder.a_4).setData(asset);
        }
    }

    @Override
    public b2.a e(ViewGroup parent) {
        VTChannelCardView cardView = new VTChannelCardView(parent.getContext(), compact);
        return new CardViewHolder(cardView);
    }
}
