/*
 * Creates VTEPGCardView cards that share this presenter's rowConfig, fills them from Asset items,
 * and unbinds them in f. e declares BaseCardView.CardViewHolder as its return type, which is
 * narrower than the type it overrides.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTEPGCardView;

public class EpgCardPresenter extends Presenter {

    /**
     * Every card this presenter creates gets this same reference, which is null if the caller
     * passed null.
     */
    public SubscribeListener rowConfig;

    public EpgCardPresenter(SubscribeListener rowConfig){
        this.rowConfig = rowConfig;
    }

    // Creates the card and its view holder.
    @Override
    public BaseCardView.CardViewHolder onCreateViewHolder(ViewGroup parent) {
        VTEPGCardView cardView = new VTEPGCardView(parent.getContext(),rowConfig);

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // Items that are not Assets are ignored, leaving the card as it was.
            VTEPGCardView card = (VTEPGCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // The cast requires a holder created by e above; any other card type throws
        // ClassCastException.
        VTEPGCardView card = (VTEPGCardView) viewHolder.view;
        card.unbind();
    }
}
