/*
 * Leanback presenter that creates VTSubscriptionFeatureCardView cards, each holding the
 * SubscribeListener given to the constructor. On bind it fills the card from a PromoCard item, and
 * when the row recycles the card it calls unbind on it.
 */
package app.subscription3;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.subscription.model.PromoCard;

import com.quanoza.voottv.subscription.VTSubscriptionFeatureCardView;

public class SubscriptionPresenter extends Presenter {

	public SubscribeListener callback;

	public SubscriptionPresenter(SubscribeListener callback) {
		this.callback = callback;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// Items that are not PromoCard are ignored, and the card gets no data.
		if (item instanceof PromoCard) {
			((VTSubscriptionFeatureCardView) viewHolder.view).setData((PromoCard) item);
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		((VTSubscriptionFeatureCardView) viewHolder.view).unbind();
	}

	@Override
	public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		VTSubscriptionFeatureCardView view = new VTSubscriptionFeatureCardView(viewGroup.getContext(), callback);
		return new BaseCardView.CardViewHolder(view);
	}
}
