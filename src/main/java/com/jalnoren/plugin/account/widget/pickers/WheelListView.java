/*
 * A ListView used as a wheel picker: the adapter pads the items with offset blank rows at each end
 * so the first and last items can reach the middle row, every row is itemHeight pixels tall, and
 * the selected row is drawn larger and in its own colour. When scrolling stops, snap aligns the
 * list to a whole row, updates selectedIndex and tells the listener. dispatchDraw frames the
 * middle row with two lines. The size and colour setters only take effect when rows are next
 * bound; they do not refresh rows themselves.
 */
package com.jalnoren.plugin.account.widget.pickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnoren.plugin.account.widget.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字，停止滚动时对齐到最近的一项，居中项为选中项
 */
public class WheelListView extends ListView {

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String text);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text sizes are in pixels, as getView applies them with COMPLEX_UNIT_PX.
     */
    private int textSize = 48;
    private int normalTextSize = 42;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFF535353;
    private LineConfig lineConfig = new LineConfig();
    /**
     * Rows shown above and below the middle row, and also the number of blank padding rows at each
     * end.
     */
    private int offset = 1;
    /**
     * Height of one row in pixels; setItemHeight derives it from the whole wheel's height.
     */
    private int itemHeight = 120;
    private boolean canLoop;
    private String endText = "";
    private int selectedIndex;
    private OnWheelChangeListener listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Example: 12 items with offset 1 give 14 rows, the first and last blank.
            return items.size() + offset * 2;
        }

        @Override
        public String getItem(int position) {
            // Converts an adapter position to an item index; padding rows fall out of range and
            // become empty strings.
            int index = position - offset;
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when one is given; its layout params are reset each time
            // so a changed itemHeight also reaches recycled rows.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            view.setGravity(Gravity.CENTER);
            String text = getItem(position);
            // selectedIndex is an item index, so the offset is removed from the position before
            // comparing.
            boolean selected = position - offset == selectedIndex;
            // The suffix is added only to real items, so padding rows stay blank.
            view.setText(text.isEmpty() ? "" : text + endText);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSize : normalTextSize);
            view.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
            return view;
        }
    };

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no divider, rows sit exactly itemHeight apart, which the arithmetic in snap and
        // dispatchDraw relies on.
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only on coming to rest, so a fling is aligned once after it stops rather
                // than while it moves.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setNormalTextSize(int normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void setOffset(int offset) {
        // Negative values become 0. Call this before setItemHeight, which divides by the offset in
        // force at that moment.
        this.offset = Math.max(0, offset);
    }

    public void setItemHeight(int itemHeight) {
        if (itemHeight > 0) {
            // The argument is the whole wheel's height shared over the visible rows; example: 360
            // with offset 1 gives 360 / 3 = 120, integer division drops any remainder, and zero or
            // negative input is ignored.
            this.itemHeight = itemHeight / (offset * 2 + 1);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setEndText(String endText) {
        // Null is stored as empty, so getView never appends the text "null".
        this.endText = endText == null ? "" : endText;
        adapter.notifyDataSetChanged();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the items with the given one selected; returns the index actually selected (kept
     * inside the list).
     */
    public int setItems(List<String> newItems, int index) {
        // Items are copied into the wheel's own list, so later changes to newItems do not show; a
        // null list empties the wheel.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Clamped into range; example: index 20 on 12 items selects 11, a negative index selects
        // 0, and an empty list selects 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        adapter.notifyDataSetChanged();
        // With position selectedIndex at the top, the offset padding rows above it put item
        // selectedIndex in the middle row. The listener is not called here; only snap calls it.
        setSelectionFromTop(selectedIndex, 0);
        return selectedIndex;
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null || items.isEmpty()) {
            return;
        }
        int position = getFirstVisiblePosition();
        // If more than half of the top row has scrolled off, the next row is nearer; example:
        // itemHeight 120 and a top of -70 moves on one position.
        if (-first.getTop() > itemHeight / 2) {
            position++;
        }
        // The top adapter position equals the middle item's index because of the padding, and
        // clamping lands overscroll on the first or last item.
        int index = Math.max(0, Math.min(position, items.size() - 1));
        setSelectionFromTop(index, 0);
        // The listener fires only when the item changes, and rows are rebound so the highlight
        // follows.
        if (index != selectedIndex) {
            selectedIndex = index;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(index, items.get(index));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines lie over the rows.
        super.dispatchDraw(canvas);
        linePaint.setColor(lineConfig.getColor());
        linePaint.setStrokeWidth(lineConfig.getThick());
        // The middle row starts offset rows down; example: offset 1 and itemHeight 120 put the
        // lines at y 120 and 240.
        float top = itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
