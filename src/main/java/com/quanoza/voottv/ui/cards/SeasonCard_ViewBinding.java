/*
 * Binds SeasonCard's views from an inflated view tree and wires the view-all button, then undoes
 * this in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. It assigns the fields directly, so they must not be private. The button's clicks go to
 * showGridViewALLScreen and its focus changes go to scaleView. unbind can run once; it nulls the
 * target first and then clears the view fields and the button's listeners.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class SeasonCard_ViewBinding implements Unbinder {
    private SeasonCard target;

    /**
     * Kept so unbind can detach the button's listeners after the card's fields are nulled.
     */
    private View viewAllView;


    @UiThread
    public SeasonCard_ViewBinding(final SeasonCard target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted description goes
        // into that message.
        target.mSeasonList = Utils.findRequiredViewAsType(source, R.id.rg_container, "field 'mSeasonList'", RecyclerView.class);
        target.mEpisideTittle = Utils.findRequiredViewAsType(source, R.id.filter_card_txtEpisode, "field 'mEpisideTittle'", VegaTextView.class);
        target.mShowTittle = Utils.findRequiredViewAsType(source, R.id.filter_card_txtShows, "field 'mShowTittle'", VegaTextView.class);
        target.mSeasonEpisideTittle = Utils.findRequiredViewAsType(source, R.id.season_card_txtEpisode, "field 'mSeasonEpisideTittle'", VegaTextView.class);
        target.mSeasonShowTittle = Utils.findRequiredViewAsType(source, R.id.season_card_txtShows, "field 'mSeasonShowTittle'", VegaTextView.class);
        // The description names the field and both methods because all three depend on this one
        // view.
        view = Utils.findRequiredView(source, R.id.btnViewAll, "field 'mViewALLBtn', method 'showGridViewALLScreen', and method 'scaleView'");
        target.mViewALLBtn = Utils.castView(view, R.id.btnViewAll, "field 'mViewALLBtn'", VegaTextView.class);
        viewAllView = view;
        // Debounced, so rapid repeat clicks do not send several ViewAllClickEvents.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGridViewALLScreen();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.scaleView(v, hasFocus);
            }
        });
        target.mFilterParent = Utils.findRequiredViewAsType(source, R.id.filter_card_parent_container, "field 'mFilterParent'", RelativeLayout.class);
        target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mParentContainer'", RelativeLayout.class);
        target.mSeasonParent = Utils.findRequiredViewAsType(source, R.id.season_card_parent_container, "field 'mSeasonParent'", RelativeLayout.class);
        target.layoutToggle = Utils.findRequiredViewAsType(source, R.id.llcontainer, "field 'layoutToggle'", LinearLayout.class);
        // A resource drawable, not a view; unbind leaves it in place.
        target.mToggleSelector = ContextCompat.getDrawable(source.getContext(), R.drawable.bg_toggle_button_selector);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeasonCard target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeasonList = null;
        target.mEpisideTittle = null;
        target.mShowTittle = null;
        target.mSeasonEpisideTittle = null;
        target.mSeasonShowTittle = null;
        target.mViewALLBtn = null;
        target.mFilterParent = null;
        target.mParentContainer = null;
        target.mSeasonParent = null;
        target.layoutToggle = null;

        // Detaching the listeners stops the button from holding references back to the card.
        viewAllView.setOnClickListener(null);
        viewAllView.setOnFocusChangeListener(null);
        viewAllView = null;
    }
}
