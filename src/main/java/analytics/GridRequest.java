/*
 * Chooses which card presenter renders each item in a row. getPresenter routes Asset items to
 * createPresenterForCard and two non-Asset types to subscription presenters, and returns null for
 * anything else. For an asset, a layout type on the asset itself is tried first, then the row's
 * layoutType. Combinations that match nothing fall through to StandardCardPresenter(0, compact).
 * The row's subscribeListener and compact flag go to the presenters whose constructors take them.
 */
package analytics;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.quanoza.voottv.base.cards.VTStandardCardView;
import com.quanoza.voottv.base.cards.VTViewAllCardView;

import app.asset.model.Asset;
import app.listener.SubscribeListener;
import app.subscription.model.GatewayInfo;
import app.subscription.model.PromoCard;
import app.subscription3.GatewayPresenter;
import app.subscription3.SubscriptionPresenter;
import app.ui.presenters.ChannelCardPresenter;
import app.ui.presenters.FavouriteChannelCardPresenter;

/**
 * The main {@link PresenterSelector} class responsible for providing card {@link Presenter}s.
 * Could be used for initialising the presenter by passing the initialised {@link Asset} item.
 */
public class GridRequest extends PresenterSelector {
    public static final String TAG = "GridRequest";
    /**
     * Row-level layout type; when it is null, only the asset's own type can select a specific
     * presenter.
     */
    public String layoutType;
    /**
     * Handed unchanged to the presenters that take it; null when the one-argument constructor is
     * used.
     */
    public SubscribeListener subscribeListener;
    /**
     * Stays false unless the three-argument constructor is used.
     */
    public boolean compact;


    public GridRequest(String layoutTypeValue) {
        super();
        this.layoutType = layoutTypeValue;
    }

    public GridRequest(String layoutTypeValue, SubscribeListener subscribeListener) {
        super();
        this.layoutType = layoutTypeValue;
        this.subscribeListener = subscribeListener;
    }

    public GridRequest(String layoutTypeValue, SubscribeListener subscribeListener, boolean isCompact) {
        super();
        this.layoutType = layoutTypeValue;
        this.subscribeListener = subscribeListener;
        compact = isCompact;
    }

    /**
     * Methods provides the appropriate presenter corresponding to the layoutType, i.e.
     * <ol>
     * <li>by the passed argument, and </li>
     * <li>the {@link #layoutType} passed on the initialisation of this instance.</li>
     * </ol>
     * Derivation of the layout type is based on the logic :
     * <ul>
     * <li>{@code null != asset && null != }{@link Asset#getLayoutType() }</li>
     * <li>{@code null != } {@link #layoutType}</li>
     * </ul>
     *
     * @param asset an instance of {@link Asset} from which the appropriate presenter is derived
     * @return an appropriate presenter based on the passed {@code asset}.
     */

    private Presenter createPresenterForCard(Asset asset) {
        // Shadows the field, so from here on this.layoutType means the row's type.
        String layoutType;

        //Asset object used preferentially.
        if (asset != null && asset.getLayoutType() != null) {
            layoutType = asset.getLayoutType();

            switch (layoutType) {
                case "ViewAllLarge":
                    return new ViewAllCardPresenter(VTViewAllCardView.TYPE_LARGE);
                case "ViewAllSmall":
                    return new ViewAllCardPresenter(VTViewAllCardView.TYPE_SMALL);
                case "ViewAllStandard":
                    return new ViewAllCardPresenter(VTViewAllCardView.TYPE_STANDARD);
                case "InvisibleCard":
                    return new InvisibleCardPresenter();
                case "ViewAllNoResultFoundCard":
                    return new NoResultCardPresenter(false);
                case "TabsNoResultFoundCard":
                    return new NoResultCardPresenter(true);
            }

        }
        if (this.layoutType != null) {

            layoutType = this.layoutType;
            switch (layoutType) {

                // Matching here is exact and case-sensitive; the first StandardCardPresenter
                // argument changes with the rail type, and compact is passed through unchanged.
                case "WatchNextRail":
                    return new StandardCardPresenter(VTStandardCardView.TYPE_SHOW, compact);
                case "ContinueWatchRail":
                    return new StandardCardPresenter(VTStandardCardView.TYPE_CW, compact);

                case "GridWithMetaRail":
                case "ContentCardRail":
                    return new StandardCardPresenter(VTStandardCardView.TYPE_STANDARD, compact);

                case "ChannelAssetMetaLayoutRail":
                case "AssetMetaLayoutRail":
                    return new ProgramInfoCardPresenter(subscribeListener);
                case "SeasonsLayoutRail":
                    return new SeasonCardPresenter();
                case "EpisodesLayout":
                    return new EpisodeCardPresenter(subscribeListener);
                case "ContentAroundContentRail":
                case "ContentAroundContentShowRail":
                    return new ClipsCardPresenter(true);
                case "HeaderWithTitle":
                    return new FilterCardPresenter();
                case "GenreRail":
                    return new GenreCardPresenter();
                case "ChannelGridCardRail":
                    return new ChannelCardPresenter(true);
                case "FeatureCardRail":
                    return new HeroRailCardPresenter();
                case "LiveEpgRail":
                    return new LiveChannelCardPresenter();
                case "OriginalRail":
                    return new OriginalCardPresenter();
                case "HeroCarouselRail":
                    return new HeaderRailCardPresenter();
                case "LiveEpgChannelRail":
                    return new EpgCardPresenter(subscribeListener);
                case "InvisibleCard":
                    return new InvisibleCardPresenter();
                case "ViewAllNoResultFoundCard":
                    return new NoResultCardPresenter(false);
                case "TabsNoResultFoundCard":
                    return new NoResultCardPresenter(true);
                case "EPGRail":
                    // A null asset breaks out of the switch to the default
                    // StandardCardPresenter(0, compact).
                    if (asset != null) {
                        if ("channelCardSmall".equals(asset.getLayoutType())) {
                            return new ChannelCardPresenter(false);
                        }
                        if ("channelCardFavourite".equals(asset.getLayoutType())) {
                            return new FavouriteChannelCardPresenter();
                        }
                        // A non-null asset that matches neither card type above gets variant 4.
                        return new StandardCardPresenter(VTStandardCardView.TYPE_HEADER, compact);
                    }
                    break;
            }

        }
        // The result for every unmatched path, including a null asset in a row with a null
        // layoutType.
        return new StandardCardPresenter(VTStandardCardView.TYPE_DEFAULT, compact);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The Asset check comes first, so an Asset item never reaches the subscription branches,
        // whatever the row type.
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            return createPresenterForCard(asset);
        } else if ("SubscriptionInfoFeature".equalsIgnoreCase(layoutType) && item instanceof PromoCard) {
            return new SubscriptionPresenter(subscribeListener);
        } else if ("SubscriptionGatewayTopCard".equalsIgnoreCase(layoutType) && item instanceof GatewayInfo) {
            return new GatewayPresenter(subscribeListener);
        }

        // Null for every other item and row-type combination, so callers must handle a missing
        // presenter.
        return null;
    }

}
