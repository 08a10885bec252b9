/*
 * Shows subscription SKUs as selectable rows, filling each row's title, price and optional
 * subtitles and colouring the row whose position equals selectedIndex. onCreateViewHolder inflates
 * a view-binding row, and onBindViewHolder fills it and sets a click handler that reports the item
 * and its position to the MasterSubscriptionAdapterInterface listener. Clicks pass through one
 * flag, isTimerForAdapter, shared by every row. A java.util.Timer sets the flag back after
 * delayForAdapter milliseconds, so one click on any row blocks clicks on all rows for that time.
 * The adapter never changes selectedIndex itself, so the caller sets it and rebinds to move the
 * highlight.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.MasterSkuDetailsEntity
import com.alnoza.ebrochure.databinding.SubscriptionListItemViewBinding
import java.util.Timer
import java.util.TimerTask

/**
 * A selectedIndex of -1 highlights no row, because adapter positions start at 0.
 */
class MasterSubscriptionAdapter(val mContext: Context, private val mList: List<MasterSkuDetailsEntity>, val listener: MasterSubscriptionAdapterInterface, val width: Int, val height: Int, val userSubscribedSkuID : String, var selectedIndex: Int = -1) : RecyclerView.Adapter<MasterSubscriptionAdapter.MasterSubscriptionViewHolder>(){

    /**
     * Volatile because the timer task writes it on the Timer's own thread while click handlers
     * read it on the main thread.
     */
    @Volatile protected var isTimerForAdapter = true
    /**
     * Debounce window in milliseconds, so 1000 blocks further clicks for one second.
     */
    protected var delayForAdapter: Long = 1000

    /**
     * Implemented by the screen that owns the list, to learn which subscription row was tapped.
     */
    interface MasterSubscriptionAdapterInterface {
        fun onSubscriptionSelectedCallbackListener(userContact: MasterSkuDetailsEntity, position: Int)
    }

    inner class MasterSubscriptionViewHolder(val adapterBinding: SubscriptionListItemViewBinding) : RecyclerView.ViewHolder(adapterBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MasterSubscriptionViewHolder {
        val adapterBinding = SubscriptionListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MasterSubscriptionViewHolder(adapterBinding)
    }

    override fun onBindViewHolder(holder: MasterSubscriptionViewHolder, position: Int) {
        // The item is read at the holder's current adapter position and captured by the click
        // handler below.
        val resItem = mList[holder.adapterPosition]
        holder.adapterBinding.subScripItemViewTitleTv.text = resItem.displayTitle
        holder.adapterBinding.subScripItemViewPriceTv.text = resItem.price
        // A null or empty subtitle hides the view with GONE, so it takes no space; null text
        // becomes "" so a reused row does not keep the previous item's text.
        holder.adapterBinding.subScripItemViewSubTitleTv.visibility = if(!resItem.subTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.adapterBinding.subScripItemViewSubTitleTv.text = resItem.subTitle ?: ""
        holder.adapterBinding.subScripItemViewSubPriceTv.visibility = if(!resItem.priceSubTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.adapterBinding.subScripItemViewSubPriceTv.text = resItem.priceSubTitle ?: ""

        // A row is highlighted only when its position equals selectedIndex, for example row 2 when
        // selectedIndex is 2.
        setUIForViewState(holder,  (selectedIndex == holder.adapterPosition))


        holder.adapterBinding.subScripParentLy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the first click in a window gets through and closes the gate at once, so a
                // quick double tap fires the listener only once.
                if (isTimerForAdapter) {
                    isTimerForAdapter = false
                    // ignore further clicks until the delay has passed
                    val timer = Timer()
                    // Runs once after the delay, reopens the gate and cancels the timer so its
                    // background thread ends.
                    val hourlyTask: TimerTask = object : TimerTask() {
                        override fun run() {
                            isTimerForAdapter = true
                            timer.cancel()
                        }
                    }
                    timer.schedule(hourlyTask, delayForAdapter)

                    // The position is read when the click happens, not when the row was bound.
                    listener.onSubscriptionSelectedCallbackListener(resItem, holder.adapterPosition)
                }
            }
        })
    }

    /**
     * Marks the parent layout as selected and sets the text colours. Selected rows use the accent
     * button text colour for all three texts. Unselected rows use the secondary button colour for
     * the sub-price and the primary text colour for the price and the title.
     */
    private fun setUIForViewState(holder: MasterSubscriptionViewHolder, selected : Boolean) {

        holder.adapterBinding.subScripParentLy.setSelected(selected)
        if(selected){
            // Below API 23 the colour comes from Resources.getColor without a theme, and from API
            // 23 up through ContextCompat.getColor.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                holder.adapterBinding.subScripItemViewSubPriceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryAccentButtonText))
                holder.adapterBinding.subScripItemViewPriceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryAccentButtonText))
                holder.adapterBinding.subScripItemViewTitleTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryAccentButtonText))
            } else {
                holder.adapterBinding.subScripItemViewSubPriceTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryAccentButtonText))
                holder.adapterBinding.subScripItemViewPriceTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryAccentButtonText))
                holder.adapterBinding.subScripItemViewTitleTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryAccentButtonText))
            }
        }else{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                holder.adapterBinding.subScripItemViewSubPriceTv.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryButtonText))
                holder.adapterBinding.subScripItemViewPriceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryText))
                holder.adapterBinding.subScripItemViewTitleTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryText))
            } else {
                holder.adapterBinding.subScripItemViewSubPriceTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorSecondaryButtonText))
                holder.adapterBinding.subScripItemViewPriceTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryText))
                holder.adapterBinding.subScripItemViewTitleTv.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryText))
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size;
    }
}
