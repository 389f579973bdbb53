/*
 * Leanback presenter that creates VTViewAllCardView cards of the card type fixed at construction;
 * bind passes no data, so a card depends only on that type, and unbind calls unbind on the card.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTViewAllCardView;

import app.cards.BaseCardView;

public class ViewAllCardPresenter extends Presenter {

    @VTViewAllCardView.CardType
    public int cardType;

    public ViewAllCardPresenter(@VTViewAllCardView.CardType int cardType) {
        this.cardType = cardType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTViewAllCardView viewAllCardView = new VTViewAllCardView(parent.getContext(), cardType);
        return new BaseCardView.CardViewHolder(viewAllCardView);
    }

    /**
     * The item is ignored; nothing about it reaches the card.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTViewAllCardView) viewHolder.view).unbind();
    }

}
