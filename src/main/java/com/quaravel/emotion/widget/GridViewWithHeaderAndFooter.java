/*
 * GridView that places whole-row headers above its items by wrapping the given adapter. Each
 * header fills the first cell of its row and is stretched to the grid's inner width. The rest of
 * the row holds invisible fillers of the header's height. Item positions shift by header count
 * times column count. Headers must be added before setAdapter, which wraps only when headers
 * exist, and the column count is read at call time.
 */
package com.quaravel.emotion.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView whose header views each take a whole row at the top. The header rows count as
 * positions: with 4 columns and one header, the adapter's first item is at position 4.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Kept as a fallback for when getNumColumns reports no positive count, for example before the
     * grid has laid out.
     */
    private int requestedColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * Prefers the grid's own count, then the requested one, then 1. With setNumColumns(4) called
     * and no positive count reported yet, it returns 4.
     */
    private int columns() {
        int measured = getNumColumns();
        if (measured > 0) {
            return measured;
        }
        return requestedColumns > 0 ? requestedColumns : 1;
    }

    /**
     * Adds a view across the whole next header row; call it before setAdapter.
     */
    public void addHeaderView(View view) {
        // Forces the row to the grid's width minus horizontal padding, so the header is measured
        // across all columns rather than one column.
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                        - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                        - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(view);
        headerViews.add(row);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Without headers the caller's adapter is used as is, and positions are not shifted.
        super.setAdapter(headerViews.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's change notifications, so the grid refreshes when that
            // data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * Number of positions the headers occupy: 2 headers at 3 columns take 6 positions.
         */
        private int headerPositions() {
            return headerViews.size() * columns();
        }

        @Override
        public int getCount() {
            return headerPositions() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header positions yield a null item, id -1 and are disabled, so taps there are not
            // reported as item clicks.
            return position < headerPositions() ? null : adapter.getItem(position - headerPositions());
        }

        @Override
        public long getItemId(int position) {
            return position < headerPositions() ? -1 : adapter.getItemId(position - headerPositions());
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerPositions() && adapter.isEnabled(position - headerPositions());
        }

        @Override
        public int getViewTypeCount() {
            // Reuses the inner type count. Header cells report ITEM_VIEW_TYPE_HEADER_OR_FOOTER,
            // which the recycler does not reuse, so headers and fillers never come back as
            // convertView for items.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerPositions()
                    ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : adapter.getItemViewType(position - headerPositions());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerPositions()) {
                return adapter.getView(position - headerPositions(), convertView, parent);
            }
            // With 3 columns, positions 0 to 2 belong to header 0 and 3 to 5 to header 1. Position
            // 4 gives header 4/3 = 1 and, since 4 % 3 is not 0, a filler.
            final View header = headerViews.get(position / columns());
            if (position % columns() == 0) {
                // The same header row instance is returned every time; it is never recreated.
                return header;
            }
            // the rest of the header row: empty cells as tall as the header
            View filler = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // The height follows the header's last measured height, which is 0 before the
                    // header has been measured.
                    super.onMeasure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(header.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            };
            // INVISIBLE keeps the filler's space in the row while drawing nothing.
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
