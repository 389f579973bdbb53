/*
 * Holds shared values for the app: fixed keys, limits and profile field names, the ScreenName
 * enum, and several non-final statics that any code can reassign.
 */
package com.quanoza.voottv.utils.constants;

/**
 * This class contains application wide constants.
 *
 */

public class AppConstants {
    public static float scaleFactor;

    public static int limitValue;
    /**
     * This is a boxed Integer, so compare it with equals or unbox it rather than using ==.
     */
    public static final Integer MAX_RECENT_ITEMS = 20;
    public static final String[] PROFILE_FIELD_NAMES = {"first_name", "last_name", "email", "passward"};

    public static String ALL_EPISODES_KEY = "allEpisodes";
    public static String ONLY_FOR_YOU_KEY = "onlyForYou";
    public static String INDIVIDUAL_MEDIAS_KEY = "individualMedias";
    public static String SPACE_SEPARATOR = " ";
    public static int requestCode = 199;

    public enum ScreenName {
        EXIT,
        LANGUAGE,
        SURNAME,
        DOB,
        GENDER,
        NEW_PASSWORD,
        REPEAT_PASSWORD,
        CURRENT_PASSWORD,
        FIRST_NAME,
        CLEAR_WATCH_HISTORY,
        DELETE_PROFILE,
        SIGN_OUT
    }

    public static int counterValue;
    public static String LAST_COACHMARK_DATE_KEY = "last cochmark opened date";
    public static int COACHMARK_SHOW_LIMIT = 3;

    public static String SEARCH_SUGGESTIONS_KEY = "vootsearch_query_suggestions";

}
