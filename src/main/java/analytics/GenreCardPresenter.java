/*
 * Creates VTGenreCardView cards from the parent's context, binds Asset items through setData, and
 * releases cards with unbind in f.
 */
package analytics;

import android.view.ViewGroup;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.quanoza.voottv.base.cards.VTGenreCardView;

public class GenreCardPresenter extends Presenter {

    // Creates the card and its view holder.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VTGenreCardView cardView = new VTGenreCardView(parent.getContext());

        return new BaseCardView.CardViewHolder(cardView);
    }

    // Binds the asset to the card.
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Asset) {
            // The cast expects a holder from this presenter's e. Items that are not Assets are
            // ignored.
            VTGenreCardView card = (VTGenreCardView) viewHolder.view;
            card.setData((Asset) item);
        }
    }

    // Releases the card when it is unbound.
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Called even for cards that were never given an Asset.
        VTGenreCardView card = (VTGenreCardView) viewHolder.view;
        card.unbind();
    }
}
