/*
 * TextWatcher that turns typed digits into a slash-separated date. Once eight digits are present,
 * it clamps month, year and day into valid ranges and moves focus to the next button.
 * onTextChanged builds formattedText from the digits, and afterTextChanged replaces the editable's
 * contents with it. The updating flag makes the watcher ignore the change events that its own
 * replacement fires.
 */
package app.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.quanoza.voottv.base.widgets.VTButton;

import java.util.Calendar;
import java.util.Locale;

public class DateInputWatcher implements TextWatcher {

    public static final int DATE_LENGTH = 8;
    public static final int MONTH_INDEX = 2;
    public static final int DAY_INDEX = 2;
    public static final int YEAR_INDEX = 4;
    public static final String MAX_MONTH = "12";
    public static final String MIN_MONTH = "01";
    public static final int MIN_YEAR = 1905;
    public static final int MIN_AGE = 13;
    public String formattedText;

    public boolean updating;
    public VTButton nextButton;

    public DateInputWatcher(VTButton nextButton) {
        this.nextButton = nextButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped when the text equals the last formatted output, or while afterTextChanged is
        // rewriting the text.
        if (!s.toString().equals(formattedText) && !updating) {
            // Non-digits are stripped, so "03/121" becomes "03121" before slashes are added again.
            String cleanString = s.toString().replaceAll("\\D", "");
            int substringLength = cleanString.length();
            // Up to two digits are shown as typed, with no slash.
            if (substringLength <= MONTH_INDEX) {
                formattedText = cleanString;
            } else {
                // More than eight digits are cut to the first eight.
                if (substringLength > DATE_LENGTH) {
                    cleanString = cleanString.substring(0, DATE_LENGTH);
                }

                // Three or four digits get one slash: "0312" becomes "03/12". Five to eight get
                // two: "03121990" becomes "03/12/1990".
                if (substringLength <= DAY_INDEX + MONTH_INDEX) {
                    String month = cleanString.substring(0, MONTH_INDEX);
                    String day = cleanString.substring(MONTH_INDEX);
                    formattedText = String.format(Locale.US, "%s/%s", month, day);
                } else {
                    String month = cleanString.substring(0, MONTH_INDEX);
                    String day = cleanString.substring(MONTH_INDEX, MONTH_INDEX + DAY_INDEX);
                    String year = cleanString.substring(MONTH_INDEX + DAY_INDEX);
                    formattedText = String.format(Locale.US, "%s/%s/%s", month, day, year);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating) {
            return;
        }
        updating = true;

        // clear and insert each fire the watcher again. The updating flag set above makes those
        // nested calls return early.
        s.clear();
        formatInput();
        s.insert(0, formattedText);

        updating = false;
    }

    /**
     * Acts only when formattedText holds exactly eight digits, read as day, month and year. It
     * rewrites formattedText with the clamped values.
     */
    public void formatInput() {
        String cleanString = formattedText.replaceAll("\\D", "");
        if (cleanString.length() == DATE_LENGTH) {
            String day = cleanString.substring(0, DAY_INDEX);
            String month = cleanString.substring(DAY_INDEX, DAY_INDEX + MONTH_INDEX);
            String year = cleanString.substring(DAY_INDEX + MONTH_INDEX);
            int dayInt = Integer.parseInt(day);
            int monthInt = Integer.parseInt(month);
            int yearInt = Integer.parseInt(year);

            int minMonth = Integer.parseInt(MIN_MONTH);
            // Month is clamped into 01 to 12, so "00" becomes "01" and "15" becomes "12".
            if (monthInt < minMonth) {
                month = MIN_MONTH;
            } else {
                int maxMonth = Integer.parseInt(MAX_MONTH);
                if (monthInt > maxMonth) {
                    month = MAX_MONTH;
                }
            }

            // Year is clamped between 1905 and the current year minus 13. For a current year of Y,
            // any year above Y-13 becomes Y-13.
            if (yearInt < MIN_YEAR) {
                year = String.valueOf(MIN_YEAR);
            } else {
                if (yearInt > (Calendar.getInstance().get(Calendar.YEAR) - MIN_AGE)) {
                    year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - MIN_AGE);
                }
            }

            Calendar entered = Calendar.getInstance();
            entered.clear();
            // Calendar months are 0-based, hence the -1. Day 1 is valid in every month, so setting
            // it never rolls the date over.
            entered.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
            int maxDay = entered.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day is capped at the month's real length. For 31/02/2001, February 2001 has 28
            // days, so the day becomes "28".
            if (dayInt > maxDay) {
                day = "" + maxDay;
            }

            formattedText = String.format(Locale.US, "%s/%s/%s", day, month, year);
            // Focus moves to the next button only once a full eight-digit date has been entered.
            Button button = nextButton;
            if (button != null) {
                button.requestFocus();
            }
        }
    }
}
