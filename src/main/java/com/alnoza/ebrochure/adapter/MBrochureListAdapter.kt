/*
 * Lists EBrochureEntity items as thumbnail cards and, on a tap, opens a bottom sheet of actions
 * whose choice is sent to MBrochureListAdapterInterface as a BrochureEditOption. The constructor
 * builds one shared set of Glide options sized from width, and onBindViewHolder fills each card
 * and loads its thumbnail. A row tap passes the same debounce flag that guards every row before
 * onBottomSheetDialogHandler builds the sheet. Every sheet entry calls closePopUp, which dismisses
 * the sheet stored in bottomSheetDialog and then forwards the option.
 */
package com.alnoza.ebrochure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.BrochureEditOption
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import java.util.TimerTask

class MBrochureListAdapter(val mContext: Context, private val mList: List<EBrochureEntity>,
                           val listener: MBrochureListAdapterInterface,
                           val width: Int, val height: Int) :
    RecyclerView.Adapter<MBrochureListAdapter.MBrochureListItemView>() {

    val reqOption: RequestOptions
    lateinit var mypopupWindow: PopupWindow
    lateinit var bottomSheetDialog: BottomSheetDialog
    // Guards against repeated clicks until the delay has passed
    @Volatile protected var isTimerForAdapter = true
    /**
     * Milliseconds that a tap keeps all rows blocked; the flag above is shared by every row of
     * this adapter.
     */
    protected var delayForAdapter: Long = 1000L

    init {
        // Built once and reused by every bind: images are decoded to a width/2 square and
        // center-cropped, and both source and transformed results go to the disk cache. For width
        // 1080 the target is 540 by 540 pixels.
        reqOption = RequestOptions().placeholder(R.drawable.profile_image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL).override(
                width / 2, width / 2
            ).centerCrop().apply(RequestOptions());
    }

    /**
     * Inflate the list item into view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MBrochureListItemView {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.mbrochure_list_view_item, parent,
            false
        )
        return MBrochureListItemView(
            view
        )
    }

    /**
     * Setting up the data on each view item
     */
    override fun onBindViewHolder(holder: MBrochureListItemView, position: Int) {
        val model = mList.get(holder.adapterPosition)
        holder.userNameTv.text = model.title
        holder.brochureDateTv.setText(model.getBrochureDateStr())
        // width / 2 is integer division before the double multiply, so width 1080 gives 540 * 0.86
        // = 464.4, truncated to 464 pixels; width 1081 gives the same.
        val imgWidth = (width / 2 * 0.86).toInt()
        holder.profileImg.layoutParams.width = imgWidth
        holder.parentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (isTimerForAdapter) {
                    // Cleared before scheduling so a second tap within the delay is ignored; the
                    // Timer thread sets it back and cancels itself after delayForAdapter.
                    isTimerForAdapter = false
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            isTimerForAdapter = true
                            timer.cancel()
                        }
                    }, delayForAdapter)

                    // The brochure is looked up again at tap time by the holder's current
                    // position, not taken from the model captured at bind time.
                    onBottomSheetDialogHandler(mList.get(holder.adapterPosition))
                }
            }
        });

        // A null thumbnail loads the placeholder drawable itself through the same options, so the
        // view gets the same size and crop either way.
        if (model.thumbnail_image != null) {
            model.thumbnail_image?.let {
                Glide.with(mContext).load(it).apply(reqOption).into(
                    holder.profileImg
                )
            }
        } else {
            Glide.with(mContext).load(R.drawable.profile_image_placeholder)
                .apply(reqOption).into(holder.profileImg)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun onBottomSheetDialogHandler(brochure: EBrochureEntity) {
        // The sheet layout is inflated without a parent, so its root layout parameters are not
        // applied until setContentView attaches it to the dialog.
        val inflater =
            mContext.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layout: View =
            (inflater as LayoutInflater).inflate(
                R.layout.mc_brochure_popup_menu_view,
                null
            )

        layout.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val viewPopupView = layout.findViewById<LinearLayout>(R.id.popup_menu_view)
        // Each entry wraps the same brochure in its own BrochureEditOption subtype; the listener
        // tells the actions apart by that type.
        viewPopupView
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.ViewBrochure(brochure))
                }
            })

        val editPopupView = layout.findViewById<View>(R.id.popup_menu_edit)
        editPopupView
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.EditBrochure(brochure))
                }
            })

        val reOrderPopupView = layout.findViewById<View>(R.id.popup_menu_re_order)
        // Re-order and Replace PDF are mutually exclusive: a PDF brochure shows only Replace PDF,
        // and any other brochure shows only Re-order.
        reOrderPopupView.visibility = if (brochure.isPDFBrochure()) View.GONE else View.VISIBLE
        val replacePDFPopupView = layout.findViewById<View>(R.id.popup_menu_replace_pdf)
        replacePDFPopupView.visibility = if (brochure.isPDFBrochure()) View.VISIBLE else View.GONE
        layout.findViewById<View>(R.id.popup_menu_re_order)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.ReOrderBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_replace_pdf)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.ReplacePDFBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_config)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.ConfigurationBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_adv_config).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.AdvanceConfigBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_share).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.ShareBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_embedded).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.EmbeddedBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_rename).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.RenameBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.DeleteBrochure(brochure))
                }
            })

        layout.findViewById<View>(R.id.popup_menu_trackAble_share).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    closePopUp(BrochureEditOption.TrackAbleShareBrochure(brochure))
                }
            })

        // A new dialog is created on every tap and overwrites the lateinit field, so closePopUp
        // dismisses the most recently shown sheet.
        bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(layout)
        bottomSheetDialog.show()
    }

    private fun closePopUp(model: BrochureEditOption) {
        // Dismisses the sheet before forwarding the choice; the lateinit field is set by this
        // point because the entries that call this exist only inside a sheet that was shown.
        bottomSheetDialog.dismiss()
        listener.onMBrochureSelectedCallbackListener(model)
    }

    /**
     * Holds the card's child views, looked up once per inflated row so that binds reuse them.
     */
    class MBrochureListItemView internal constructor(mItem: View) :
        RecyclerView.ViewHolder(mItem) {
        internal val profileImg: ImageView
        internal val cardListMoreBtn: ImageView
        internal val userNameTv: TextView
        internal val brochureDateTv: TextView
        internal val parentView: ConstraintLayout

        init {
            profileImg = mItem.findViewById(R.id.cardListUserProfileImgView);
            cardListMoreBtn = mItem.findViewById(R.id.cardListMoreBtn);
            userNameTv = mItem.findViewById(R.id.cardListUserName);
            brochureDateTv = mItem.findViewById(R.id.cardListDateTv);
            parentView = mItem.findViewById(R.id.cardListUserParenelayout);
        }
    }

    /**
     * call back interface to handle user select events
     */
    interface MBrochureListAdapterInterface {
        /**
         * Receives one option per chosen sheet entry, after the sheet has been dismissed.
         */
        fun onMBrochureSelectedCallbackListener(
            option: BrochureEditOption
        );
    }
}
