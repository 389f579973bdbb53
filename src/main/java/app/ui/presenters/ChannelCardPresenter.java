/*
 * Leanback presenter that creates channel card views, compact or regular depending on the
 * constructor flag, and binds Asset items to them or releases them on unbind.
 */
package app.ui.presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTChannelCardView;

import app.cards.BaseCardView.CardViewHolder;
import app.asset.model.Asset;

public class ChannelCardPresenter extends Presenter {

    public final boolean compact;

    public ChannelCardPresenter(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((VTChannelCardView) viewHolder.view).unbind();
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not an Asset are ignored, and setData is not called.
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            ((VTChannelCardView) viewHolder.view).setData(asset);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The compact flag is fixed for each presenter, so every card it creates has the same
        // layout mode.
        VTChannelCardView cardView = new VTChannelCardView(parent.getContext(), compact);
        // onBind and onUnbind cast viewHolder.view back to VTChannelCardView, so they only work
        // with holders created here.
        return new CardViewHolder(cardView);
    }
}
