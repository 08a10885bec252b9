/*
 * Shows brochures as checkbox rows, where each list entry pairs a checked flag with an
 * EBrochureEntity. Binding puts the brochure title in both the name label and the checkbox, then
 * restores the flag into the checkbox. A user toggle writes a new pair with the changed flag into
 * the same slot of mList. The caller passes mList in, so reading it afterwards gives the current
 * checked state of every brochure.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.EBrochureEntity

class FilterBrochureListAdapter(
    val mContext: Context,
    private val mList: MutableList<Pair<Boolean, EBrochureEntity>>,
    val listener: FilterBrochureListAdapterInterface,
    val width: Int,
    val height: Int
) :
    RecyclerView.Adapter<FilterBrochureListAdapter.FilterBrochureListItemView>() {


    protected var isTimerForAdapter: Boolean = true
    protected var delayForAdapter: Long = 1000

    interface FilterBrochureListAdapterInterface {
        fun onMBrochureSelectedCallbackListener(option: String, vCardEntity: EBrochureEntity)
    }

    class FilterBrochureListItemView(mItem: View) : RecyclerView.ViewHolder(mItem) {

        internal val brochureIconImgView: ImageView = mItem.findViewById(R.id.brochureIconImgView)
        internal val brochureNameTv: TextView = mItem.findViewById(R.id.brochureNameTv)

        internal val brochureFilterCheckBox: CheckBox = mItem.findViewById(R.id.brochureFilterCheckBox)


        internal val filterBroParentLy : ConstraintLayout = mItem.findViewById(R.id.filterBroParentLy)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterBrochureListItemView {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.lead_filter_borchure_list_view_item, parent, false)

        return FilterBrochureListItemView(view)
    }

    override fun onBindViewHolder(holder: FilterBrochureListItemView, position: Int) {

        val cards = mList[holder.adapterPosition]

        holder.brochureNameTv.text = cards.second.title

        holder.brochureFilterCheckBox.text = cards.second.title
        // Detach the listener of a recycled holder so it doesn't overwrite this item
        holder.brochureFilterCheckBox.setOnCheckedChangeListener(null)
        // With no listener attached at this point, restoring the flag never writes to mList; only
        // a later user toggle does.
        holder.brochureFilterCheckBox.isChecked = cards.first

        // Keep the checked state of this item in the list
        holder.brochureFilterCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            mList[holder.adapterPosition] = cards.copy(first = isChecked)
        }


    }

    /**
     * Toggling replaces an element without changing the size, and no notify call follows because
     * the checkbox already shows its new state.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

}
