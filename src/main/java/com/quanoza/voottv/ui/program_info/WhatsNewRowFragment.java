/*
 * Shows one horizontal row of media cards built from a ContentListResponse stored in the arguments
 * under "whatsNew" and titled by "viewall_title". The host activity must implement
 * ItemActionListener, because onAttach casts it. Every card click and selection is handed to that
 * listener. onCreateView rebuilds the row adapter from the arguments each time, and setItemsMargin
 * then sets the margin flag on every card.
 */
package com.quanoza.voottv.ui.program_info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BaseOnItemViewClickedListener;
import android.support.v17.leanback.widget.BaseOnItemViewSelectedListener;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.content.ContentListResponse;
import com.quanoza.voottv.data.model.media.MediaItem;
import com.quanoza.voottv.ui.adapters.CardAdapter;
import com.quanoza.voottv.ui.common.BaseRowFragment;
import com.quanoza.voottv.ui.home.CardPresenter;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WhatsNewRowFragment extends BaseRowFragment implements BaseOnItemViewClickedListener, BaseOnItemViewSelectedListener {
    @BindView(R.id.txtEpisode)
    public VegaTextView mEpisideTittle;
    @BindView(R.id.container_list)
    VerticalGridView mRowLyt;

    private ArrayObjectAdapter rowsAdapter;
    ItemActionListener listener;

    public ArrayList<MediaItem> getWhatsNewAssets() {
        // Returns null when the arguments, the response or its assets are missing; otherwise it
        // casts the assets' item list to ArrayList.
        if (getArguments() != null) {
            ContentListResponse response = getArguments().getParcelable("whatsNew");
            if (response != null && response.getAssets() != null) {
                return (ArrayList<MediaItem>) response.getAssets().getItems();
            }
        }
        return null;
    }

    private String getViewAllTitle() {
        // Falls back to an empty title when there are no arguments or no viewall_title entry.
        return getArguments() != null ? getArguments().getString("viewall_title", "") : "";
    }

    void setItemsMargin(boolean b) {
        // Only the first row is touched, and an empty adapter or card list makes this do nothing.
        if (rowsAdapter != null && rowsAdapter.size() > 0) {
            ListRow firstRow = (ListRow) rowsAdapter.get(0);
            CardAdapter adapter = (CardAdapter) firstRow.getAdapter();
            if (adapter != null) {
                List<MediaItem> mediaItemList = adapter.getItems();
                if (mediaItemList != null && mediaItemList.size() > 0) {
                    for (int j = 0; j < mediaItemList.size(); j++) {
                        mediaItemList.get(j).setIsMargin(b);
                    }
                    adapter.notifyItemRangeChanged(0, mediaItemList.size());
                }
            }
        }
    }

    public void setProgressVisible(boolean showProgress, View v) {
        // A null view throws at requireNonNull, while a layout without progress_img is ignored.
        CustomProgressBar progressBar = (CustomProgressBar) Objects.requireNonNull(v).findViewById(R.id.progress_img);
        if (progressBar != null) {
            if (showProgress) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ItemActionListener.
        listener = (ItemActionListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound only when the base class returns a view.
        if (v != null) {
            ButterKnife.bind(this, v);
        }
        // Each onCreateView call creates a fresh row adapter, so rows from an earlier view are not
        // carried over.
        rowsAdapter = new ArrayObjectAdapter(new CardPresenter(1));
        setAdapter(rowsAdapter);

        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);

        CardAdapter cardAdapter = new CardAdapter(getActivity(), null, 0);
        if (rowsAdapter != null)
            rowsAdapter.clear();
        cardAdapter.clear();
        // Without assets, the row list stays empty and the progress view is left as it was.
        if (getWhatsNewAssets() != null) {
            setProgressVisible(false, v);
            cardAdapter.addItems(getWhatsNewAssets());
            HeaderItem header = new HeaderItem(getViewAllTitle());
            if (rowsAdapter != null) {
                rowsAdapter.add(new ListRow(header, cardAdapter));
            }
            setAdapter(rowsAdapter);
            // Runs after the row is added, because it reads the cards from rowsAdapter's first
            // row.
            setItemsMargin(true);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the rows on destroy drops the card adapter built in onCreateView.
        if (rowsAdapter != null)
            rowsAdapter.clear();
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (listener != null) {
            listener.onItemClicked2(itemViewHolder, item, rowViewHolder, row);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        if (listener != null) {
            listener.onItemSelected2(itemViewHolder, item, rowViewHolder, row);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the grid's top padding to dpToPx(0, …) and its other sides to 0.
        mRowLyt.setPadding(0, DimensionUtils.dpToPx(0, getActivity()), 0, 0);
    }

    /**
     * Callbacks the host activity receives for each card click and selection in this row.
     */
    public interface ItemActionListener {
        void onItemClicked2(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row);

        void onItemSelected2(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row);
    }

}
