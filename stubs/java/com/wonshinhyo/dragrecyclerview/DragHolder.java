// Stand-in for DragRecyclerView (com.wonshinhyo.dragrecyclerview): base view holder of a DragAdapter.
package com.wonshinhyo.dragrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragHolder extends RecyclerView.ViewHolder {

    public DragHolder(View itemView) {
        super(itemView);
    }
}
