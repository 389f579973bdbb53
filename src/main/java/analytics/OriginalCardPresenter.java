/*
 * Leanback presenter that draws Asset items as VTOriginalCardView cards wrapped in a
 * BaseCardView.CardViewHolder; bind fills a card from its asset and unbind calls unbind on it.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTOriginalCardView;

import app.cards.BaseCardView;
import app.asset.model.Asset;

public class OriginalCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTOriginalCardView originalCardView = new VTOriginalCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(originalCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items that are not an Asset are ignored, leaving the card's contents unchanged.
        if (item instanceof Asset) {
            ((VTOriginalCardView) viewHolder.view).setData(((Asset) item));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTOriginalCardView) viewHolder.view).unbind();
    }

}
