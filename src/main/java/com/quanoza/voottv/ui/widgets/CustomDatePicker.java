/*
 * A date picker with three focusable containers, for month, day and year, each showing a number in
 * a text view. init inflates the layout, binds the views, sets the bound and registers this class
 * as key and focus listener on the containers. onKey turns up and down presses into handleDpadKey,
 * which passes a field code to adjustDate. adjustDate moves selectedDate only while the result
 * stays at or before a bound set 13 years before creation, then redraws through showDate. Focus
 * changes recolor the matching field through highlightField.
 */
package com.quanoza.voottv.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class CustomDatePicker extends LinearLayout implements View.OnFocusChangeListener, View.OnKeyListener {

    @BindView(R.id.month_up)
    Button mMonthUpBtn;
    @BindView(R.id.month_down)
    Button mMonthDownBtn;
    @BindView(R.id.date_up)
    Button mDateUpBtn;
    @BindView(R.id.date_down)
    Button mDateDownBtn;
    @BindView(R.id.year_up)
    Button mYearUpBtn;
    @BindView(R.id.year_down)
    Button mYearDownBtn;
    @BindView(R.id.month_txt)
    VTTextView mMonthTxt;
    @BindView(R.id.date_txt)
    VTTextView mDateTxt;
    @BindView(R.id.year_txt)
    VTTextView mYearTxt;
    @BindView(R.id.lyt_date)
    LinearLayout mLytDate;
    @BindView(R.id.lyt_month)
    LinearLayout mLytMonth;
    @BindView(R.id.lyt_year)
    LinearLayout mLytYear;

    /**
     * Upper bound for selectedDate. init sets it once, at creation time minus 13 years, and
     * nothing moves it afterwards. adjustDate checks every candidate against it, and setDate falls
     * back to it.
     */
    private Calendar calendar;
    /**
     * Value returned by getDate. init replaces this starting value with the bound. setDate may
     * store any date DateUtils.parseDate returns, including one past the bound.
     */
    private Date selectedDate = Calendar.getInstance().getTime();

    public CustomDatePicker(Context context) {
        super(context);
        init();
    }

    public CustomDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes needs only the attribute set, so it can run before init inflates the
        // layout.
        readAttributes(attrs);
        init();
    }

    public CustomDatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomDatePicker);
        typedArray.getString(0);
        // A TypedArray must not be read after recycle returns it to the shared pool.
        typedArray.recycle();
    }

    /**
     * Gives the passed field the select color and turns the other two white. An id outside the
     * three leaves the other fields' colors untouched.
     */
    private void highlightField(TextView textView) {
        int id = textView.getId();
        textView.setTextColor(getResources().getColor(R.color.date_picker_select_color));
        switch (id) {
            case R.id.month_txt:
                mDateTxt.setTextColor(getResources().getColor(R.color.white));
                mYearTxt.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.date_txt:
                mMonthTxt.setTextColor(getResources().getColor(R.color.white));
                mYearTxt.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.year_txt:
                mDateTxt.setTextColor(getResources().getColor(R.color.white));
                mMonthTxt.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void init() {
        View view = inflate(getContext(), R.layout.layout_date_picker, this);
        // Binding must happen before the listener setup below, which dereferences the bound
        // container fields.
        ButterKnife.bind(this, view);
        // Latest selectable date: 13 years before today
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -13);
        selectedDate = calendar.getTime();
        // Listeners go on the containers, not the text views, so events carry the container ids
        // that handleDpadKey and onFocusChange switch on.
        mLytYear.setOnKeyListener(this);
        mLytMonth.setOnKeyListener(this);
        mLytDate.setOnKeyListener(this);
        mLytYear.setOnFocusChangeListener(this);
        mLytMonth.setOnFocusChangeListener(this);
        mLytDate.setOnFocusChangeListener(this);
    }

    /**
     * True when any one of the three fields still shows its placeholder, compared ignoring case. A
     * single remaining placeholder is enough to block stepping in adjustDate.
     */
    private boolean hasPlaceholderText() {
        String strMonth = mMonthTxt.getText().toString();
        String strDate = mDateTxt.getText().toString();
        String strYear = mYearTxt.getText().toString();
        boolean flag = false;
        if (strMonth.equalsIgnoreCase(getResources().getString(R.string.month_txt))
                || strDate.equalsIgnoreCase(getResources().getString(R.string.day_txt))
                || strYear.equalsIgnoreCase(getResources().getString(R.string.year_txt)))
            flag = true;
        return flag;
    }

    public void resetPlaceholders() {
        mMonthTxt.setText(R.string.month_txt);
        mDateTxt.setText(R.string.day_txt);
        mYearTxt.setText(R.string.year_txt);
    }

    /**
     * Field 0 steps days, 1 steps months and 2 steps years, each by n through Calendar.add, so a
     * step carries into the larger fields. Any other code makes no step.
     */
    public void adjustDate(int n, int field) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(selectedDate);
        switch (field) {
            case 0:
                // While a placeholder shows, no step is made. The unchanged date can still pass
                // the check below and be shown: after setDate with null it equals the bound. So
                // the first press on an empty picker only fills in the stored date.
                if (!hasPlaceholderText())
                    mCalendar.add(Calendar.DATE, n);
                break;
            case 1:
                if (!hasPlaceholderText())
                    mCalendar.add(Calendar.MONTH, n);
                break;
            case 2:
                if (!hasPlaceholderText())
                    mCalendar.add(Calendar.YEAR, n);
                break;
        }
        // Example: with selectedDate equal to the bound, a +1 day step gives a later time and is
        // dropped, leaving field and text unchanged. A -1 step is kept and shown.
        if (mCalendar.getTimeInMillis() <= calendar.getTimeInMillis()) {
            selectedDate = mCalendar.getTime();
            showDate(selectedDate);
        }
    }

    // change: 11 steps the focused field back, 12 steps it forward
    public void handleDpadKey(View view, int change) {
        // Month container maps to field 1, day to 0 and year to 2. A change value other than 11 or
        // 12 does nothing.
        switch (view.getId()) {
            case R.id.lyt_month:
                if (change == 11)
                    adjustDate(-1, 1);
                if (change == 12)
                    adjustDate(1, 1);
                break;
            case R.id.lyt_date:
                if (change == 11)
                    adjustDate(-1, 0);
                if (change == 12)
                    adjustDate(1, 0);
                break;
            case R.id.lyt_year:
                if (change == 11)
                    adjustDate(-1, 2);
                if (change == 12)
                    adjustDate(1, 2);
                break;
        }
    }

    public void showDate(Date date) {
        // Two-digit day and month and a four-digit year replace any placeholder text.
        String day = (String) DateFormat.format("dd", date);
        String month = (String) DateFormat.format("MM", date);
        String year = (String) DateFormat.format("yyyy", date);
        mMonthTxt.setText(month);
        mDateTxt.setText(day);
        mYearTxt.setText(year);
    }

    /**
     * Clears the highlight from all three fields at once.
     */
    public void resetTextColors() {
        mDateTxt.setTextColor(getResources().getColor(R.color.white));
        mMonthTxt.setTextColor(getResources().getColor(R.color.white));
        mYearTxt.setTextColor(getResources().getColor(R.color.white));
    }

    public Date getDate() {
        return selectedDate;
    }

    /**
     * A null argument or a null parse result both restore the placeholders and set selectedDate
     * back to the bound.
     */
    public void setDate(String date) {
        if (date != null) {
            selectedDate = DateUtils.parseDate(date);
            if (selectedDate != null) {
                showDate(selectedDate);
            } else {
                resetPlaceholders();
                selectedDate = calendar.getTime();
            }
        } else {
            resetPlaceholders();
            selectedDate = calendar.getTime();
        }
    }

    /**
     * Marks the day field as highlighted and returns its container.
     */
    public View getView() {
        highlightField(mDateTxt);
        return findViewById(R.id.lyt_date);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is not checked, so losing focus also highlights that field.
        switch (view.getId()) {
            case R.id.lyt_month:
                highlightField(mMonthTxt);
                break;
            case R.id.lyt_date:
                highlightField(mDateTxt);
                break;
            case R.id.lyt_year:
                highlightField(mYearTxt);
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so each press steps once. Holding a key sends repeated
        // ACTION_DOWN events and steps repeatedly.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_PAGE_UP:
                    handleDpadKey(view, 11);
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    handleDpadKey(view, 12);
                    break;
            }
        }
        // The event is never consumed, so other handlers and default focus handling still receive
        // it.
        return false;
    }
}
