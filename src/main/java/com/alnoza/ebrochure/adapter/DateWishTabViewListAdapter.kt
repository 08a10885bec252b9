/*
 * Binds a list of date label strings to rows, of which at most the one at selectedIndex is marked
 * selected. A tap reports the label and its position to the listener, moves selectedIndex to that
 * row and rebinds every row. selectedIndex starts at -1, which matches no row, so nothing is
 * selected until a tap or until the caller sets it.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alnoza.ebrochure.R

/**
 * selectedIndex is public and mutable, but setting it from outside changes nothing on screen until
 * the rows are rebound.
 */
class DateWishTabViewListAdapter(
    val mContext: Context,
    private val mList: MutableList<String>,
    var selectedIndex: Int = -1,
    val listener: DateWishTabViewListAdapterInterface,
    val width: Int,
    val height: Int
) :
    RecyclerView.Adapter<DateWishTabViewListAdapter.DateWishTabViewListItemView>() {


    protected var isTimerForAdapter: Boolean = true
    protected var delayForAdapter: Long = 1000

    interface DateWishTabViewListAdapterInterface {
        fun onMDateSelectedCallbackListener(option: String, position: Int)
    }

    class DateWishTabViewListItemView(mItem: View) : RecyclerView.ViewHolder(mItem) {

        internal val dateLabelTv: TextView = mItem.findViewById(R.id.dateLabelTv)

        internal val dateParentLy : ConstraintLayout = mItem.findViewById(R.id.dateParentLy)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateWishTabViewListItemView {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.date_wish_tab_view_list_item_view, parent, false)

        return DateWishTabViewListItemView(view)
    }

    override fun onBindViewHolder(holder: DateWishTabViewListItemView, position: Int) {

        val cards = mList[holder.adapterPosition]

        holder.dateLabelTv.text = cards

        // With selectedIndex 2, only row 2 gets isSelected true, so the row's selected state
        // drives its look.
        holder.dateParentLy.isSelected = holder.adapterPosition == selectedIndex


        holder.dateParentLy.setOnClickListener {
            // The listener runs before selectedIndex is updated, so during the callback
            // selectedIndex still holds the previous row.
            listener.onMDateSelectedCallbackListener(cards, holder.adapterPosition)
            selectedIndex = holder.adapterPosition
            // A full rebind is needed because two rows change: the old selection must clear and
            // the new one must mark, and refreshing only the tapped row would leave the old one
            // marked.
            notifyDataSetChanged()

        }

    }


    override fun getItemCount(): Int {
        return mList.size
    }


}
