/*
 * Leanback presenter that creates VTSubscriptionGatewayCardView cards, each given the
 * SubscribeListener passed to the constructor. On bind it fills the card from a GatewayInfo item,
 * and when the row recycles the card it calls unbind on it.
 */
package app.subscription3;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.subscription.model.GatewayInfo;

import com.quanoza.voottv.subscription.VTSubscriptionGatewayCardView;

public class GatewayPresenter extends Presenter {

	public SubscribeListener callback;

	public GatewayPresenter(SubscribeListener callback) {
		this.callback = callback;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// Items of any other type are ignored, and the card gets no data.
		if (item instanceof GatewayInfo) {
			((VTSubscriptionGatewayCardView) viewHolder.view).setData((GatewayInfo) item);
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		((VTSubscriptionGatewayCardView) viewHolder.view).unbind();
	}

	@Override
	public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		VTSubscriptionGatewayCardView view = new VTSubscriptionGatewayCardView(viewGroup.getContext(), callback);
		return new BaseCardView.CardViewHolder(view);
	}
}
