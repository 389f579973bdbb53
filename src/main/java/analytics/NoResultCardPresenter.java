/*
 * Leanback presenter that shows Asset items in VTNoResultFoundCardView cards, passing the
 * fullWidth flag to each new card, filling the card from its asset on bind and calling unbind on
 * it when it is recycled.
 */
package analytics;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTNoResultFoundCardView;

import app.asset.model.Asset;

public class NoResultCardPresenter extends Presenter {
    /**
     * Read only in onCreateViewHolder, so changing it later affects only cards created afterwards.
     */
    public boolean fullWidth;

    public NoResultCardPresenter(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTNoResultFoundCardView noResultFoundCardView = new VTNoResultFoundCardView(parent.getContext(), fullWidth);
        return new ViewHolder(noResultFoundCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            ((VTNoResultFoundCardView) viewHolder.view).setData(((Asset) item));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((VTNoResultFoundCardView) viewHolder.view).unbind();
    }

}
