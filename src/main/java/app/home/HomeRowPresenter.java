/*
 * Leanback ListRowPresenter for home rows. It uses CustomRowHeaderPresenter for headers, marks
 * each row's item adapter as having stable ids, and hides the row header or the whole item grid
 * according to the layout names carried by the row's RailContent adapter. The two-argument
 * constructor also turns off the row shadow.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.RowPresenter;

import com.quanoza.voottv.home.CustomRowHeaderPresenter;

import app.browse.RailContent;
import app.tv.util.RailLayouts;
import app.util.DebugLog;

public class HomeRowPresenter extends ListRowPresenter {
  public static final String TAG = "k";
  public boolean hideHeader;

  public HomeRowPresenter(int focusZoomFactor) {
    super(focusZoomFactor);
    setHeaderPresenter(new CustomRowHeaderPresenter());
  }

  /**
   * Sets hideHeader, which makes isUsingDefaultShadow report false; the one-argument constructor
   * leaves both shadow settings at the Leanback defaults.
   */
  public HomeRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
    super(focusZoomFactor, useFocusDimmer);
    setShadowEnabled(false);
    hideHeader = true;
    setHeaderPresenter(new CustomRowHeaderPresenter());
  }

  @Override public boolean isUsingDefaultShadow() {
    if (hideHeader) return false;
    return super.isUsingDefaultShadow();
  }

  @Override public void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
    super.onBindRowViewHolder(vh, item);
    ListRow row = (ListRow) item;
    if (row != null) {
      ObjectAdapter adapter = row.getAdapter();
      if (adapter != null) {
        DebugLog.debugTagged(TAG, "adapter has stable Ids::" + adapter.hasStableIds());
        // Stable ids are forced on every bind, after the earlier value has been logged.
        adapter.setHasStableIds(true);
      }
    }
    applyRowVisibility(vh, row);
  }

  private void applyRowVisibility(RowPresenter.ViewHolder vh, ListRow row) {
    // Every bound row's adapter must be a RailContent, or this cast fails.
    final RailContent rail = (RailContent) row.getAdapter();
    if (rail == null || vh == null) return;
    String layout = rail.getLayout();
    String gridLayout = rail.getGridLayout();
    ViewGroup container = ((ListRowPresenter.ViewHolder) vh).getGridView();
    if (container != null) {
      // The grid is made visible first because row view holders are recycled; a holder last used
      // for an InvisibleCard row would otherwise stay hidden.
      container.setVisibility(View.VISIBLE);
    }
    if (!TextUtils.isEmpty(layout)) {
      switch (layout) {
        case "HeroCarouselRail":
        case "AssetMetaLayoutRail":
        case "SeasonsLayoutRail":
        case "EpisodesLayout":
        case "GridWithMetaRail":
        case "EpisodeLayoutRail":
        case "ChannelGridCardRail":
        case "ChannelAssetMetaLayoutRail":
          vh.getHeaderViewHolder()
              .view.setVisibility(View.GONE); // hide the row header for these layouts
          break;
        case "EPGRail":
          vh.getHeaderViewHolder().view.setVisibility(View.GONE);
          break;
        // InvisibleCard hides both the header and the item grid, so nothing of the row stays
        // visible.
        case "InvisibleCard":
          vh.getHeaderViewHolder().view.setVisibility(View.GONE);
          if (container != null) {
            container.setVisibility(View.GONE);
          }
          break;
      }
    }
    // The grid layout is checked separately from the layout, so either field alone can hide the
    // header.
    if (!TextUtils.isEmpty(gridLayout)) {
      switch (gridLayout) {
        case "ViewAllGrid":
        case "SeasonsGrid":
          vh.getHeaderViewHolder().view.setVisibility(View.GONE);
          break;
      }
    }
    // Alignment is applied by layout name even when that name is empty.
    RailLayouts.applyRailAlignment(layout, vh);
  }
}
