/*
 * Models one media item as a plain data holder. Fields annotated with @SerializedName are mapped
 * from JSON keys by Gson, and most of the other fields are set through public setters. The object
 * moves between Android components as a Parcelable, so the Parcel constructor and writeToParcel
 * must read and write the same fields in the same order. The type checks compare mediaType in two
 * ways: with VTMediaType names, ignoring case, or with lists fetched from ConfigManager on every
 * call, matching case exactly. The image URL getters put a ConfigManager base URL in front of
 * stored paths, and copyPlaybackData merges playback fields from a second Asset, taking single
 * URLs from its first playback profile.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quanoza.voottv.base.model.VTMediaType;

import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.constants.annotation.EventField;

import java.util.HashMap;
import java.util.List;

/**
 * Asset Model
 */
public class Asset extends ParcelableBase {

    @SerializedName("id")
    public String id;

    @SerializedName("etag")
    public String etag;

    @SerializedName("mediaType")
    public String mediaType;

    @SerializedName("mediaSubType")
    public String mediaSubType;

    @SerializedName("name")
    public String name;

    @SerializedName("fullTitle")
    public String fullTitle;

    @SerializedName("shortTitle")
    public String shortTitle;

    @SerializedName("fullSynopsis")
    public String fullSynopsis;

    @SerializedName("SBU")
    public String sbu;

    @SerializedName("entryId")
    public String entryId;

    @SerializedName("showId")
    public String showId;

    @SerializedName("showName")
    public String showName;

    @SerializedName("seasonName")
    public String seasonName;

    @SerializedName("showImage")
    public String showImage;

    @SerializedName("seasonId")
    public String seasonId;

    @SerializedName("imageUri")
    public String imageUri;

    @SerializedName("image16x9")
    public String image16x9;

    @SerializedName("season")
    public String season;

    @SerializedName("episode")
    public String episode;

    @SerializedName("telecastDate")
    public String telecastDate;

    @SerializedName("age")
    public String age;

    @SerializedName("contentDescriptor")
    public String contentDescriptor;

    @SerializedName("languages")
    public List<String> languageList;

    @SerializedName("genres")
    public List<String> genreList;

    @SerializedName("channelId")
    public String channelId;

    /**
     * Boxed Long rather than long, so fromTime and toTime can be null when unset. Parceling keeps
     * that null through writeValue and readValue, unlike the primitive duration and position
     * fields, which default to 0.
     */
    @SerializedName("fromTime")
    public Long fromTime;

    @SerializedName("toTime")
    public Long toTime;

    @SerializedName("fileId")
    public String fileId;

    @SerializedName("multiTrackAudioEnabled")
    public boolean multiTrackAudioEnabled;

    @SerializedName("duration")
    public long duration;

    @SerializedName("position")
    public long position;

    @SerializedName("externalId")
    public String externalId;

    @SerializedName("profileUrl")
    public String profileUrl;

    @SerializedName("drmLicenseUri")
    public String drmLicenseUri;

    /**
     * No getter is declared for updated; copyPlaybackData copies it from another Asset and
     * parceling carries it.
     */
    @SerializedName("updated")
    public long updated;

    @SerializedName("isDVREnabled")
    public boolean isDVREnabled;

    @SerializedName("releaseYear")
    public String releaseYear;

    @SerializedName("contributors")
    public List<String> contributors;

    @SerializedName("defaultLanguage")
    public String defaultLanguage;

    @SerializedName("deeplinkUrl")
    public String deeplinkUrl;

    @SerializedName("isPremium")
    public boolean isPremium;

    @SerializedName("badgeType")
    public int badgeType;

    @SerializedName("badgeName")
    public String badgeName;

    @SerializedName("programId")
    public String programId;

    @SerializedName("jioMediaId")
    public String jioMediaId;

    /**
     * The JSON key differs from the field name, so searching for the key will not find this field
     * by name; isOldAsset() returns it.
     */
    @SerializedName("oldJioAsset")
    public boolean isOldAsset;

    /**
     * Playback profiles as received in JSON. They are exposed through getMediaProfileList rather
     * than a getter named after the field. copyPlaybackData reads them, and the first entry
     * supplies profileUrl, drmLicenseUri and fileId.
     */
    @SerializedName("profileUrls")
    public List<PlaybackProfile> profileUrls;

    public long introStart;

    public long introEnd;

    public long recapStart;

    public long recapEnd;

    public long creditStart;

    public long creditEnd;

    /**
     * Filled by copyPlaybackData with one entry per non-null playback profile, mapping the profile
     * key to its file id. It and priority are not written by writeToParcel, so an Asset rebuilt
     * from a Parcel has this map null and priority 0.
     */
    public HashMap<String, String> assetMediaHasMap;
    public long priority;
    public String layoutType;
    public TabItem seasonTab;
    public List<Tray> seasonTrays;
    /**
     * Nested Assets: parceling writes and reads these lists with Asset.CREATOR, so each element is
     * parceled recursively using the same field order.
     */
    public List<Asset> seasonList;
    public List<Asset> epgDataList;
    public String headerTitle;
    public boolean isLastItem;
    @EventField public int mEventType;
    public List<SortOption> sortList;
    public FilterItem filter;
    public List<SortOption> selectedSortItemList;
    public boolean isAlgoliaSearch;
    public boolean isFavorite;
    public boolean isFromRecommendation;
    public boolean isFromCarousel;
    public int carouselAssetPosition;
    public boolean isSubtitleAvailable;
    public String defaultSubtitleLanguage;
    public List<String> subtitleTracks;
    public boolean isLoadAssetDetails;
    public boolean isHandleBackNavigation;
    public String deeplinkSource;
    public String selectedSeasonId;
    public boolean isFromSearch;

    @SerializedName("graceNoteId")
    public String graceNoteId;

    @SerializedName("graceNoteType")
    public String graceNoteType;

    @SerializedName("recType")
    public String recType;

    @SerializedName("showMarketType")
    public String showMarketType;

    @SerializedName("assetMarketType")
    public String assetMarketType;

    @SerializedName("sampledCount")
    public long sampledCount;

    @SerializedName("uploadTime")
    public long uploadTime;

    @SerializedName("isHLSEnabled")
    public boolean isHLSEnabled;

    // DAI enabled  flags
    @SerializedName("isDAIEnabled")
    public boolean isDAIEnabled;

    public String mediaFormat;

    public String getDeeplinkSource() {
        return deeplinkSource;
    }

    public void setDeeplinkSource(String source) {
        this.deeplinkSource = source;
    }

    public boolean isHandleBackNavigation() {
        return isHandleBackNavigation;
    }

    public void setHandleBackNavigation(boolean handleBackNavigation) {
        isHandleBackNavigation = handleBackNavigation;
    }

    public boolean isLoadAssetDetails() {
        return isLoadAssetDetails;
    }

    public void setLoadAssetDetails(boolean loadAssetDetails) {
        isLoadAssetDetails = loadAssetDetails;
    }

    public boolean isSubtitleAvailable() {
        return isSubtitleAvailable;
    }

    public void setSubtitleAvailable(boolean subtitleAvailable) {
        isSubtitleAvailable = subtitleAvailable;
    }

    public String getDefaultSubtitleLanguage() {
        return defaultSubtitleLanguage;
    }

    public void setDefaultSubtitleLanguage(String defaultSubtitleLanguage) {
        this.defaultSubtitleLanguage = defaultSubtitleLanguage;
    }


    public List<String> getSubtitleTracks() {
        return subtitleTracks;
    }

    public void setSubtitleTracks(List<String> subtitleTracks) {
        this.subtitleTracks = subtitleTracks;
    }

    public List<SortOption> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortOption> sortList) {
        this.sortList = sortList;
    }

    public FilterItem getFilter() {
        return filter;
    }

    public void setFilter(FilterItem filter) {
        this.filter = filter;
    }

    public List<SortOption> getSelectedSortItemList() {
        return selectedSortItemList;
    }

    public void setSelectedSortItemList(List<SortOption> selectedSortItemList) {
        this.selectedSortItemList = selectedSortItemList;
    }

    public String getSelectedSeasonId() {
        return selectedSeasonId;
    }

    public void setSelectedSeasonId(String selectedSeasonId) {
        this.selectedSeasonId = selectedSeasonId;
    }

    public boolean isAlgoliaSearch() {
        return isAlgoliaSearch;
    }

    public void setAlgoliaSearch(boolean algoliaSearch) {
        isAlgoliaSearch = algoliaSearch;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isFromRecommendation() {
        return isFromRecommendation;
    }

    public void setFromRecommendation(boolean fromRecommendation) {
        isFromRecommendation = fromRecommendation;
    }

    public boolean isFromCarousel() {
        return isFromCarousel;
    }

    public void setFromCarousel(boolean fromCarousel) {
        isFromCarousel = fromCarousel;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public int getCarouselAssetPosition() {
        return carouselAssetPosition;
    }

    public void setCarouselAssetPosition(int carouselAssetPosition) {
        this.carouselAssetPosition = carouselAssetPosition;
    }

    public int getEventType() {
        return mEventType;
    }

    public void setEventType(int eventType) {
        mEventType = eventType;
    }

    public List<Asset> getEpgDataList() {
        return epgDataList;
    }

    public void setEpgDataList(List<Asset> epgDataList) {
        this.epgDataList = epgDataList;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public TabItem getSeasonTab() {
        return seasonTab;
    }

    public void setSeasonTab(TabItem seasonTab) {
        this.seasonTab = seasonTab;
    }

    public List<Tray> getSeasonTrays() {
        return seasonTrays;
    }

    /**
     * The parameter is named seasonList but it sets seasonTrays; the separate seasonList field is
     * set by setSeasonList.
     */
    public void setSeasonTrays(List<Tray> seasonList) {
        this.seasonTrays = seasonList;
    }

    public List<Asset> getSeasonList() {
        return seasonList;
    }

    public void setSeasonList(List<Asset> seasonList) {
        this.seasonList = seasonList;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Long getFromTime() {
        return fromTime;
    }

    public void setFromTime(Long fromTime) {
        this.fromTime = fromTime;
    }

    public Long getToTime() {
        return toTime;
    }

    public void setToTime(Long toTime) {
        this.toTime = toTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaSubType() {
        return mediaSubType;
    }

    public void setMediaSubType(String mediaSubType) {
        this.mediaSubType = mediaSubType;
    }

    /**
     * getName() returns Title/name of the Asset
     *
     * @return name of the Asset
     */
    public String getName() {
        return name;
    }

    /**
     * setName() allows user to set name/Title of the Asset
     *
     * @param name takes a string value
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getFullTitle() that returns full Title name of the Asset
     *
     * @return full Title name of the Asset
     */
    public String getFullTitle() {
        return fullTitle;
    }

    /**
     * setFullTitle() sets full Title name of the Asset
     *
     * @param title of the Asset
     */
    public void setFullTitle(String title) {
        fullTitle = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * getFullSynopsis() that returns full Description of the Asset
     *
     * @return full Description of the Asset
     */
    public String getFullSynopsis() {
        return fullSynopsis;
    }

    /**
     * setFullSynopsis() sets the full Description of the Asset
     *
     * @param synopsis String value setter
     */
    public void setFullSynopsis(String synopsis) {
        fullSynopsis = synopsis;
    }

    public String getSbu() {
        return sbu;
    }

    /**
     * setSbu() sets SBU
     *
     * @param sbu SBU
     */
    public void setSbu(String sbu) {
        this.sbu = sbu;
    }

    public String getEntryId() {
        return entryId;
    }

    /**
     * setEntryId setter
     *
     * @param entryId entry id
     */
    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /**
     * setImageUri setter
     *
     * @param imgUriArgs string
     */
    public void setImageUri(String imgUriArgs) {
        this.imageUri = imgUriArgs;
    }

    public String getShowId() {
        return showId;
    }

    /**
     * getShowName
     *
     * @return String
     */
    public String getShowName() {
        return showName;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    /**
     * @return String
     */
    public String getImageURL() {
        // Joins the configured base URL and imageUri directly, adding no separator. For example,
        // base "B/" with imageUri "p.jpg" gives "B/p.jpg", while base "B" gives "Bp.jpg".
        String imgBase = ConfigManager.getInstance().getBaseUrl(false);

        // TextUtils.isEmpty treats null and "" alike, so a missing base URL or a missing imageUri
        // yields null; callers must handle null before loading an image.
        return !TextUtils.isEmpty(imgBase) && !TextUtils.isEmpty(imageUri)
                ? imgBase + imageUri : null;
    }

    /**
     * @return show image url
     */
    public String getShowImageURL() {
        // Same rule as getImageURL but using showImage, so an asset with an empty showImage yields
        // null even when imageUri is set.
        String imgBase = ConfigManager.getInstance().getBaseUrl(false);

        return !TextUtils.isEmpty(imgBase) && !TextUtils.isEmpty(showImage)
                ? imgBase + showImage : null;
    }

    /**
     * getImageUri() returns the Asset Image Uri as string
     *
     * @return Asset Image Uri as string
     */
    public String getImageUri() {
        return imageUri;
    }

    public String getEtag() {
        return etag;
    }

    public String getImageURL16x9() {
        String imgBase = ConfigManager.getInstance().getBaseUrl(false);
        // Same concatenation using image16x9; the result is null when either part is null or
        // empty.
        return !TextUtils.isEmpty(imgBase) && !TextUtils.isEmpty(image16x9) ? imgBase + image16x9 : null;
    }

    /**
     * getDuration() returns the Asset Total duration in long
     *
     * @return long of total duration of Asset
     */
    public long getDuration() {
        return duration;
    }

    /**
     * setDuration() setter that receives total duration of asset
     *
     * @param duration in long
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * getPosition()
     *
     * @return long
     */
    public long getPosition() {
        return position;
    }

    /**
     * setPosition()
     */
    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * getSeason()
     *
     * @return string
     */
    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getTelecastDate() {
        return telecastDate;
    }

    public void setTelecastDate(String telecastDate) {
        this.telecastDate = telecastDate;
    }

    public String getAge() {
        return age;
    }

    public List<String> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
    }

    public List<String> getGenreList() {
        return genreList;
    }

    public String getContentDescriptor() {
        return contentDescriptor;
    }

    /**
     * getFileId()
     *
     * @return id not URL
     */
    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public boolean isMultiTrackAudioEnabled() {
        return multiTrackAudioEnabled;
    }

    public void setMultiTrackAudioEnabled(boolean multiTrackAudioEnabled) {
        this.multiTrackAudioEnabled = multiTrackAudioEnabled;
    }

    public String getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(String mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    /**
     * getExternalId()
     *
     * @return String
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * @param externalId string
     */
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * getProfileUrl
     *
     * @return string
     */
    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * @param profileUrlArg string
     */
    public void setProfileUrl(String profileUrlArg) {
        this.profileUrl = profileUrlArg;
    }

    /**
     * getDrmLicenseUri()
     *
     * @return string
     */
    public String getDrmLicenseUri() {
        return drmLicenseUri;
    }

    /**
     * setDrmLicenseUri
     */
    public void setDrmLicenseUri(String drmLicenseUri) {
        this.drmLicenseUri = drmLicenseUri;
    }

    /**
     * isDVREnabled()
     *
     * @return boolean
     */
    public boolean isDVREnabled() {
        return isDVREnabled;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public void setReleaseYear(String releaseYearArgs) {
        releaseYear = releaseYearArgs;
    }

    public List<String> getContributors() {
        return contributors;
    }

    /**
     * getDefaultLanguage()
     *
     * @return string
     */
    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * getDeeplinkUrl()
     *
     * @return String
     */
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    /**
     * setDeeplinkUrl()
     *
     * @param deeplinkUrl String
     */
    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /**
     * getBadgeType()
     *
     * @return int
     */
    public int getBadgeType() {
        return badgeType;
    }

    /**
     * setBadgeType
     *
     * @param badgeType int
     */
    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    /**
     * getProgramId()
     *
     * @return String
     */
    public String getProgramId() {
        return programId;
    }

    /**
     * setProgramId
     *
     * @param programId String
     */
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getJioMediaId() {
        return this.jioMediaId;
    }

    /**
     * getBadgeName()
     *
     * @return String
     */
    public String getBadgeName() {
        return badgeName;
    }

    /**
     * setBadgeName
     *
     * @param badgeName String
     */
    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public HashMap<String, String> getAssetMediaHasMap() {
        return assetMediaHasMap;
    }

    public void setAssetMediaHasMap(HashMap<String, String> hasMap) {
        assetMediaHasMap = hasMap;
    }

    /**
     * isDAIEnabled()
     *
     * @return boolean
     */
    public boolean isDAIEnabled() {
        return isDAIEnabled;
    }

    /**
     * setDAIEnabled()
     *
     * @param daiEnabled boolean
     */
    public void setDAIEnabled(boolean daiEnabled) {
        isDAIEnabled = daiEnabled;
    }

    public boolean isOldAsset() {
        return isOldAsset;
    }

    /**
     * Returns the profileUrls list reference itself, so changes a caller makes to the returned
     * list show up in this Asset.
     */
    public List<PlaybackProfile> getMediaProfileList() {
        return profileUrls;
    }

    /**
     * getIntroStart()
     *
     * @return long
     */
    public long getIntroStart() {
        return introStart;
    }

    /**
     * getIntroEnd()
     *
     * @return long
     */
    public long getIntroEnd() {
        return introEnd;
    }

    /**
     * getRecapStart()
     *
     * @return long
     */
    public long getRecapStart() {
        return recapStart;
    }

    /**
     * getRecapEnd()
     *
     * @return long
     */
    public long getRecapEnd() {
        return recapEnd;
    }

    public long getCreditStart() {
        return creditStart;
    }

    public long getCreditEnd() {
        return creditEnd;
    }

    public String getRecType() {
        return recType;
    }

    public String getGraceNoteId() {
        return graceNoteId;
    }

    public String getGraceNoteType() {
        return graceNoteType;
    }

    /**
     * @return long
     */
    public long getUploadTime() {
        return uploadTime;
    }

    public boolean isHLSEnabled() {
        return this.isHLSEnabled;
    }

    public void setHLSEnabled(boolean hlsEnabled) {
        isHLSEnabled = hlsEnabled;
    }

    /**
     * isEpisodeAsset() for Tray Episode media type asset
     *
     * @return boolean
     */
    public boolean isEpisodeAsset() {
        // Compares the VTMediaType name with mediaType, ignoring case. equalsIgnoreCase returns
        // false for a null mediaType, so no null check is needed. isMovieAsset and isCACAsset
        // follow the same pattern.
        return VTMediaType.EPISODE.getName().equalsIgnoreCase(mediaType);
    }

    /**
     * isMovieAsset() for Tray Movie media type asset
     *
     * @return boolean
     */
    public boolean isMovieAsset() {
        return VTMediaType.MOVIE.getName().equalsIgnoreCase(mediaType);
    }

    /**
     * isCACAsset() for CAC media type asset
     *
     * @return boolean
     */
    public boolean isCACAsset() {
        return VTMediaType.CAC.getName().equalsIgnoreCase(mediaType);
    }

    /**
     * isLive()
     *
     * @return true if the asset is Live else false
     */
    public boolean isLive() {
        // Fetches the live type list from ConfigManager on each call, so a config change is seen
        // on the next check without rebuilding the asset.
        List<String> liveMediaTypes = ConfigManager.getInstance().getLiveMediaTypes();
        // Returns false when mediaType is null or empty or the configured list is empty, so an
        // asset with no type is never reported as live.
        if (!TextUtils.isEmpty(mediaType) && AppUtils.isListNotEmpty(liveMediaTypes)) {
            for (String type : liveMediaTypes) {
                // Matching is exact and case-sensitive, unlike isEpisodeAsset: mediaType "abc"
                // does not match a configured entry "ABC". A null entry in the list simply never
                // matches.
                if (mediaType.equals(type)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * isNonPlayable
     *
     * @return boolean
     */
    public boolean isNonPlayable() {
        // Same scan as isLive, but against the non-playable list. Being absent from this list does
        // not make an asset playable; isPlayable decides that from its own list.
        List<String> nonPlayableTypes = ConfigManager.getInstance().getNonPlayableMediaTypes();
        if (!TextUtils.isEmpty(mediaType) && AppUtils.isListNotEmpty(nonPlayableTypes)) {
            for (String type : nonPlayableTypes) {
                if (mediaType.equals(type)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * isPlayable()
     *
     * @return true if the asset is Playable
     */
    public boolean isPlayable() {
        // Exact, case-sensitive scan of the configured playable list. It returns false for a null
        // or empty mediaType or an empty list.
        List<String> playableTypeList = ConfigManager.getInstance().getPlayable();
        if (!TextUtils.isEmpty(mediaType) && AppUtils.isListNotEmpty(playableTypeList)) {
            for (String type : playableTypeList) {
                if (mediaType.equals(type)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * isLiveDvr()
     *
     * @return True if the asset is Live and DVR else false
     */
    public boolean isLiveDvr() {
        // Both conditions must hold: a live type with isDVREnabled false returns false, and so
        // does a DVR flag on a non-live type.
        return isLive() && isDVREnabled;
    }

    /**
     * isPlayableOrLive()
     *
     * @return True if the asset mediaType is Playable or Live else false
     */
    public boolean isPlayableOrLive() {
        // isPlayable is tried first and isLive runs only when it returns false, so a playable
        // asset costs one config lookup and any other asset costs two.
        return isPlayable() || isLive();
    }

    /**
     * getSampledCount()
     *
     * @return long
     */
    public long getSampledCount() {
        return sampledCount;
    }

    /**
     * This method returns first element in GenreList present in response
     *
     * @return String
     */
    public String getDefaultGenre() {
        // Returns null rather than an empty string when genreList is null or empty, so callers
        // must check before using the result.
        if (genreList != null && !genreList.isEmpty()) {
            return genreList.get(0);
        }
        return null;
    }

    public String getShowMarketType() {
        return showMarketType;
    }

    public String getAssetMarketType() {
        return assetMarketType;
    }


    /**
     * Leaves every field at its Java default (null, 0 or false); Gson can create instances through
     * this constructor before filling the annotated fields.
     */
    public Asset() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * and corrupts the rebuilt Asset.
     */
    public Asset(Parcel in) {
        id = in.readString();
        etag = in.readString();
        mediaType = in.readString();
        mediaSubType = in.readString();
        name = in.readString();
        fullTitle = in.readString();
        shortTitle = in.readString();
        fullSynopsis = in.readString();
        sbu = in.readString();
        entryId = in.readString();
        showId = in.readString();
        showName = in.readString();
        seasonName = in.readString();
        showImage = in.readString();
        seasonId = in.readString();
        imageUri = in.readString();
        image16x9 = in.readString();
        season = in.readString();
        episode = in.readString();
        telecastDate = in.readString();
        age = in.readString();
        contentDescriptor = in.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so a null
        // list stays null rather than becoming empty.
        languageList = in.createStringArrayList();
        genreList = in.createStringArrayList();
        channelId = in.readString();
        // readValue pairs with writeValue, which stores a type tag, so a null fromTime or toTime
        // comes back as null; readLong could not represent null.
        fromTime = (Long) in.readValue(Long.class.getClassLoader());
        toTime = (Long) in.readValue(Long.class.getClassLoader());
        fileId = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        multiTrackAudioEnabled = in.readByte() != 0;
        duration = in.readLong();
        position = in.readLong();
        externalId = in.readString();
        profileUrl = in.readString();
        drmLicenseUri = in.readString();
        updated = in.readLong();
        isDVREnabled = in.readByte() != 0;
        releaseYear = in.readString();
        contributors = in.createStringArrayList();
        defaultLanguage = in.readString();
        deeplinkUrl = in.readString();
        isPremium = in.readByte() != 0;
        badgeType = in.readInt();
        badgeName = in.readString();
        programId = in.readString();
        jioMediaId = in.readString();
        isOldAsset = in.readByte() != 0;
        // Typed lists are rebuilt with the element type's CREATOR and must line up with a
        // writeTypedList call at the same position on the write side.
        profileUrls = in.createTypedArrayList(PlaybackProfile.CREATOR);
        introStart = in.readLong();
        introEnd = in.readLong();
        recapStart = in.readLong();
        recapEnd = in.readLong();
        creditStart = in.readLong();
        creditEnd = in.readLong();
        layoutType = in.readString();
        // readParcelable uses the class loader of the expected type to rebuild seasonTab; filter
        // below is read the same way.
        seasonTab = in.readParcelable(TabItem.class.getClassLoader());
        seasonTrays = in.createTypedArrayList(Tray.CREATOR);
        // seasonList and epgDataList hold Assets, so this constructor runs again for each element,
        // reading that element's full field sequence before the outer read continues.
        seasonList = in.createTypedArrayList(Asset.CREATOR);
        epgDataList = in.createTypedArrayList(Asset.CREATOR);
        headerTitle = in.readString();
        isLastItem = in.readByte() != 0;
        mEventType = in.readInt();
        sortList = in.createTypedArrayList(SortOption.CREATOR);
        filter = in.readParcelable(FilterItem.class.getClassLoader());
        selectedSortItemList = in.createTypedArrayList(SortOption.CREATOR);
        isAlgoliaSearch = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isFromRecommendation = in.readByte() != 0;
        isFromCarousel = in.readByte() != 0;
        carouselAssetPosition = in.readInt();
        isSubtitleAvailable = in.readByte() != 0;
        defaultSubtitleLanguage = in.readString();
        subtitleTracks = in.createStringArrayList();
        isLoadAssetDetails = in.readByte() != 0;
        isHandleBackNavigation = in.readByte() != 0;
        deeplinkSource = in.readString();
        selectedSeasonId = in.readString();
        isFromSearch = in.readByte() != 0;
        graceNoteId = in.readString();
        graceNoteType = in.readString();
        recType = in.readString();
        showMarketType = in.readString();
        assetMarketType = in.readString();
        sampledCount = in.readLong();
        uploadTime = in.readLong();
        isHLSEnabled = in.readByte() != 0;
        isDAIEnabled = in.readByte() != 0;
        mediaFormat = in.readString();
    }

    /**
     * Copy playback data from Playback Data Model
     *
     * @param data source asset
     */
    public void copyPlaybackData(Asset data) {
        // A null source leaves this Asset unchanged.
        if (data != null) {
            // These four fields are overwritten unconditionally, even with null, false or 0 from
            // the source, before the profile list is checked.
            multiTrackAudioEnabled = data.multiTrackAudioEnabled;
            entryId = data.entryId;
            externalId = data.externalId;
            updated = data.updated;
            List<PlaybackProfile> playbackProfiles = data.getMediaProfileList();
            // When the source has no profiles, profileUrl, drmLicenseUri, fileId and
            // assetMediaHasMap keep their current values.
            if (AppUtils.isListNotEmpty(playbackProfiles)) {
                PlaybackProfile playbackProfile = playbackProfiles.get(0);
                // Only the first profile feeds the three single-URL fields. If that profile is
                // null these fields stay as they were, yet the map below is still rebuilt from the
                // other profiles.
                if (playbackProfile != null) {
                    profileUrl = playbackProfile.getProfileUrl();
                    drmLicenseUri = playbackProfile.getDrmLicenseUri();
                    fileId = playbackProfile.getFileId();
                }
                // A new map replaces the old one rather than being merged into it. HashMap.put
                // overwrites a repeated key: profiles (key k, file 1) then (key k, file 2) leave
                // {k=2}. A null key is allowed and takes one entry.
                HashMap<String, String> map = new HashMap<>();
                for (PlaybackProfile profile : playbackProfiles) {
                    if (profile != null) {
                        map.put(profile.getKalturaProfile(), profile.getFileId());
                    }
                }
                // The setter stores this map reference directly, so the map lasts only as long as
                // this object and is not included in the parcel.
                setAssetMediaHasMap(map);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(etag);
        dest.writeString(mediaType);
        dest.writeString(mediaSubType);
        dest.writeString(name);
        dest.writeString(fullTitle);
        dest.writeString(shortTitle);
        dest.writeString(fullSynopsis);
        dest.writeString(sbu);
        dest.writeString(entryId);
        dest.writeString(showId);
        dest.writeString(showName);
        dest.writeString(seasonName);
        dest.writeString(showImage);
        dest.writeString(seasonId);
        dest.writeString(imageUri);
        dest.writeString(image16x9);
        dest.writeString(season);
        dest.writeString(episode);
        dest.writeString(telecastDate);
        dest.writeString(age);
        dest.writeString(contentDescriptor);
        dest.writeStringList(languageList);
        dest.writeStringList(genreList);
        dest.writeString(channelId);
        // writeValue rather than writeLong, so a null boxed Long survives the round trip.
        dest.writeValue(fromTime);
        dest.writeValue(toTime);
        dest.writeString(fileId);
        // true is written as byte 1 and false as 0; the Parcel constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (multiTrackAudioEnabled ? 1 : 0));
        dest.writeLong(duration);
        dest.writeLong(position);
        dest.writeString(externalId);
        dest.writeString(profileUrl);
        dest.writeString(drmLicenseUri);
        dest.writeLong(updated);
        dest.writeByte((byte) (isDVREnabled ? 1 : 0));
        dest.writeString(releaseYear);
        dest.writeStringList(contributors);
        dest.writeString(defaultLanguage);
        dest.writeString(deeplinkUrl);
        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeInt(badgeType);
        dest.writeString(badgeName);
        dest.writeString(programId);
        dest.writeString(jioMediaId);
        dest.writeByte((byte) (isOldAsset ? 1 : 0));
        // writeTypedList accepts a null list, and the matching createTypedArrayList returns null
        // for it, so null and empty lists stay distinct.
        dest.writeTypedList(profileUrls);
        dest.writeLong(introStart);
        dest.writeLong(introEnd);
        dest.writeLong(recapStart);
        dest.writeLong(recapEnd);
        dest.writeLong(creditStart);
        dest.writeLong(creditEnd);
        dest.writeString(layoutType);
        // flags are passed on to the nested parcelable so it is written with the same context as
        // this Asset.
        dest.writeParcelable(seasonTab, flags);
        dest.writeTypedList(seasonTrays);
        dest.writeTypedList(seasonList);
        dest.writeTypedList(epgDataList);
        dest.writeString(headerTitle);
        dest.writeByte((byte) (isLastItem ? 1 : 0));
        dest.writeInt(mEventType);
        dest.writeTypedList(sortList);
        dest.writeParcelable(filter, flags);
        dest.writeTypedList(selectedSortItemList);
        dest.writeByte((byte) (isAlgoliaSearch ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (isFromRecommendation ? 1 : 0));
        dest.writeByte((byte) (isFromCarousel ? 1 : 0));
        dest.writeInt(carouselAssetPosition);
        dest.writeByte((byte) (isSubtitleAvailable ? 1 : 0));
        dest.writeString(defaultSubtitleLanguage);
        dest.writeStringList(subtitleTracks);
        dest.writeByte((byte) (isLoadAssetDetails ? 1 : 0));
        dest.writeByte((byte) (isHandleBackNavigation ? 1 : 0));
        dest.writeString(deeplinkSource);
        dest.writeString(selectedSeasonId);
        dest.writeByte((byte) (isFromSearch ? 1 : 0));
        dest.writeString(graceNoteId);
        dest.writeString(graceNoteType);
        dest.writeString(recType);
        dest.writeString(showMarketType);
        dest.writeString(assetMarketType);
        dest.writeLong(sampledCount);
        dest.writeLong(uploadTime);
        dest.writeByte((byte) (isHLSEnabled ? 1 : 0));
        dest.writeByte((byte) (isDAIEnabled ? 1 : 0));
        dest.writeString(mediaFormat);
    }

    /**
     * Android uses this CREATOR to rebuild an Asset from a Parcel, and the typed-list reads above
     * use it for nested Assets. It must stay public static final and named CREATOR to be found.
     */
    public static final Parcelable.Creator<Asset> CREATOR = new Parcelable.Creator<Asset>() {

        @Override
        public Asset createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which depends on the field order written by
            // writeToParcel.
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return new Asset[size];
        }
    };
}
