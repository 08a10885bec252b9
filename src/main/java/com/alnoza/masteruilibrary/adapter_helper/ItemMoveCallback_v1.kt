/*
 * Declares a callback for RecyclerView's ItemTouchHelper. The helper asks getMovementFlags which
 * drag and swipe directions a row allows, calls onMove while a row is dragged over another, and
 * calls onSwiped when a row is swiped away.
 */
package com.alnoza.masteruilibrary.adapter_helper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback_v1 : ItemTouchHelper.Callback() {


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = TODO("Not yet implemented")

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = TODO("Not yet implemented")

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int): Unit = TODO("Not yet implemented")
}
