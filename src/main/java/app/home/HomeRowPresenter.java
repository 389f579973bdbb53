package app.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import c.r.k.b1;
import c.r.k.d1;
import c.r.k.i1;
import c.r.k.k2;

import com.quanoza.voottv.home.CustomRowHeaderPresenter;

import app.rail.RailContent;
import app.tv.util.RailLayouts;
import app.util.DebugLog;

public class HomeRowPresenter extends d1 {
  public static final String TAG = "k";
  public boolean hideHeader;

  public HomeRowPresenter(int focusZoomFactor) {
    super(focusZoomFactor);
    F(new CustomRowHeaderPresenter());
  }

  public HomeRowPresenter(int focusZoomFactor, boolean useFocusDimmer) {
    super(focusZoomFactor, useFocusDimmer);
    p0(false);
    hideHeader = true;
    F(new CustomRowHeaderPresenter());
  }

  @Override public boolean c0() {
    if (hideHeader) return false;
    return super.c0();
  }

  @Override public void x(k2.b vh, Object item) {
    super.x(vh, item);
    b1 row = (b1) item;
    if (row != null) {
      i1 adapter = row.h();
      if (adapter != null) {
        DebugLog.debugTagged(TAG, "adapter has stable Ids::" + adapter.f());
        adapter.q(true);
      }
    }
    applyRowVisibility(vh, row);
  }

  private void applyRowVisibility(k2.b vh, b1 row) {
    final RailContent rail = (RailContent) row.h();
    if (rail == null || vh == null) return;
    String layout = rail.getLayout();
    String gridLayout = rail.getGridLayout();
    ViewGroup container = ((d1.e_2) vh).u();
    if (container != null) {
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
          vh.d()
              .a_4.setVisibility(View.GONE); // hide the row header for these layouts
          break;
        case "EPGRail":
          vh.d().a_4.setVisibility(View.GONE);
          break;
        case "InvisibleCard":
          vh.d().a_4.setVisibility(View.GONE);
          if (container != null) {
            container.setVisibility(View.GONE);
          }
          break;
      }
    }
    if (!TextUtils.isEmpty(gridLayout)) {
      switch (gridLayout) {
        case "ViewAllGrid":
        case "SeasonsGrid":
          vh.d().a_4.setVisibility(View.GONE);
          break;
      }
    }
    RailLayouts.applyRailAlignment(layout, vh);
  }
}
