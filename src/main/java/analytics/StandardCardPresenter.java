/*
 * Leanback presenter for Asset items shown as VTStandardCardView cards; the card type and details
 * flag chosen at construction shape every card it creates, bind fills a card from its asset and
 * unbind calls releaseViews.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTStandardCardView;

import app.cards.BaseCardView;
import app.asset.model.Asset;

public class StandardCardPresenter extends Presenter {

    /**
     * Limited to VTStandardCardView.CardType values; like showDetails it is read only in
     * onCreateViewHolder, so later changes reach new cards only.
     */
    @VTStandardCardView.CardType
    public int cardType;
    public boolean showDetails;

    public StandardCardPresenter(@VTStandardCardView.CardType int cardType, boolean showDetails) {
        this.cardType = cardType;
        this.showDetails = showDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTStandardCardView standardCardView = new VTStandardCardView(parent.getContext(), cardType, showDetails);
        return new BaseCardView.CardViewHolder(standardCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            ((VTStandardCardView) viewHolder.view).setData(((Asset) item));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTStandardCardView) viewHolder.view).releaseViews();
    }

}
