/*
 * Creates VTLiveChannelCardView cards from the parent's context, binds Asset items to them through
 * setData, and calls unbind in f. e declares BaseCardView.CardViewHolder as its return type.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTLiveChannelCardView;

public class LiveChannelCardPresenter extends Presenter {

    // Creates the card and its view holder.
    @Override
    public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup parent) {
        VTLiveChannelCardView cardView = new VTLiveChannelCardView(parent.getContext());

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // Requires a holder created by e above, since another card type fails the cast. Items
            // that are not Assets leave the card unchanged.
            VTLiveChannelCardView card = (VTLiveChannelCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Runs even for cards that never received an Asset.
        VTLiveChannelCardView card = (VTLiveChannelCardView) viewHolder.view;
        card.unbind();
    }
}
