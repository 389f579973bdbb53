/*
 * A focusable TV card with a single button that shows a season tab label taken from an Asset and
 * passes clicks to a SubscribeListener. The constructor inflates and binds the layout first, then
 * stores the context and listener, so mEpisodesBtn exists before setData or any focus callback
 * runs. When the card itself gains focus, it hands focus to the button. The button's own focus
 * changes swap its background, font and alpha. unbind releases the view bindings made during
 * inflation.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.asset.model.Asset;
import app.util.FontManager;

/**
 * This implements the card view of Season Dropdown
 **/
public class VTEpisodeCardView extends BaseCardView {

    /**
     * Binding returned by ButterKnife.bind in inflateLayout; unbind uses it to clear the button
     * field and its listeners.
     */
    public Unbinder unbinder;

    public Context context;

    public Asset episode;

    @BindView(R.id.episodes_button)
    public VTButton mEpisodesBtn;

    public SubscribeListener listener;

    public VTEpisodeCardView(Context context, SubscribeListener listener) {
        super(context);
        // Inflation runs before context is assigned. onFocusChanged needs context to resolve font
        // names, and the button does not take focus during construction.
        inflateLayout(context);
        this.context = context;
        this.listener = listener;
    }

    @OnClick(R.id.episodes_button)
    public void onButtonClicked() {
        if (listener != null) {
            if (episode != null) {
                // Marks the asset with event type 2 before handing it on. A click with no listener
                // or no episode set does nothing.
                episode.setEventType(2);
                listener.onAssetFocused(episode);
            }
        }
    }

    @OnFocusChange(R.id.episodes_button)
    public void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focused: gradient background, medium font, full opacity. Unfocused: flat colour,
            // regular font, half opacity.
            mEpisodesBtn.setBackgroundResource(R.drawable.button_selected_gradient_v3);
            FontManager.getInstance().applyNamedFont(mEpisodesBtn, context.getString(R.string.rubik_medium));
            mEpisodesBtn.setAlpha(1f);

        } else {
            mEpisodesBtn.setBackgroundResource(R.color.color_tolopea);
            FontManager.getInstance().applyNamedFont(mEpisodesBtn, context.getString(R.string.rubik_regular));
            mEpisodesBtn.setAlpha(0.5f);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, final @io.reactivex.annotations.Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Moves focus from the card to its button. This in turn triggers the button's focus
            // styling above.
            mEpisodesBtn.requestFocus();
        }
    }

    /**
     * Set data to card view
     */
    public void setData(Asset episode) {
        // The episode is stored even when null, which makes later clicks no-ops. If the asset has
        // no season tab, the button keeps whatever label it showed before.
        this.episode = episode;
        if (episode != null) {
            if (episode.getSeasonTab() != null) {
                mEpisodesBtn.setText(episode.getSeasonTab().getLabel());
            }
        }
    }

    @Override
    public void inflateLayout(Context context) {
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_episode_card, this));
    }

    public void unbind() {
        if (unbinder != null) {
            // Skipped if inflation never produced a binding. A second call reaches the binding's
            // unbind again, which throws IllegalStateException.
            unbinder.unbind();
        }
    }
}
