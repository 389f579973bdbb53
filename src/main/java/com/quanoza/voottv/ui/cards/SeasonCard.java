/*
 * A TV card that shows one tray in one of two modes, which setTrayData picks from the tray layout:
 * a horizontal list of seasons for "allSeasons", or otherwise a filter header with a row of sort
 * toggle buttons and a view-all button. User choices go out as events through the inherited
 * cardAdapter. A season pick or a sort change sends an ItemSelectedEvent, and view-all sends a
 * ViewAllClickEvent. The shared pendingFocus flag is raised when the card gains focus, either
 * directly or through a FocusChangedEvent. While it is raised, the view-all button or a toggle
 * that takes focus passes it to the selected toggle, and the season list focuses its selected
 * season, then each clears the flag. initView runs from the constructor, so the bound views exist
 * before any tray data arrives.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.sort.SortItem;
import com.quanoza.voottv.events.DataBindable;
import com.quanoza.voottv.events.model.FocusChangedEvent;
import com.quanoza.voottv.events.model.ItemSelectedEvent;
import com.quanoza.voottv.events.model.ViewAllClickEvent;
import com.quanoza.voottv.ui.adapters.CardAdapter;
import com.quanoza.voottv.ui.adapters.SeasonListAdapter;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;

import java.util.ArrayList;

public class SeasonCard extends BaseCard implements View.OnFocusChangeListener, DataBindable {

    @BindView(R.id.llcontainer)
    LinearLayout layoutToggle;
    @BindView(R.id.rg_container)
    public RecyclerView mSeasonList;
    @BindView(R.id.filter_card_txtEpisode)
    public VegaTextView mEpisideTittle;
    @BindView(R.id.filter_card_txtShows)
    public VegaTextView mShowTittle;
    @BindView(R.id.season_card_txtEpisode)
    public VegaTextView mSeasonEpisideTittle;
    @BindView(R.id.season_card_txtShows)
    public VegaTextView mSeasonShowTittle;
    @BindView(R.id.btnViewAll)
    public VegaTextView mViewALLBtn;
    @BindView(R.id.filter_card_parent_container)
    RelativeLayout mFilterParent;
    @BindView(R.id.main_container)
    RelativeLayout mParentContainer;
    @BindView(R.id.season_card_parent_container)
    RelativeLayout mSeasonParent;
    @BindDrawable(R.drawable.bg_toggle_button_selector)
    Drawable mToggleSelector;

    /**
     * Built on the first bindSeasonList call that has a season list; while it is non-null, later
     * calls skip list setup and only refresh the titles.
     */
    private SeasonListAdapter seasonAdapter;
    /**
     * Records which mode setTrayData chose.
     */
    private boolean allSeasonsLayout;
    /**
     * True from the moment the card gains focus until a focus redirect happens or focus is lost.
     */
    private boolean pendingFocus;
    private ArrayList<SortItem> sortItems;
    /**
     * Sort id of the highlighted toggle; a click on a toggle whose tag matches it
     * case-insensitively sends no event.
     */
    private String selectedSortId;
    /**
     * Target of focus redirects; set to the first toggle when the toggles are built, then to each
     * newly clicked toggle.
     */
    private View selectedToggleView;

    public SeasonCard(Context context) {
        super(context);
        initView(context);
    }

    private void bindFilterInfo(TrayData trayData) {
        mFilterParent.setVisibility(View.VISIBLE);
        mShowTittle.setText(trayData.getDetailShowTitle());
        mEpisideTittle.setText(trayData.getTitle());
        setFilterTxt(trayData);
    }

    /**
     * Inflates one toggle per sort item, tagged with its sort id and labelled with its label.
     * Example: with items A-Z and Newest, A-Z starts highlighted and selected; clicking Newest
     * highlights it and sends ItemSelectedEvent(null, false, Newest's id).
     */
    private void addToggleButtons(ArrayList<SortItem> sortItemArrayList) {
        if (sortItemArrayList != null) {
            for (int i = 0; i < sortItemArrayList.size(); i++) {
                VegaTextView child = null;
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    child = (VegaTextView) inflater.inflate(R.layout.custum_viewall_button_view, layoutToggle, false);
                    child.setTag(sortItems.get(i).getSortId());
                    child.setText(sortItemArrayList.get(i).getLabel());
                    child.setBackground(mToggleSelector);
                    // The first toggle is preselected without sending any event.
                    if (i == 0) {
                        selectedSortId = sortItems.get(0).getSortId();
                        setViewColorChanges(child);
                        selectedToggleView = child;
                    }
                    child.setFocusable(true);
                    child.setClickable(true);
                    child.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            scaleView(v, hasFocus);
                            // When focus enters the toggle row while pendingFocus is set, it moves
                            // to the current sort rather than staying on whichever toggle the
                            // D-pad reached.
                            if (hasFocus){
                                if (pendingFocus) {
                                    selectedToggleView.requestFocus();
                                    pendingFocus = false;
                                }
                            }
                        }
                    });
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (!selectedSortId.equalsIgnoreCase((String) view.getTag())) {
                                setViewColorChanges((VegaTextView) view);
                                selectedSortId = (String) view.getTag();
                                // A sort change carries the sort id as the third argument with
                                // null data and false, while a season pick sends the data, true
                                // and null.
                                cardAdapter.sendEvent(new ItemSelectedEvent(null, false,
                                        selectedSortId));
                                selectedToggleView = view;
                            }
                        }
                    });
                }
                layoutToggle.addView(child);
            }
        }
    }

    private void setFilterTxt(TrayData trayData) {
        sortItems = trayData.getSortListItems();
        // The childCount check builds the toggles only once, so binding the same card again does
        // not duplicate them.
        if (sortItems != null && sortItems.size() > 0 && layoutToggle.getChildCount() == 0) {
            addToggleButtons(sortItems);
        }
        // The next-page API is kept as the button's tag; without one the button is hidden and made
        // unfocusable, so D-pad navigation skips it.
        if (trayData.getNextPageAPI() != null) {
            mViewALLBtn.setTag(trayData.getNextPageAPI());
        } else {
            mViewALLBtn.setVisibility(View.GONE);
            mViewALLBtn.setFocusable(false);
        }
    }

    /**
     * Resets every toggle to the selector background, then gives the passed view the highlighted
     * background, so the previous highlight is cleared.
     */
    private void setViewColorChanges(VegaTextView view) {
        for (int i = 0; i < layoutToggle.getChildCount(); i++) {
            if (layoutToggle.getChildAt(i) != null) {
                layoutToggle.getChildAt(i).setBackground(mToggleSelector);
            }
        }
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_toggle_button_atoz));
    }

    @Override
    protected void initView(Context context) {
        // Inflates the layout with this card as root and binds the annotated fields and listeners
        // to it.
        ButterKnife.bind(this, LayoutInflater.from(getContext())
                .inflate(R.layout.season_crad, this));
        // The card itself takes no focus, so focus lands on its children; its own focus changes
        // still update pendingFocus through onFocusChange.
        setFocusable(false);
        setOnFocusChangeListener(this);
    }

    public void bindSeasonList(TrayData trayData, boolean isSetDate, CardAdapter cardAdapter) {
        // Without a season list the call leaves the card unchanged.
        if (trayData != null && trayData.getSeasonList() != null) {
            mViewALLBtn.setFocusable(false);
            mSeasonParent.setVisibility(View.VISIBLE);
            mSeasonEpisideTittle.setText(trayData.getTitle());
            mSeasonShowTittle.setText(trayData.getDetailShowTitle());
            if (seasonAdapter == null) {
                mSeasonList.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                ViewGroup.LayoutParams layoutParams = mSeasonList.getLayoutParams();
                // Above seven seasons the list gets a fixed pixel width, so the rest scroll
                // horizontally. With 8 seasons the width is fixed; with 7 it wraps its content.
                if (trayData.getSeasonList().size() > 7) {
                    layoutParams.width = 1184;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                mSeasonList.setLayoutParams(layoutParams);
                seasonAdapter = new SeasonListAdapter(trayData.getSeasonList(),
                        trayData.getMediaId(), new SeasonListListener() {
                    @Override
                    public void requestSelectedFocus() {
                        // Looks up the season view tagged "selectedItem" and requests focus on it
                        // in a later message on this thread's looper, after the current work has
                        // finished.
                        final View selected = mSeasonList.findViewWithTag("selectedItem");

                        if (selected != null) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    selected.requestFocus();
                                    pendingFocus = false;
                                }
                            });
                        }

                    }

                    @Override
                    public void onItemSelected(String data) {
                        // Goes through the card's own cardAdapter field rather than the
                        // bindSeasonList parameter.
                        SeasonCard.this.cardAdapter.sendEvent(new ItemSelectedEvent(data, true, null));
                    }

                    @Override
                    public boolean isPendingFocus() {
                        return pendingFocus;
                    }
                });
                mSeasonList.setAdapter(seasonAdapter);
            }
        }
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof FocusChangedEvent) {
            onFocusChange(null, ((FocusChangedEvent) event).hasFocus);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            pendingFocus = true;
        } else {
            pendingFocus=false;
        }
    }

    @OnFocusChange({R.id.btnViewAll})
    protected void scaleView(View view, boolean hasFocus) {
        // While focus is pending, hand it from the view-all button to the selected toggle
        if (view.getId() == R.id.btnViewAll) {
            if (hasFocus) {
                if (pendingFocus && selectedToggleView != null) {
                    selectedToggleView.requestFocus();
                    pendingFocus = false;
                }
            }
        }
        AppLogger.log("Season card focus :" + view.getId());
        // Focused means 1.3, unfocused 1.0. The view-all button scales on both axes, while a
        // toggle grows only vertically and its X scale stays 1.
        float scale = hasFocus ? 1.3f : 1.0f;
        if (view.getId() == R.id.btnViewAll) {
            view.setScaleX(scale);
        } else {
            view.setScaleX(1f);
        }
        view.setScaleY(scale);
        // Z follows the scale, so a focused view is raised to 1.3 and draws above its unfocused
        // neighbours.
        view.setZ(scale);
    }

    @Override
    public void setData(MediaItem data) {

    }

    @Override
    public void setTrayData(TrayData trayData) {
        // The constant comes first, so a null tray layout is simply not equal and selects filter
        // mode.
        if ("allSeasons".equalsIgnoreCase(trayData.getTrayLayout())) {
            bindSeasonList(trayData, true, null);
            allSeasonsLayout = true;
        } else {
            AppLogger.log("TRAYVANNU " + trayData.getTrayLayout());
            bindFilterInfo(trayData);
            allSeasonsLayout = false;
        }
    }

    @OnClick(R.id.btnViewAll)
    protected void showGridViewALLScreen() {
        // The event carries no payload; the next-page API sits only in the button's tag.
        cardAdapter.sendEvent(new ViewAllClickEvent());
    }


    /**
     * Implemented inline in bindSeasonList and handed to SeasonListAdapter.
     */
    public interface SeasonListListener {
        void requestSelectedFocus();

        void onItemSelected(String data);

        boolean isPendingFocus();
    }
}
