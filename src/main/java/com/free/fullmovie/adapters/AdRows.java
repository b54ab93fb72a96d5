package com.free.fullmovie.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ad rows stand between a list's items rather than over them: the rows whose getItemViewType is
 * not the ad type show every item, in order.
 */
final class AdRows {

    private AdRows() {
    }

    /** The rows that show itemCount items with the ad rows between them; the last row is an item. */
    static int count(RecyclerView.Adapter<?> adapter, int adType, int itemCount) {
        int rows = 0;
        for (int items = 0; items < itemCount; rows++) {
            if (adapter.getItemViewType(rows) != adType) {
                items++;
            }
        }
        return rows;
    }

    /** The index in the list of the item shown in the row at position. */
    static int itemIndex(RecyclerView.Adapter<?> adapter, int adType, int position) {
        int index = position;
        for (int row = 0; row < position; row++) {
            if (adapter.getItemViewType(row) == adType) {
                index--;
            }
        }
        return index;
    }
}
