/*
 * Leanback presenter that renders Asset items as VTProgramInfoCardView cards; the
 * SubscribeListener given at construction is handed to every card it creates, each card is filled
 * from its asset on bind and is unbound when recycled.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTProgramInfoCardView;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.asset.model.Asset;

public class ProgramInfoCardPresenter extends Presenter {
    /**
     * Read in onCreateViewHolder, so replacing it reaches only cards created afterwards.
     */
    public SubscribeListener clickListener;

    public ProgramInfoCardPresenter(SubscribeListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTProgramInfoCardView programInfoCardView = new VTProgramInfoCardView(parent.getContext(), clickListener);
        return new BaseCardView.CardViewHolder(programInfoCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Non-Asset items leave the card untouched.
        if (item instanceof Asset) {
            ((VTProgramInfoCardView) viewHolder.view).setData(((Asset) item));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTProgramInfoCardView) viewHolder.view).unbind();
    }
}
