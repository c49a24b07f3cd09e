// Stand-in for DragRecyclerView (com.wonshinhyo.dragrecyclerview): optional listener of a DragAdapter, no-op by default.
package com.wonshinhyo.dragrecyclerview;

public class SimpleDragListener {

    /** A long-press drag was released at another position: adapter positions at start and end. */
    public void onDrop(int from, int to) {
    }

    /** An item was swiped away (only when swiping is enabled). */
    public void onSwiped(int position) {
    }
}
