/*
 * Static helpers that tune Leanback grids on a browse screen: the outer VerticalGridView of rows,
 * each row's HorizontalGridView, and the views bound around the focused rail. Most methods pick
 * spacing, padding and a window alignment percent from a rail id or a menu view type, and return
 * early on null input. For the channels view type, bindCardViews shows a bottom panel for EPG
 * rails and updateEpgChannelCards fills two channel cards from the row before.
 * setAlignmentOffsetPercent and setWatchNextAlignment act only when the percent actually changes.
 */
package app.tv.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.VerticalGridView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.cards.VTChannelCardView;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.channels.VTChannelFavouriteCardView;

import app.asset.model.Asset;
import app.browse.RailContent;
import app.util.ImageUtils;
import app.util.ViewAnimations;
import e.k.b.m.menu.MenuItem;

import java.util.List;

public class RailLayouts {

    /**
     * Row spacing comes from program_info_vertical_spacing and top padding from margin_36. An
     * offset of 0 leaves only the alignment percent to place the focused row. A null grid is
     * ignored.
     */
    public static void applyProgramInfoLayout(VerticalGridView verticalGridView, MenuItem menuItem) {
        if (verticalGridView != null) {
            verticalGridView.setVerticalSpacing(verticalGridView.getResources().getDimensionPixelSize(R.dimen.program_info_vertical_spacing));
            verticalGridView.setPadding(0, verticalGridView.getResources().getDimensionPixelSize(R.dimen.margin_36), 0, 0);
            verticalGridView.setWindowAlignmentOffset(0);
        }
    }

    /**
     * Shrinks the top padding to margin_1 and clears the pixel alignment offset; vertical spacing
     * is left untouched.
     */
    public static void applyCompactPadding(VerticalGridView rowVerticalGrid) {
        if (rowVerticalGrid != null) {
            rowVerticalGrid.setPadding(0, rowVerticalGrid.getResources().getDimensionPixelSize(R.dimen.margin_1), 0, 0);
            rowVerticalGrid.setWindowAlignmentOffset(0);
        }
    }

    /**
     * With a non-null menu item of view type channels, the focused row aligns to the grid's low
     * edge. Any other view type clears the offset instead, and a null menu item leaves alignment
     * as it was.
     */
    public static void applyChannelsLayout(VerticalGridView rowVerticalGrid, MenuItem menuItem) {
        if (rowVerticalGrid != null) {
            rowVerticalGrid.setVerticalSpacing(rowVerticalGrid.getResources().getDimensionPixelSize(R.dimen.rows_vertical_spacing));
            rowVerticalGrid.setPadding(0, rowVerticalGrid.getResources().getDimensionPixelSize(R.dimen.margin_36), 0, 0);
            if (menuItem != null) {
                if ("channels".equals(menuItem.getViewType())) {
                    rowVerticalGrid.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_LOW_EDGE);
                } else {
                    rowVerticalGrid.setWindowAlignmentOffset(0);
                }
            }
        }
    }

    public static void applyCompactSpacing(VerticalGridView rowVerticalGrid) {
        if (rowVerticalGrid != null) {
            rowVerticalGrid.setVerticalSpacing(rowVerticalGrid.getResources().getDimensionPixelSize(R.dimen.margin_1));
            rowVerticalGrid.setWindowAlignmentOffset(0);
        }
    }

    /**
     * Unlike the other helpers there is no null check, so grid and content must be non-null. An
     * EpisodesLayout puts the focused row 16% down the grid and any other layout at 50%. On a 1080
     * px tall grid that is about 173 px versus 540 px.
     */
    public static void applyEpisodesAlignment(VerticalGridView rowVerticalGrid, RailContent content) {
        if ("EpisodesLayout".equals(content.getLayoutType())) {
            rowVerticalGrid.setWindowAlignmentOffset(0);
            rowVerticalGrid.setWindowAlignmentOffsetPercent(16f);
        } else {
            rowVerticalGrid.setWindowAlignmentOffset(0);
            rowVerticalGrid.setWindowAlignmentOffsetPercent(50f);
        }
    }

    /**
     * Sets where the focused card sits along a row, as a percent of its width; an empty rail id or
     * a null holder returns early. The holder must be a ListRowPresenter.ViewHolder or the cast
     * throws, and unlisted ids leave the percent as it was. For example, HeroCarouselRail at 43.4%
     * of a 1920 px row puts the focus point near 833 px.
     */
    public static void applyRailAlignment(String railId, RowPresenter.ViewHolder viewHolder) {
        if (TextUtils.isEmpty(railId) || viewHolder == null)
            return;
        HorizontalGridView rowVerticalGrid = ((ListRowPresenter.ViewHolder) viewHolder).getGridView();
        if (rowVerticalGrid == null) {
            return;
        }
        switch (railId) {
            case "HeroCarouselRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(43.4f);
                break;
            case "WatchNextRail":
            case "ContinueWatchRail":
            case "ChannelGridCardRail":
            case "GenreRail":
            case "ContentCardRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(17f);
                break;
            case "EPGRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(28f);
                break;
            case "LiveEpgRail":
            case "SubscriptionInfoFeature":
            case "FeatureCardRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(48.5f);
                break;
            case "OriginalRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(27.6f);
                break;
            case "ContentAroundContentShowRail":
            case "ContentAroundContentRail":
                rowVerticalGrid.setWindowAlignmentOffsetPercent(22f);
                break;
        }
    }


    /**
     * Fills the two channel cards in itemView from the row just before positionMH. This happens
     * only when that row's RailContent has layout EPGRail, compared ignoring case, and holds at
     * least two assets. The first asset then goes to the favourite card and the second to the
     * channel card. Otherwise both layouts are hidden, including at position 0, where the previous
     * index is -1. Each call builds fresh card wrappers over the same layouts.
     */
    public static void bindChannelCards(View itemView, int positionMH, ArrayObjectAdapter mHorGridRowAdapter, RowPresenter.ViewHolder viewHolder) {
        View favouriteChannelCardLayout;
        View channelCardLayout;
        if (itemView != null) {
            favouriteChannelCardLayout = itemView.findViewById(R.id.channel_favourite_card_layout);
            channelCardLayout = itemView.findViewById(R.id.channel_card_layout);
            Asset epgFirstAsset = null;
            Asset epgSecondAsset = null;
            RailContent prevRailContent;
            int positionPrevious = positionMH - 1;
            // The channel cards show the first two assets of the preceding EPG rail
            if (mHorGridRowAdapter != null && positionPrevious >= 0) {
                // Assumes each row in the adapter is a ListRow whose adapter is a RailContent;
                // anything else throws ClassCastException.
                prevRailContent = (RailContent) ((ListRow) mHorGridRowAdapter.get(positionPrevious)).getAdapter();
                if (prevRailContent != null) {
                    final String railId = prevRailContent.getLayoutType();
                    if ("EPGRail".equalsIgnoreCase(railId)) {
                        List<Asset> assetList = prevRailContent.getAssetList();
                        if (assetList != null && assetList.size() >= 2) {
                            epgFirstAsset = assetList.get(0);
                            epgSecondAsset = assetList.get(1);
                        }
                    }
                }
            }
            if (epgFirstAsset != null && epgSecondAsset != null) {
                favouriteChannelCardLayout.setVisibility(View.VISIBLE);
                channelCardLayout.setVisibility(View.VISIBLE);
                VTChannelFavouriteCardView vtChannelFavouriteCardView = new VTChannelFavouriteCardView(favouriteChannelCardLayout, false);
                vtChannelFavouriteCardView.setData(epgFirstAsset);
                VTChannelCardView vtChannelCardView = new VTChannelCardView(channelCardLayout, false, false);
                vtChannelCardView.setData(epgSecondAsset);
            } else {
                favouriteChannelCardLayout.setVisibility(View.GONE);
                channelCardLayout.setVisibility(View.GONE);
            }
        }
        if (viewHolder != null) {
            ListRowPresenter.ViewHolder rowsHero = (ListRowPresenter.ViewHolder) viewHolder;
            HorizontalGridView rowHorizontalGrid = rowsHero.getGridView();
            if (rowHorizontalGrid != null) {
                // A selection at index 1 or below, including -1 when nothing is selected, scrolls
                // smoothly to index 2; a selection at 2 or beyond stays where it is.
                if (rowsHero.getSelectedPosition() <= 1) {
                    rowHorizontalGrid.setSelectedPositionSmooth(2);
                }
            }
        }
    }



    /**
     * Hands the row's header view, a 250 ms duration and the bounds 0 and 200 to
     * ViewAnimations.animateTranslationX. Any non-empty rail id runs the same animation. A missing
     * holder or header holder returns without animating.
     */
    public static void applyRailAnimation(String railId, RowPresenter.ViewHolder viewHolder) {
        if (TextUtils.isEmpty(railId) || viewHolder == null)
            return;
        Presenter.ViewHolder presenterHolder = viewHolder.getHeaderViewHolder();
        if (presenterHolder == null)
            return;
        View view = presenterHolder.view;
        long duration = 250l;
        float start = 0f;
        float end = 200f;
        ViewAnimations.animateTranslationX(view, duration, start, end);
    }

    /**
     * Any null menuItem, grid, topView or bottomView returns at once. View types other than the
     * two checked below change nothing. The grid's layout params must be MarginLayoutParams for
     * the cast to succeed.
     */
    public static void bindCardViews(MenuItem menuItem, final String railId, VerticalGridView rowVerticalGrid, View topView, View bottomView, Asset asset, RowPresenter.ViewHolder viewHolder) {
        if(menuItem == null || rowVerticalGrid == null || topView == null || bottomView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams rowVerticalGridMLP = (ViewGroup.MarginLayoutParams) rowVerticalGrid.getLayoutParams();
        if ("channels".equals(menuItem.getViewType())) {
            // Every rail in the channels view gets 32%. Only EPG rails then show bottomView and
            // push the grid down by channel_tray_offset_top; other rails hide it and reset the top
            // margin to 0.
            rowVerticalGrid.setWindowAlignmentOffsetPercent(32f);
            if ("EPGRail".equalsIgnoreCase(railId)) {
                bottomView.setVisibility(View.VISIBLE);
                int marginTop = bottomView.getResources().getDimensionPixelSize(R.dimen.channel_tray_offset_top);
                rowVerticalGridMLP.topMargin = marginTop;

                ImageView channelImage = (ImageView) bottomView.findViewById(R.id.channel_image);
                VTTextView channelOnNow = (VTTextView) bottomView.findViewById(R.id.channel_on_now);
                VTTextView channelTimeStamp = (VTTextView) bottomView.findViewById(R.id.channel_time_stamp);
                VTTextView channelTitle = (VTTextView) bottomView.findViewById(R.id.channel_title);
                VTTextView channelText = (VTTextView) bottomView.findViewById(R.id.channel_text);
                VTTextView channelMetadata = (VTTextView) bottomView.findViewById(R.id.channel_metadata);

                if (asset != null) {
                    if (!TextUtils.isEmpty(asset.getImageURL())) {
                        ImageUtils.loadRoundedImage(channelImage, asset.getImageURL(), ImageUtils.SIZE_MEDIUM);
                    }
                    // These texts are fixed literals, not read from the asset; only the image
                    // comes from the asset, and it is skipped when the URL is empty.
                    channelOnNow.setText("On Now");
                    channelTimeStamp.setText("15:00 - 16:00");
                    channelTitle.setText("Content Title");
                    channelText.setText("S1 E1 - Episode Name");
                    channelMetadata.setText("30 mins | 15 | Eng | Drama | 2016");
                }
            } else {
                bottomView.setVisibility(View.GONE);
                int marginTop = 0;
                rowVerticalGridMLP.topMargin = marginTop;
            }
        } else if ("my-voot".equals(menuItem.getViewType())) {
            // Only WatchNextRail gets the masthead. Any other or empty id hides topView and goes
            // to 50% through setAlignmentOffsetPercent, which also clears the padding when the
            // percent changes.
            if (TextUtils.isEmpty(railId) || !"WatchNextRail".equalsIgnoreCase(railId)) {
                topView.setVisibility(View.GONE);
                setAlignmentOffsetPercent(rowVerticalGrid, 50f);
                return;
            }

            topView.setVisibility(View.VISIBLE);
            ImageView image = (ImageView) topView.findViewById(R.id.masthead_image);
            VTTextView title = (VTTextView) topView.findViewById(R.id.masthead_title);
            VTTextView text = (VTTextView) topView.findViewById(R.id.masthead_text);
            VTTextView metadata = (VTTextView) topView.findViewById(R.id.masthead_metadata);
            // The wave image is looked up in bottomView, not topView, and is set even when asset
            // is null.
            ImageView infoWave = (ImageView) bottomView.findViewById(R.id.masthead_wave);
            ImageUtils.setImageResource(infoWave, R.drawable.bg_masthead_wave);
            if (asset != null) {
                // The 70% alignment and its top padding apply only with a non-null asset; with a
                // null asset the masthead shows but the grid keeps its alignment.
                setWatchNextAlignment(rowVerticalGrid, 70f);
                if (!TextUtils.isEmpty(asset.getImageURL())) {
                    ImageUtils.loadRoundedImage(image, asset.getImageURL(), ImageUtils.SIZE_SMALL);
                }
                // An empty name, like empty detail metadata below, leaves the previous text in
                // place rather than clearing it.
                if (!TextUtils.isEmpty(asset.getName())) {
                    title.setText(asset.getName());
                }
                if(!TextUtils.isEmpty(asset.getFullTitle())) {
                    text.setVisibility(View.VISIBLE);
                    // Built from the season and episode label with a ':' separator, then the full
                    // title with ': ', each passed through MetadataFormatter.appendIfNotEmpty.
                    StringBuilder sb = new StringBuilder();
                    String seasonEpisode = MetadataFormatter.getSeasonEpisodeLabel(asset);
                    MetadataFormatter.appendIfNotEmpty(sb, seasonEpisode, ":");
                    MetadataFormatter.appendIfNotEmpty(sb, asset.getFullTitle(), ": ");
                    text.setText(sb);
                } else {
                    text.setVisibility(View.GONE);
                }
                String detailMeta = MetadataFormatter.getDetailMeta(asset);
                if(!TextUtils.isEmpty(detailMeta)) {
                    metadata.setText(detailMeta);
                }
            }
        }
    }

    /**
     * Refreshes channel cards only for a rail id of EPGRail, compared ignoring case, in the
     * channels view; a null menu item or grid does nothing. The adapter position becomes
     * positionMH, so bindChannelCards inspects the row directly above.
     */
    public static void updateEpgChannelCards(MenuItem menuItem, final String railId, VerticalGridView rowVerticalGrid, View itemView, RowPresenter.ViewHolder viewHolder, int adapterPosition, ArrayObjectAdapter mHorGridRowAdapter) {
        if(menuItem == null || rowVerticalGrid == null){
            return;
        }
        if ("channels".equals(menuItem.getViewType()) && "EPGRail".equalsIgnoreCase(railId)) {
            bindChannelCards(itemView, adapterPosition, mHorGridRowAdapter, viewHolder);
        }
    }

    /**
     * Uses an exact float comparison, so a repeated call with the current percent returns before
     * padding is touched. Otherwise it sets the percent and zeroes all padding, undoing the top
     * padding added by setWatchNextAlignment. For example, after setWatchNextAlignment(grid, 70f),
     * a call with 50f drops the padding, and a second 50f call changes nothing.
     */
    public static void setAlignmentOffsetPercent(VerticalGridView rowVerticalGrid, float alignmentOffsetPercent) {
        if(rowVerticalGrid == null) {
            return;
        }

        if (rowVerticalGrid.getWindowAlignmentOffsetPercent() == alignmentOffsetPercent) {
            return;
        }
        rowVerticalGrid.setWindowAlignmentOffsetPercent(alignmentOffsetPercent);
        rowVerticalGrid.setPadding(0, 0, 0, 0);
    }

    /**
     * Follows the same change-only rule, but the new percent comes with a top padding of
     * watch_next_padding_top. A grid that already sits at that percent does not get the padding
     * reapplied.
     */
    public static void setWatchNextAlignment(VerticalGridView rowVerticalGrid, float alignmentOffsetPercent) {
        if(rowVerticalGrid == null) {
            return;
        }

        if (rowVerticalGrid.getWindowAlignmentOffsetPercent() == alignmentOffsetPercent) {
            return;
        }
        rowVerticalGrid.setWindowAlignmentOffsetPercent(alignmentOffsetPercent);
        int paddingTop = rowVerticalGrid.getResources().getDimensionPixelSize(R.dimen.watch_next_padding_top);
        rowVerticalGrid.setPadding(0, paddingTop, 0, 0);
    }
}
