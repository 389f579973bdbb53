/*
 * Gathers the database file name and the table and column name strings used by the cache layer, in
 * one nested interface per table.
 */
package app.cache.schema;

public interface DatabaseConstants {

    String DATABASE_NAME = "voot_db";

    interface TrayTable {
        /**
         * The same table name that the tray impression DAO queries.
         */
        String TABLE_NAME = "tray_impression_data";

        String TRAY_ID_MAPPING_TABLE = "tray_id_mapping";

        String SCREEN_TYPE_COLUMN = "screen_type";
    }

    interface ContinueWatchingTable {
        /**
         * The continue-watching DAO's SQL writes this table and these column names as string
         * literals. A rename here must be matched in those queries.
         */
        String CONTINUE_WATCHING_TABLE = "table_continue_watching";

        String MEDIA_ID_COLUMN = "media_id";

        String USER_ID_COLUMN = "user_id";

        String MEDIA_TYPE_COLUMN = "media_type";

        String MEDIA_SUB_TYPE_COLUMN = "media_sub_type";

        String DURATION_COLUMN = "duration";

        String POSITION_COLUMN = "position";

        String NAME_COLUMN = "name";

        String IMAGE_URL_COLUMN = "image_url";

        String SHOW_IMAGE_URL_COLUMN = "show_image_url";

        String SBU_COLUMN = "sbu";

        String ENTRY_ID_COLUMN = "entry_id";

        String IS_PREMIUM_COLUMN = "is_premium";

        String BADGE_TYPE_COLUMN = "badge_type";

        String BADGE_NAME_COLUMN = "badge_name";

        String SEASON_COLUMN = "season";

        String EPISODE_COLUMN = "episode";

        String SHOW_FULL_TITLE_COLUMN = "show_full_title";

        String RELEASE_YEAR_COLUMN = "release_year";

        String TELECAST_DATE_COLUMN = "telecast_date";

        /**
         * The column the DAO queries sort by, newest first, to pick recent rows and to prune old
         * ones.
         */
        String UPDATED_TIME_COLUMN = "updated_time";

    }

}
