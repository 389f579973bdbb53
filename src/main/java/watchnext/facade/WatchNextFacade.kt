/*
 * Keeps an asset's entry in the Android TV Watch Next row in sync through the TV provider's
 * content resolver. saveToWatchNext goes through insertWatchNextRow. That method looks up an
 * existing program by asset id and drops it if it is no longer browsable. It then either edits the
 * surviving program or builds a fresh one from the asset's metadata, and finally updates or
 * inserts the row. removeFromWatchNext and getAssetIdByVideoId reuse the same full-table cursor
 * scan. Provider errors are logged and swallowed, so callers see -1 or null instead of exceptions.
 */
package watchnext.facade

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContentUris
import android.net.Uri
import android.text.TextUtils

import androidx.tvprovider.media.tv.BasePreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram

import com.quanoza.voottv.base.model.VTMediaType

import app.asset.model.Asset
import app.recommendation.link.DeepLinks
import app.tv.util.MetadataFormatter
import app.util.DebugLog

object WatchNextFacade {

    private const val TAG = "WatchNextTvProviderFacade"

    @SuppressLint("RestrictedApi")
    private fun insertWatchNextRow(context: Context?, response: Asset?, progress: Int?): Long {
        val assetId = response?.id
        var builder: WatchNextProgram.Builder?
        var watchNextProgram = findProgramByAssetId(context, assetId)
        val hasDeleted = deleteStaleProgram(context, watchNextProgram)
        builder = if (watchNextProgram != null && !hasDeleted) {
            WatchNextProgram.Builder(watchNextProgram)
        } else {
            buildRecordBuilder(response)
        }

        // "WN" maps to 1, "WL" to the watchlist type, and any other or null recType keeps 0.
        var recType = 0
        if ("WN" == response?.recType) {
            recType = 1
        } else if ("WL" == response?.recType) {
            recType = TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_WATCHLIST
        }
        builder.setWatchNextType(recType)

        // Update priority
        if (response != null) {
            // The asset's priority is stored as the last-engagement timestamp in milliseconds.
            builder.setLastEngagementTimeUtcMillis(response.priority)
        }

        if (progress != null) {
            // Progress is in seconds; for example, 90 becomes 90000 ms.
            builder.setLastPlaybackPositionMillis(progress * 1000)
        }

        val values = builder.build().toContentValues()
        var returnValue: Long = -1
        try {
            // This repeats the builder condition, so the update path runs only while the found row
            // still exists.
            if (watchNextProgram != null && !hasDeleted) {
                // update existing record
                val programId = watchNextProgram.id
                val p = TvContractCompat.buildWatchNextProgramUri(programId)
                var updated: Int? = null
                if (context != null && context.contentResolver != null) {
                    updated = context.contentResolver.update(p, values, null, null)
                }
                // A null count, meaning no resolver was available, is treated as success and
                // returns the existing id.
                if (updated == null || updated >= 1) {
                    returnValue = programId
                } else {
                    // Something else goes wrong
                    DebugLog.debugTagged(TAG, "Failed to update watch next program $programId")
                }
            } else {
                //insert new record
                var uri: Uri? = null
                if (context != null && context.contentResolver != null) {
                    uri = context.contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, values)
                }
                if (uri == null || Uri.EMPTY == uri) {
                    DebugLog.debugTagged(TAG, "Failed to insert movie, $assetId, into the watch next row")
                } else {
                    // The new row's id is parsed from the last path segment of the URI returned by
                    // the insert.
                    val programId = ContentUris.parseId(uri)
                    returnValue = programId
                }
            }
        } catch (e: Throwable) {
            DebugLog.errorTaggedWithThrowable(TAG, e.message, e)
        }

        return returnValue
    }

    /**
     * Builds a new program purely from asset metadata; it is used when no usable row exists.
     */
    private fun buildRecordBuilder(response: Asset?): WatchNextProgram.Builder {
        //get tracker media type
        val trackerMediaType = MetadataFormatter.getTrackingMediaType(response)

        // TV provider program types: 3 = TV episode, 0 = movie, 4 = clip
        val type: Int = if (VTMediaType.EPISODE.name == trackerMediaType) {
            3
        } else if (VTMediaType.MOVIE.name == trackerMediaType) {
            0
        } else if (VTMediaType.CAC.name == trackerMediaType) {
            4
        } else {
            // Any unrecognised tracking media type falls back to the episode type 3.
            3
        }

        // Movies use fullTitle. Otherwise, when a show name exists, the title joins show name,
        // season/episode label and fullTitle via appendIfNotEmpty with " |  ". Without a show name
        // it falls back to fullTitle.
        val title: String?
        if (VTMediaType.MOVIE.getName() == response?.mediaType) {
            title = response?.fullTitle
        } else if (!TextUtils.isEmpty(response?.showName)) {
            val epiTitle = StringBuilder()
            MetadataFormatter.appendIfNotEmpty(epiTitle, response?.showName, " |  ")
            MetadataFormatter.appendIfNotEmpty(epiTitle, MetadataFormatter.getSeasonEpisodeLabel(response), " |  ")
            MetadataFormatter.appendIfNotEmpty(epiTitle, response?.fullTitle, " |  ")
            title = epiTitle.toString()
        } else {
            title = response?.fullTitle
        }
        val builder = WatchNextProgram.Builder()
        val watchNextUrl = DeepLinks.buildAssetUri(true, response)
        // The deep link gets a "GooglePlayNext" source parameter and becomes the program's launch
        // intent.
        val playUri = DeepLinks.appendSourceParam(watchNextUrl, "GooglePlayNext")

        DebugLog.debugTagged(TAG, "Google Play Next Url:: $playUri")

        // The asset id is stored as both internal provider id and content id.
        builder.setTitle(title)
            .setDescription(response?.fullSynopsis)
            .setAudioLanguages(response?.languageList?.toTypedArray())
            .setEpisodeTitle(response?.fullTitle)
            .setType(type)
            .setIntentUri(playUri)
            .setInternalProviderId(response?.id)
            .setContentId(response?.id)
            .setGenre(response?.defaultGenre)
        if (response?.imageURL != null) {
            builder.setPosterArtUri(Uri.parse(response.imageURL))
        }

        // Duration is in seconds; for example, 1800 becomes 1800000 ms.
        response?.duration?.let { builder.setDurationMillis(it.toInt() * 1000) }
        response?.isLive?.let { builder.setLive(it) }
        return builder
    }

    /**
     * Scans every Watch Next row and returns the first whose projection column 1 equals assetId. A
     * null assetId matches a row whose column 1 is null. It returns null with no context, no
     * cursor, no match, or on error.
     */
    private fun findProgramByAssetId(context: Context?, assetId: String?): WatchNextProgram? {
        if (context != null) {
            try {
                if (context.contentResolver != null) {
                    val cursor = context.contentResolver.query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProviderColumns.getProjection(), null, null, null, null) ?: return null
                    cursor.use { c ->
                        if (c.moveToFirst()) {
                            do {
                                if (assetId == c.getString(1)) {
                                    // Returning from inside use still closes the cursor.
                                    return WatchNextProgram.fromCursor(c)
                                }
                            } while (c.moveToNext())
                        }
                        c.close()
                    }
                }
            } catch (e: Throwable) {
                DebugLog.errorTaggedWithThrowable(TAG, e.message, e)
            }

        }

        return null

    }

    /**
     * Deletes the existing program from the watch next row if it is stale.
     *
     * @param program Existing program in watch next row
     * @return true if program is stale and deleted from watch next. Otherwise false
     */
    @SuppressLint("RestrictedApi")
    private fun deleteStaleProgram(context: Context?, program: WatchNextProgram?): Boolean {
        // A program that is no longer browsable counts as stale; it is deleted, the deletion
        // result is ignored and true is returned.
        if (program != null && !program.isBrowsable) {
            deleteProgram(context, program.id)
            return true
        }
        return false
    }

    /**
     * Returns the deleted row count, null when no resolver is available, or -1 if the delete
     * throws.
     */
    private fun deleteProgram(context: Context?, programId: Long): Int? {
        try {
            var deletedRowCount: Int? = null
            if (context != null && context.contentResolver != null) {
                deletedRowCount = context
                        .contentResolver
                        .delete(TvContractCompat.buildWatchNextProgramUri(programId), null, null)
            }
            if (deletedRowCount == null || deletedRowCount >= 1) {
                return deletedRowCount
            }
            // Something else goes wrong
            DebugLog.debugTagged(TAG, "Failed to delete program ($programId) from Watch Next row")
            return deletedRowCount
        } catch (e: Throwable) {
            DebugLog.errorTaggedWithThrowable(TAG, e.message, e)
        }

        return -1
    }

    /**
     * Position is in seconds and is converted to milliseconds downstream; the return is the
     * program id or -1.
     */
    fun saveToWatchNext(context: Context?, response: Asset?, position: Int): Long {
        return insertWatchNextRow(context, response, position)
    }

    @SuppressLint("RestrictedApi")
    fun removeFromWatchNext(context: Context, assetId: String) {
        var watchNextProgram: BasePreviewProgram? = null
        watchNextProgram = findProgramByAssetId(context, assetId)
        if (watchNextProgram != null) {
            deleteProgram(context, watchNextProgram.id)
        }
    }

    /**
     * Compares projection column 0, read as an int and widened to long, against videoId. A null
     * videoId never matches, so the method returns null after the scan.
     */
    fun getAssetIdByVideoId(context: Context, videoId: Long?): String? {
        try {
            val cursor = context.contentResolver.query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProviderColumns.getProjection(), null, null, null, null) ?: return null
            cursor.use { c ->
                if (c.moveToFirst()) {
                    do {
                        val id = c.getInt(0).toLong()
                        if (videoId != null && videoId == id) {
                            return c.getString(1)
                        }
                    } while (c.moveToNext())
                }
                c.close()
            }
        } catch (e: Throwable) {
            DebugLog.errorTaggedWithThrowable(TAG, e.message, e)
        }

        return null
    }

}
