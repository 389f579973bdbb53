/*
 * Leanback presenter that shows Asset items as VTSeasonCardView cards in a
 * BaseCardView.CardViewHolder, filling each card on bind and calling releaseViews on it when it is
 * unbound.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTSeasonCardView;

import app.cards.BaseCardView;
import app.asset.model.Asset;

public class SeasonCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTSeasonCardView seasonCardView = new VTSeasonCardView(parent.getContext());
        return new BaseCardView.CardViewHolder(seasonCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Only Asset items are bound; any other item leaves the card as it was.
        if (item instanceof Asset) {
            ((VTSeasonCardView) viewHolder.view).setData(((Asset) item));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTSeasonCardView) viewHolder.view).releaseViews();
    }

}
