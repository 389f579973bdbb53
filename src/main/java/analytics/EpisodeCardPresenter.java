/*
 * Creates VTEpisodeCardView cards that receive the presenter's rowConfig, fills them from Asset
 * items through setData, and calls unbind on them in f.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTEpisodeCardView;

public class EpisodeCardPresenter extends Presenter {

    /**
     * One shared reference, passed to every card created; it is null if the caller passed null.
     */
    public SubscribeListener rowConfig;

    public EpisodeCardPresenter(SubscribeListener rowConfig) {
        this.rowConfig = rowConfig;
    }

    // Creates the card and its view holder.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTEpisodeCardView cardView = new VTEpisodeCardView(parent.getContext(), rowConfig);

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // The cast assumes the holder came from this presenter's e. Items that are not Assets
            // are skipped, and the card keeps whatever it showed before.
            VTEpisodeCardView card = (VTEpisodeCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Unbinds even when no Asset was ever set; the cast has the same requirement as in
        // binding.
        VTEpisodeCardView card = (VTEpisodeCardView) viewHolder.view;
        card.unbind();
    }
}
