/*
 * Shows one channel tab's items in a six-column leanback grid with a title above it. onCreate
 * builds the RelatedVideosPresenter, reads the TabData argument and creates the adapter.
 * onCreateView binds the views, registers this fragment as click and select listener, starts the
 * presenter and requests the tab's trays. Items arrive through onTrayItemsLoaded, which numbers
 * them and refills the grid. Selecting an item past the first row fades the title out and posts
 * focus and scroll events, and returning to the first row reverses this. Padding depends on two
 * shared flags: isExpanded, set by setCompactLayout, and isNormalLayout, set on selection.
 */
package com.quanoza.voottv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.support.v17.leanback.widget.FocusHighlight;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.VerticalGridPresenter;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.Analytics;
import com.quanoza.voottv.analytics.content.ContentTracker;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.response.ApiResponse;
import com.quanoza.voottv.data.model.response.ContentListResponse;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TabData;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.events.ui.FocusEvent;
import com.quanoza.voottv.events.ui.ScrollEvent;
import com.quanoza.voottv.events.ui.TabSelectedEvent;
import com.quanoza.voottv.ui.adapter.CardAdapter;
import com.quanoza.voottv.ui.cards.presenters.CardPresenter;
import com.quanoza.voottv.ui.common.BaseGridFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.DimensionUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class ChannelTabFragment extends BaseGridFragment implements OnItemViewClickedListener,
        OnItemViewSelectedListener, PlayerCallbacks.Listener {

    @BindView(R.id.channel_progress)
    public CustomProgressBar mProgressBar;

    @BindView(R.id.grid_frame)
    BrowseFrameLayout mFrameLayout;

    @BindView(R.id.channel_header)
    VegaTextView mChannelTittle;

    /**
     * Stays null when the fragment has no arguments, and then loadTabData requests nothing.
     */
    private TabData tabData;
    private RelatedVideosPresenter presenter;

    //to keep track of whether header is expanded or collapsed
    private boolean isExpanded = true;

    //to keep track whether channel title is visible or not
    private boolean isNormalLayout = true;


    //to keep track whether title has been collapsed or not
    private boolean titleCollapsed;

    /**
     * Set when an item opens program info. onDestroyView clears it along with the adapter, so a
     * re-created view reloads the trays.
     */
    private boolean itemClicked;

    /**
     * Created in onCreate, before any view exists, so tray results can be delivered into it as
     * soon as the view is present.
     */
    private ArrayObjectAdapter rowAdapter;
    /**
     * Creates a new instance of {@link ChannelTabFragment}
     */
    public static ChannelTabFragment newInstance(TabData tabData) {
        // The tab data travels in the arguments under "tab_data", and readArguments reads it back
        // in onCreate. Fragment arguments are kept when the fragment is re-created.
        ChannelTabFragment fragment = new ChannelTabFragment();
        Bundle args = new Bundle();
        args.putParcelable("tab_data", tabData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * applies paddings to grid view based on state
     */
    private void applyPadding(FragmentActivity activity) {
        // Both states keep a 120dp top on the title and a 153dp top on the grid, so the grid sits
        // under the title. Expanded puts the title at 50dp and the grid at 30dp from the left.
        // Otherwise the title moves to 65dp and the grid sits flush left.
        if (isExpanded) {
            mChannelTittle.setPadding(DimensionUtils.dpToPx(50, activity), DimensionUtils.dpToPx(120, activity), 0, 0);
            mFrameLayout.setPadding(DimensionUtils.dpToPx(30, activity), DimensionUtils.dpToPx(153, activity), 0, 0);
        } else {
            mChannelTittle.setPadding(DimensionUtils.dpToPx(65, activity), DimensionUtils.dpToPx(120, activity), 0, 0);
            mFrameLayout.setPadding(DimensionUtils.dpToPx(0, activity), DimensionUtils.dpToPx(153, activity), 0, 0);
        }
    }

    /**
     * Shows an error popup
     */
    private void showErrorDialog(int errorCode) {
        // getFragmentManager is null while the fragment is detached, and then no dialog is shown.
        if (getFragmentManager() != null) {
            ErrorFragment.newInstance(errorCode, true).show(getFragmentManager(), "error_dialog");
        }
    }

    @Override
    public void onTraysLoaded(LinkedHashMap<Integer, TrayData> trayMap) {

    }

    @Override
    public void onTrayResponse(TrayResponse response) {

    }

    @Override
    public void onApiResponse(ApiResponse response) {

    }

    @Override
    public void onErrorResponse(ErrorResponse response) {

    }

    /**
     * Open Program Info Activity
     */
    private void openProgramInfo(MediaItem item) {
        // Reports the screen and the item to analytics before launching. The extras carry the
        // whole item plus fields copied from it, and is_from_channel marks that the launch came
        // from this grid.
        Analytics.getInstance().trackScreen("NULL");
        ContentTracker.trackItem(item, null);
        Intent intent = new Intent(getActivity(), ProgramInfoActivity.class);
        intent.putExtra("media_type", item.getMediaType());
        intent.putExtra("show_tittle", item.getTitle());
        intent.putExtra("base_item", item);
        intent.putExtra("sbu", item.getSbu());
        intent.putExtra("is_from_channel", true);
        intent.putExtra("channel_name", item.getChannelName());
        startActivity(intent);
    }

    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public void onTaggedContentListLoaded(ContentListResponse contentResponse, String tag) {

    }

    @Override
    public void onContentListLoaded(ContentListResponse contentResponse) {

    }

    @Override
    public void onParcelableLoaded(Object parcelableObject) {

    }

    @Override
    public void onRowChanged(Integer rowNumber) {

    }

    /**
     * setups the vertical grid used
     */
    private void setupGrid() {
        // The false argument turns off dimming of unfocused cards. The six-column count matters
        // elsewhere: handleItemSelected treats positions from 6 upward as rows below the first.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE, false);
        gridPresenter.setNumberOfColumns(6);
        setGridPresenter(gridPresenter);

        CardPresenter presenter = new CardPresenter("channelGridTray");
        // Every card in the grid uses this one CardPresenter.
        rowAdapter = new ArrayObjectAdapter(presenter);
        setAdapter(rowAdapter);
    }


    /**
     * reads the arguments from bundle
     */
    private void readArguments() {
        if (getArguments() != null) {
            tabData = getArguments().getParcelable("tab_data");
        }
    }

    /**
     * loads the trays of the tab stored in {@code tabData}
     */
    private void loadTabData() {
        // Needs both the arguments and the presenter, which onCreate has prepared. After a click
        // the request is skipped until onDestroyView clears the flag along with the grid items.
        if ((tabData != null) && !itemClicked) {
            showProgress(true);
            presenter.loadTrays(tabData.getTabId(), 0, false, getTrayCount(), true);
        }
    }

    /**
     * returns the number of trays of this tab
     */
    private int getTrayCount() {
        // Assumes tabData is non-null. Its only caller checks that first.
        return tabData.getTrayCount();
    }



    @Override
    public void showProgress(boolean show) {
        // Before the view exists mProgressBar is unbound, so the call is ignored.
        if (getView() != null) {
            if (show) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMediaItemLoaded(MediaItem mediaItem) {

    }

    @Override
    public void onMediaItemUpdated(MediaItem mediaItem) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onWatchListStatus(boolean isWatchList) {

    }

    @Override
    public void onTrayItemsLoaded(long mediaItemId, String trayTitle, CardAdapter cardAdapter) {
        // Ignores null or empty results and results that arrive after the view is gone, so a
        // failed or late load leaves the current grid as it is.
        if ((cardAdapter != null) && (cardAdapter.getItems() != null) && (cardAdapter.getItems().size() > 0) && (getView() != null) && rowAdapter!=null) {
            // Each delivery replaces the grid contents rather than appending to them.
            rowAdapter.clear();
            List<MediaItem> mediaItems= cardAdapter.getItems();
            if(mediaItems!=null){
                // Each item's index is written into the item itself. For example, the seventh item
                // gets 6, and handleItemSelected reads that number to detect the second row.
                for(int index=0;index<mediaItems.size();index++){
                    if(mediaItems.get(index)!=null) {
                        mediaItems.get(index).setItemPosition(index);
                    }
                }
            }
            rowAdapter.addAll(0,cardAdapter.getItems());
            // The title is shown and set only when a tray title arrives. Otherwise the header
            // keeps its previous state.
            if (trayTitle != null && mChannelTittle != null) {
                mChannelTittle.setVisibility(View.VISIBLE);
                mChannelTittle.setText(trayTitle);
            }

        }
    }

    @Override
    public void onTrayLoadFailed() {
        // A failed tray load only raises the error dialog, and the grid keeps whatever it already
        // shows.
        showErrorDialog(4);
    }

    @Override
    public void onLoadCancelled() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onTrayLoaded(int trayPosition, TrayData trayData) {

    }

    /**
     * handle click event
     *
     * @param itemViewHolder the view holder
     * @param item           {@link MediaItem} the card clicked
     */
    public void handleItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item != null && (item instanceof MediaItem)) {
            // Set before launching, so loadTabData is suppressed from this point on.
            itemClicked=true;
            MediaItem mItem = (MediaItem) item;
            openProgramInfo(mItem);
        }
    }

    /**
     * handle focus event
     *
     * @param itemViewHolder the view holder
     * @param item           {@link MediaItem} the card selected
     */
    public void handleItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item != null) {
            // The item is cast without an instanceof check. The grid must therefore hold only
            // MediaItems, which is all onTrayItemsLoaded adds.
            int mediaPosition = ((MediaItem) item).getItemPosition();
            FragmentActivity activity = getActivity();
            if (activity != null && getView() != null) {
                // The selected position is posted on every selection, whichever branch follows.
                eventBus.post(new TabSelectedEvent(mediaPosition));
                // With six columns, position 6 or higher means a row below the first. For example,
                // position 8 (third card of the second row) fades the title out and sets the
                // grid's top padding to 0 with 30dp on the left.
                if (mediaPosition >= 6) {
                    isNormalLayout = false;
                    titleCollapsed = true;
                    AnimationUtils2.fadeView(true, mChannelTittle);
                    mFrameLayout.setPadding(DimensionUtils.dpToPx(30, activity), 0, 0, 0);

                    eventBus.post(new FocusEvent(true));
                    eventBus.post(new ScrollEvent(true));
                } else {
                    // Runs only when the title was previously collapsed, so moving within the
                    // first row does not replay the fade and events each time.
                    if (titleCollapsed) {
                        titleCollapsed = false;
                        isNormalLayout = true;
                        AnimationUtils2.fadeView(false, mChannelTittle);
                        // Restores the padding for the current isExpanded state, because the
                        // collapse branch overwrote the grid padding directly.
                        applyPadding(activity);

                        eventBus.post(new FocusEvent(false));
                        eventBus.post(new ScrollEvent(false));
                    }
                }
            }
        }
    }

    /**
     * Sets the expansion state of the header and updates the paddings
     *
     * @param isCompact new value for {@code isExpanded}
     */
    public void setCompactLayout(boolean isCompact) {
        // The argument is stored as isExpanded, so true here produces the expanded padding in
        // applyPadding.
        this.isExpanded = isCompact;
        FragmentActivity activity = getActivity();
        // Before the view exists the flag is still stored, so the applyPadding call in
        // onCreateView picks it up later.
        if (mFrameLayout != null && activity != null) {
            if (isCompact) {
                if (isNormalLayout) {
                    applyPadding(activity);
                    AnimationUtils2.fadeView(false, mChannelTittle);
                } else {
                    // While the title is collapsed, the grid keeps a top padding of 0 and only its
                    // left inset changes, to 45dp here.
                    mFrameLayout.setPadding(DimensionUtils.dpToPx(45, activity), DimensionUtils.dpToPx(0, activity), 0, 0);
                }
            } else {
                if (isNormalLayout) {
                    mFrameLayout.setPadding(DimensionUtils.dpToPx(0, activity), DimensionUtils.dpToPx(153, activity), 0, 0);
                } else {
                    mFrameLayout.setPadding(DimensionUtils.dpToPx(0, activity), DimensionUtils.dpToPx(0, activity), 0, 0);
                }
                // The title padding is updated even while the title is hidden, so it is placed
                // correctly when it fades back in.
                mChannelTittle.setPadding(DimensionUtils.dpToPx(65, activity), DimensionUtils.dpToPx(120, activity), 0, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the eventBus and repository fields from BaseGridFragment. The presenter must exist
        // before onCreateView starts it and loadTabData uses it.
        presenter = new RelatedVideosPresenter(this, eventBus, repository);
        readArguments();
        setupGrid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            ButterKnife.bind(this, root);
        }
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
        // The presenter is started before loadTabData asks it for trays.
        presenter.start();
        applyPadding(getActivity());
        loadTabData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter drops the items along with the destroyed view. Items loaded later
        // fill the adapter again.
        if(rowAdapter!=null){
            rowAdapter.clear();
        }
        itemClicked = false;
        if (presenter != null) {
            presenter.stop();
            presenter.destroy();
        }
    }


    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemClicked(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Object row) {
        handleItemSelected(itemViewHolder, item, rowViewHolder, (Row) row);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getView()!=null && getActivity()!=null){
            AppLogger.log("is drawer open");
        }
    }

}
