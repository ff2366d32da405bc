// Stand-in for org.jaaksi.pickerview.widget.PickerView (jaaksi pickerview 3.x): a plain list view of items with a selected one, a tap selects the tapped item.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One picker column: draws the selected item in the centre and its neighbours above and below.
 */
public class PickerView extends View {
    public static int sDefaultVisibleItemCount = 5;
    /** dp */
    public static int sDefaultItemSize = 50;
    public static boolean sDefaultIsCirculation = false;
    /** dp */
    public static int sOutTextSize = 18;
    /** dp */
    public static int sCenterTextSize = 22;
    public static int sCenterColor = Color.BLUE;
    public static int sOutColor = Color.GRAY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mVisibleItemCount = sDefaultVisibleItemCount;
    private List<CharSequence> mItems = new ArrayList<>();
    private int mSelectedPosition;
    private OnSelectedListener mListener;

    public PickerView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItemCount(int visibleItemCount) {
        mVisibleItemCount = visibleItemCount;
        requestLayout();
    }

    /** Replaces the items and selects position, without telling the listener. */
    public void setItems(List<CharSequence> items, int position) {
        mItems = items;
        mSelectedPosition = position;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /** position wrapped round the items when circulating. */
    private int wrap(int position) {
        int size = mItems.size();
        return sDefaultIsCirculation && size > 0 ? (position % size + size) % size : position;
    }

    /** The item at position, null outside the items. */
    private CharSequence item(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (sDefaultItemSize * mDensity * mVisibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / mVisibleItemCount;
        int center = mVisibleItemCount / 2;
        for (int i = 0; i < mVisibleItemCount; i++) {
            CharSequence text = item(wrap(mSelectedPosition + i - center));
            if (text == null) {
                continue;
            }
            mPaint.setTextSize((i == center ? sCenterTextSize : sOutTextSize) * mDensity);
            mPaint.setColor(i == center ? sCenterColor : sOutColor);
            float baseline = (i + 0.5f) * itemHeight - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, baseline, mPaint);
        }
        Rect margin = DefaultCenterDecoration.sDefaultMarginRect != null ? DefaultCenterDecoration.sDefaultMarginRect : new Rect();
        mPaint.setColor(DefaultCenterDecoration.sDefaultLineColor);
        mPaint.setStrokeWidth(DefaultCenterDecoration.sDefaultLineWidth * mDensity);
        float top = center * itemHeight + margin.top;
        float bottom = (center + 1) * itemHeight - margin.bottom;
        canvas.drawLine(margin.left, top, getWidth() - margin.right, top, mPaint);
        canvas.drawLine(margin.left, bottom, getWidth() - margin.right, bottom, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger counts, so a drag or fling moves nothing here, unlike the library's
        // wheel, which scrolls with the finger.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tapped row picks the item that row shows: with height 500, 5 rows and y 420, the
            // row is 4, so the selection moves two items below the centre.
            int row = (int) (event.getY() * mVisibleItemCount / getHeight());
            int position = wrap(mSelectedPosition + row - mVisibleItemCount / 2);
            if (position != mSelectedPosition && item(position) != null) {
                mSelectedPosition = position;
                invalidate();
                if (mListener != null) {
                    mListener.onSelected(this, position);
                }
            }
        }
        return true;
    }

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }
}
