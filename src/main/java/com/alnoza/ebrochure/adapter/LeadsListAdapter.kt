/*
 * Shows a list of LeadModel rows in a RecyclerView and reports a tap on a row to the supplied
 * LeadsListAdapterInterface. onCreateViewHolder inflates each row, and LeadsListItemView looks up
 * its child views once. onBindViewHolder fills those views from the model at the holder's position
 * and attaches a click handler. The handlers of all rows share one flag, so a tap on any row
 * blocks taps on every row until a background Timer clears the flag after delayForAdapter
 * milliseconds.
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
import com.alnoza.ebrochure.data.model.LeadModel
import java.util.Timer
import java.util.TimerTask

class LeadsListAdapter(val mContext: Context, private val mList: List<LeadModel>,
                       val listener: LeadsListAdapterInterface,
                       val width: Int, val height: Int) :
    RecyclerView.Adapter<LeadsListAdapter.LeadsListItemView>() {

    // Guards against repeated clicks until the delay has passed
    @Volatile protected var isTimerForAdapter = true
    /**
     * Debounce window in milliseconds; it is read each time a click schedules the Timer, so a
     * change affects later clicks only.
     */
    protected var delayForAdapter: Long = 1000L

    /**
     * Inflate the list item into view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadsListItemView {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.mleads_list_view_item, parent,
            false
        )
        return LeadsListItemView(
            view
        )
    }

    /**
     * Setting up the data on each view item
     */
    override fun onBindViewHolder(holder: LeadsListItemView, position: Int) {
        // Reads the model by holder.adapterPosition rather than the position argument. The first
        // letter of title becomes the badge, so title must be non-empty: first() throws on an
        // empty string.
        val model = mList.get(holder.adapterPosition)
        holder.leadLeadingTv.text = model.title.first().uppercaseChar().toString()
        holder.leadLeadingTv.setTextColor(mContext.resources.getColor(model.statusColor))
        holder.leadStatusLy.setBackgroundResource(model.statusBg)
        holder.leadNameTv.setText(model.title)
        holder.leadStatus.setText(model.statusStr)
        holder.brochureNameTv.setText(model.pdfName)
        holder.leadDateTv.setText(model.leadDateStr)
        holder.parentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isTimerForAdapter) {
                    // The flag is cleared before the Timer is started and is set back by the
                    // Timer's own thread after the delay; @Volatile makes that write visible to
                    // the click thread. Each accepted click creates a Timer that cancels itself
                    // once it has run.
                    isTimerForAdapter = false
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForAdapter = true
                            timer.cancel()
                        }
                    }, delayForAdapter)

                    // The position is read again at click time, so it reflects where the row is
                    // now; the option string is always "View".
                    listener.onMBrochureSelectedCallbackListener(
                        "View", model,
                        holder.adapterPosition
                    )
                }
            }
        });
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    class LeadsListItemView internal constructor(mItem: View) :
        RecyclerView.ViewHolder(mItem) {
        internal val parentView: View
        internal val leadNameTv: TextView
        internal val leadStatus: TextView
        internal val brochureNameTv: TextView
        internal val leadDateTv: TextView
        internal val leadLeadingTv: TextView
        internal val leadStatusLy: RelativeLayout

        init {
            parentView = mItem.findViewById(R.id.cardListUserParenelayout);
            leadNameTv = mItem.findViewById(R.id.leadNameTv);
            leadStatus = mItem.findViewById(R.id.leadStatus);
            brochureNameTv = mItem.findViewById(R.id.brochureNameTv);
            leadDateTv = mItem.findViewById(R.id.leadDateTv);
            leadLeadingTv = mItem.findViewById(R.id.leadLeadingTv);
            leadStatusLy = mItem.findViewById(R.id.leadStatusLy);
        }
    }

    /**
     * call back interface to handle user select events
     */
    interface LeadsListAdapterInterface {
        fun onMBrochureSelectedCallbackListener(
            option: String, vLead: LeadModel, position: Int
        );
    }
}
