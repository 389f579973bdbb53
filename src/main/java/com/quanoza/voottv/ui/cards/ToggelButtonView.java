/*
 * Builds a row of season toggle buttons from a MediaItem and reports which one is chosen. setData
 * creates one RadioButton per season, labelled with the season number and tagged with the season
 * id, and adds it to the bound RadioGroup. The checked-change listener reads the tag of the
 * checked button and posts a SeasonFilterEvent with that id. It then restyles the buttons so only
 * the chosen one has the selected background. A null or empty season list shows the filter
 * container instead. The view-all button opens ViewAllActivity with is_from_view_grid set.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.SeasonFilterEvent;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.SeasonItem;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.viewall.ViewAllActivity;

import java.util.List;

public class ToggelButtonView extends BaseCardLayout {
    @BindView(R.id.rg_container)
    RadioGroup group;
    @BindView(R.id.filter_container)
    RelativeLayout mFilterContainer;
    @BindView(R.id.btnViewAll)
    VegaTextView mTvViewAll;
    Context context;
    private List<SeasonItem> seasonList;

    protected ToggelButtonView() {
        super(null);
    }


    /**
     * Rounds dp times screen density: 10dp at density 1.5 gives 15px, and 74dp at density 2.0
     * gives 148px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().density));
    }

    /**
     * Indexes group children by seasonList position, so it relies on one child per season in the
     * same order.
     */
    private void resetButtonBackgrounds() {
        for (int i = 0; i < seasonList.size(); i++) {
            if (group != null){
                group.getChildAt(i).setBackground(ContextCompat.getDrawable(context, R.drawable.bg_toggle_button_selector));
            }
        }
    }

    @OnClick(R.id.btnViewAll)
    public void onClickViewAll(View view) {
        Intent intent = new Intent(view.getContext(), ViewAllActivity.class);
        intent.putExtra("is_from_view_grid", true);
        getContext().startActivity(intent);
    }

    public void setData(MediaItem mediaItem) {
        context = group.getContext();

        // A null item skips button creation, but the listener below is still installed.
        if (mediaItem != null) {
            seasonList = mediaItem.getSeasonList();
            if (seasonList != null && seasonList.size() > 0) {
                for (int i = 0; i < seasonList.size(); i++) {
                    RadioButton rb = new RadioButton(context);
                    rb.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_toggle_button_selector));
                    rb.setText("" + seasonList.get(i).getSeasonNumber());
                    rb.setTag(seasonList.get(i).getSeasonId());
                    int size10dp = dpToPx(10, context);
                    rb.setPadding(size10dp, 0, size10dp, 0);
                    // With no button drawable the radio circle is not drawn, so only the
                    // background shows selection.
                    rb.setButtonDrawable(null);
                    rb.setGravity(Gravity.CENTER);
                    rb.setFocusable(true);
                    rb.setButtonDrawable(null);
                    rb.setWidth(dpToPx(74, context));
                    rb.setHeight(dpToPx(31, context));
                    rb.setTextColor(ContextCompat.getColor(context, R.color.white));
                    group.addView(rb); //the RadioButtons are added to the radioGroup instead of the layout

                }
            } else {
                mFilterContainer.setVisibility(View.VISIBLE);
            }
        }

        // Each setData call replaces the previous listener on the group.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selected = group.getCheckedRadioButtonId();
                // The button is looked up by the group's checked id through findViewById on this
                // layout.
                RadioButton rb = (RadioButton) findViewById(selected);
                String id = (String) rb.getTag();
                SeasonFilterEvent seasonFilterEvent = new SeasonFilterEvent();
                seasonFilterEvent.setSeasonId(id);
                eventBus.post(seasonFilterEvent);
                // The reset must come first; the other order would wipe the highlight just given
                // to the chosen button.
                resetButtonBackgrounds();
                rb.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_toggle_button_atoz));
            }
        });
    }

}
