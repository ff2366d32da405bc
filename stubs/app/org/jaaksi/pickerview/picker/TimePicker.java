// Stand-in for org.jaaksi.pickerview.picker.TimePicker (jaaksi pickerview 3.x): year/month/day/hour/minute columns within a date range.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One PickerView per type bit (1 year, 2 month, 4 day, 8 hour, 16 minute), each limited by the range and the columns before it.
 */
public class TimePicker extends BasePicker implements PickerView.OnSelectedListener {
    private static final int[] UNITS = {1, 2, 4, 8, 16};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final OnTimeSelectListener mListener;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private int mMinuteOffset;
    private Formatter mFormatter;
    private final PickerView[] mPickerViews = new PickerView[FIELDS.length];
    // per field: the selected calendar value and the value of the column's first item
    private final int[] mValues = new int[FIELDS.length];
    private final int[] mMins = new int[FIELDS.length];

    private TimePicker(Context context, OnTimeSelectListener listener) {
        super(context);
        mListener = listener;
    }

    private int step(int index) {
        return FIELDS[index] == Calendar.MINUTE ? mMinuteOffset : 1;
    }

    /** Rebuilds every column's items from the selected values, keeping each one within its range. */
    private void refresh() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int step = step(i);
            mMins[i] = atStart ? mStart.get(field) : calendar.getActualMinimum(field);
            int max = atEnd ? mEnd.get(field) : calendar.getActualMaximum(field);
            int count = (max - mMins[i]) / step + 1;
            int position = Math.max(0, Math.min(count - 1, (mValues[i] - mMins[i]) / step));
            mValues[i] = mMins[i] + position * step;
            calendar.set(field, mValues[i]);
            atStart &= mValues[i] == mStart.get(field);
            atEnd &= mValues[i] == mEnd.get(field);
            if (mPickerViews[i] != null) {
                List<CharSequence> items = new ArrayList<>();
                for (int p = 0; p < count; p++) {
                    int value = mMins[i] + p * step;
                    // months are shown 1-based
                    items.add(mFormatter.format(this, UNITS[i], p, field == Calendar.MONTH ? value + 1 : value));
                }
                mPickerViews[i].setItems(items, position);
            }
        }
    }

    @Override
    public void onSelected(PickerView pickerView, int position) {
        int i = Integer.numberOfTrailingZeros((int) pickerView.getTag());
        mValues[i] = mMins[i] + position * step(i);
        refresh();
    }

    @Override
    public void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], mValues[i]);
        }
        mListener.onTimeSelect(this, calendar.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public interface Formatter {
        /** value: the year, month (1-12), day, hour or minute of the item at position in the column of type. */
        CharSequence format(TimePicker picker, int type, int position, long value);
    }

    /** "2024年", then two digits and 月, 日, 时 or 分. */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long value) {
            if (type == 1) {
                return value + "年";
            }
            return String.format(Locale.getDefault(), "%02d", value) + "年月日时分".charAt(Integer.numberOfTrailingZeros(type));
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        // default range: 1970 to the end of 2099
        private long mStartMillis = 0L;
        private long mEndMillis = 4102444799000L;
        private int mMinuteOffset = 1;
        private BasePicker.Interceptor mInterceptor;
        private Formatter mFormatter = new DefaultFormatter();

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            mStartMillis = startMillis;
            mEndMillis = endMillis;
            return this;
        }

        /** Minutes between two items of the minute column. */
        public Builder setTimeMinuteOffset(int offset) {
            mMinuteOffset = offset;
            return this;
        }

        public Builder setInterceptor(BasePicker.Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        /** Builds the columns (selecting the range's start) and the dialog. */
        public TimePicker create() {
            TimePicker picker = new TimePicker(mContext, mListener);
            picker.mInterceptor = mInterceptor;
            picker.mFormatter = mFormatter;
            picker.mMinuteOffset = mMinuteOffset;
            picker.mStart.setTimeInMillis(mStartMillis);
            picker.mStart.set(Calendar.SECOND, 0);
            picker.mStart.set(Calendar.MILLISECOND, 0);
            // the first selectable minute is the next one on the offset's grid
            int rest = picker.mStart.get(Calendar.MINUTE) % mMinuteOffset;
            if (rest != 0) {
                picker.mStart.add(Calendar.MINUTE, mMinuteOffset - rest);
            }
            picker.mEnd.setTimeInMillis(mEndMillis);
            for (int i = 0; i < FIELDS.length; i++) {
                picker.mValues[i] = picker.mStart.get(FIELDS[i]);
                if ((mType & UNITS[i]) != 0) {
                    picker.mPickerViews[i] = picker.createPickerView(UNITS[i], 1);
                    picker.mPickerViews[i].setOnSelectedListener(picker);
                }
            }
            picker.refresh();
            picker.createDialog();
            return picker;
        }
    }
}
