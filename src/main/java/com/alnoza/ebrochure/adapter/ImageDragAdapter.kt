/*
 * Shows a reorderable list of DownloadLink images, loading each URL with Glide. A touch-down on a
 * row asks the listener to start dragging that holder. Moves reported through onRowMoved reorder
 * mList one adjacent swap at a time and notify the move. A delete tap is only reported to the
 * listener; the adapter itself does not remove the item from mList. The current order is read back
 * through updateListFromAdapter.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.DownloadLink
import com.alnoza.masteruilibrary.adapter_helper.ItemMoveCallback

import java.util.Collections

class ImageDragAdapter(
    val mContext: Context,
    private val mList: MutableList<DownloadLink>,
    val mListener: ImageDragAdapterInterface
) : RecyclerView.Adapter<ImageDragAdapter.ImageDragAdapterViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {



    protected var isTimerForAdapter: Boolean = true
    protected var delayForAdapter: Long = 1000

    interface ImageDragAdapterInterface {
        fun requestDrag(viewHolder: RecyclerView.ViewHolder)

        fun onDeleteAction(imgItem : DownloadLink)
    }

    class ImageDragAdapterViewHolder(tView: View) : RecyclerView.ViewHolder(tView) {

        internal val imgDragImageView: ImageView = tView.findViewById(R.id.imgDragImageView)
        internal val imgDragDeleteBtn: ImageView = tView.findViewById(R.id.imgDragDeleteBtn)

        internal val imgDragParentLy: View = tView.findViewById(R.id.imgDragParentLy)


    }

    var span = 1

    /**
     * Returns mList itself rather than a copy, so it reflects every move made by onRowMoved.
     */
    val updateListFromAdapter : List<DownloadLink> get() = mList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageDragAdapterViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.image_drag_item_view, parent, false)

        return ImageDragAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageDragAdapterViewHolder, position: Int) {


        val cardInfo = mList[holder.adapterPosition]

        Glide.with(mContext).load(cardInfo.iUrl).into(holder.imgDragImageView)

        // Start dragging as soon as the item is touched
        holder.imgDragParentLy.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                mListener.requestDrag(holder)
            }

            // Returning false leaves the touch unconsumed, so the row's other touch handling still
            // receives it.
            false
        }

        holder.imgDragDeleteBtn.setOnClickListener {
            mListener.onDeleteAction(cardInfo)

        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Moving from 1 to 3 in [a,b,c,d] swaps (1,2) then (2,3), giving [a,c,d,b]: b lands at 3
        // and the items in between shift up by one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            // Moving from 3 to 1 in [a,b,c,d] swaps (3,2) then (2,1), giving [a,d,b,c]; when from
            // equals to, this range is empty and nothing swaps.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mList, i, i - 1)
            }
        }
        // Only the move is announced, and rows are not rebound; each holder keeps the item it was
        // bound to, so its captured cardInfo still matches.
        notifyItemMoved(fromPosition, toPosition)
    }

}
