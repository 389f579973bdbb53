/*
 * Static string helpers that split comma-separated text into a list, quote and join values, build
 * dash-separated slugs, and format season and episode labels. The methods are independent, except
 * formatSeasonEpisode, which builds on formatSeason and formatEpisode.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/*
 * TextHelper: Helper for text operations
 */
public class TextHelper {
	/**
	 * Returns null rather than an empty list for null or empty input. Empty pieces between commas
	 * are kept, so "a,,b" gives "a", "", "b".
	 */
	public static ArrayList<String> splitToList(final String commaSeperatedString) {
		ArrayList<String> stringArrayList;
		if (!TextUtils.isEmpty(commaSeperatedString))
			stringArrayList = new ArrayList<>(Arrays.asList(TextUtils.split(commaSeperatedString, ",")));
		else
			stringArrayList = null;
		return stringArrayList;
	}

	public static String capitalize(final String text) {
		String capitalizedText;
		if (!TextUtils.isEmpty(text)) {
			StringBuilder stringBuilder = new StringBuilder(text);
			if (stringBuilder.length() > 0) {
				stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
			}
			capitalizedText = stringBuilder.toString();
		} else
			capitalizedText = "";
		return capitalizedText;
	}

	/**
	 * Wraps each value in single quotes, backslash-escapes inner quotes and drops the final comma:
	 * {"a", "b'c"} gives 'a','b\'c'. A null or empty array gives null.
	 */
	public static String joinQuoted(String[] list) {
		String value = null;
		if (list != null && list.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (String var : list) {
				sb.append("'");
				var = var.replace("'", "\\'");
				sb.append(var);
				sb.append("',");
			}
			sb.deleteCharAt(sb.length() - 1);
			value = sb.toString();
		}
		return value;
	}

	/**
	 * Numeric text is zero-padded to two digits ("3" gives "E03"). Text that fails to parse is
	 * used as-is ("3a" gives "E3a").
	 */
	public static String formatEpisode(String episode) {
		if (TextUtils.isEmpty(episode)) {
			return "";
		} else {
			try {
				return String.format(Locale.ENGLISH, "E%02d", Integer.parseInt(episode));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return String.format(Locale.ENGLISH, "E%s", episode);
		}
	}

	/**
	 * Trace for "Tom's Show / Part 2": quotes, commas and backslashes go ("Toms Show / Part 2"),
	 * slash and spaces become dashes ("Toms-Show---Part-2"), and each run of other characters
	 * collapses to one dash ("Toms-Show-Part-2").
	 */
	public static String toSlug(String slug) {
		if (slug != null) {
			slug = slug.replaceAll("[\\'\\,\"\\\\]", "");
			slug = slug.replaceAll("--", "-");
			slug = slug.replaceAll("/", "-");
			slug = slug.replaceAll("\\s", "-");
			slug = slug.replaceAll("[^\\p{Alpha}\\p{Digit}]+", "-");
		}
		return slug;
	}

	public static String joinNonEmpty(String... elements) {
		List<String> items = new ArrayList<>(Arrays.asList(elements));
		// Removes every empty string and every null, so ("A", "", null, "B") joins to "A  |  B"
		// with two spaces each side of the bar.
		items.removeAll(Arrays.asList("", null));
		return TextUtils.join("  |  ", items);
	}

	public static String formatSeason(String season) {
		if (TextUtils.isEmpty(season)) {
			return "";
		} else {
			try {
				return String.format(Locale.ENGLISH, "S%02d", Integer.parseInt(season));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return String.format(Locale.ENGLISH, "S%s", season);
		}
	}

	public static String formatSeasonEpisode(String season, String episode, Boolean hideSeason) {
		// Returns "" only when both season and episode are empty. Season "1", episode "5" gives
		// "S01 E05". With hideSeason true the result starts with a space, as in " E05".
		if (TextUtils.isEmpty(formatSeason(season)) && TextUtils.isEmpty(episode)) {
			return "";
		} else {
			return String.format(Locale.ENGLISH, "%s %s", hideSeason ? "" : formatSeason(season), formatEpisode(episode));
		}
	}

	public static String nullPrefixed(String s) {
		if (s == null) {
			return null;
		} else {
			// Prepends the literal "NULL,", so "x" becomes "NULL,x". Null input is returned
			// unchanged.
			return "NULL,".concat(s);
		}
	}
}
