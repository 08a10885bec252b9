/*
 * Lists notifications in rows built from an inflated layout, whose views the holder looks up once
 * by id. Binding shows a leading letter taken from the notification type, a badge background from
 * the model's getStatusBg, the name and the message. A tapped row calls the listener lambda with
 * the action "View", the item and the position. Clicks use the same pattern as the subscription
 * list: one flag for all rows, which a Timer reopens after one second.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.NotificationModel
import java.util.Timer
import java.util.TimerTask

/**
 * The listener gets an action name, the notification and its position; this adapter only ever
 * passes "View".
 */
class NotificationListAdapter(val mContext: Context, private val mList: List<NotificationModel>, val listener: ((String, NotificationModel, Int) -> Unit), val width: Int, val height: Int) : RecyclerView.Adapter<NotificationListAdapter.NotificationListItemView>(){

    /**
     * Volatile because the Timer thread writes it while main-thread click handlers read it.
     */
    @Volatile protected var isTimerForAdapter = true
    protected var delayForAdapter: Long = 1000


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListItemView {
        val mItem = LayoutInflater.from(parent.context).inflate(R.layout.mnotifications_list_view_item, parent, false)
        return NotificationListItemView(mItem)
    }

    override fun onBindViewHolder(holder: NotificationListItemView, position: Int) {
        val resItem = mList[holder.adapterPosition]

        // Shows the first letter of type in upper case, e.g. "offer" gives "O"; no type shows none.
        holder.notifyLeadingTv.text = resItem.type?.firstOrNull()?.uppercaseChar()?.toString()
        // The badge background is the drawable resource that the model picks for its own status.
        holder.notifyLeadingTv.setBackgroundResource(resItem.getStatusBg())
        holder.notifyNameTv.text = resItem.name
        holder.brochureNameTv.text = resItem.message


        holder.parentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The first click closes the gate; later clicks on any row are dropped until the
                // timer reopens it.
                if (isTimerForAdapter) {
                    isTimerForAdapter = false
                    // ignore further clicks until the delay has passed
                    val timer = Timer()
                    // Fires once after delayForAdapter milliseconds, reopens the gate and cancels
                    // the timer so its thread ends.
                    val hourlyTask: TimerTask = object : TimerTask() {
                        override fun run() {
                            isTimerForAdapter = true
                            timer.cancel()
                        }
                    }
                    timer.schedule(hourlyTask, delayForAdapter)


                    listener("View", resItem, holder.adapterPosition)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mList.size;
    }

    /**
     * Each view is looked up by id once when the holder is created, so binding a reused row does
     * no further lookups.
     */
    class NotificationListItemView(mItem: View) : RecyclerView.ViewHolder(mItem) {
        internal val parentView: View = mItem.findViewById(R.id.cardListParenelayout)
        internal val notifyNameTv : TextView = mItem.findViewById(R.id.notifyNameTv)
        internal val notifyStatus : TextView = mItem.findViewById(R.id.notifyStatus)
        internal val brochureNameTv : TextView = mItem.findViewById(R.id.brochureNameTv)
        internal val notifyDateTv : TextView = mItem.findViewById(R.id.notifyDateTv)
        internal val notifyLeadingTv : TextView = mItem.findViewById(R.id.notifyLeadingTv)
        internal val notifyStatusLy : RelativeLayout = mItem.findViewById(R.id.notifyStatusLy)

    }
}
