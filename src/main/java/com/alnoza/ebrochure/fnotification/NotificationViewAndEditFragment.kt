/*
 * Shows one notification that arrives as a Parcelable fragment argument, with its brochure name,
 * message, sender and receiver, plus call and WhatsApp buttons for each side. newInstance stores
 * the model in the arguments bundle under ARG_NOTIFICATION, and onCreate reads it back into
 * notifyData. onCreateView then inflates the binding and fills the toolbar and the views from
 * notifyData. The close button hands control back through mAuthListener.closePresentFragment().
 */
package com.alnoza.ebrochure.fnotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.data.model.NotificationModel
import com.alnoza.ebrochure.databinding.FragmentNotificationViewAndEditBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment

/**
 * Bundle key that newInstance writes and onCreate reads, so both must use this same constant.
 */
private const val ARG_NOTIFICATION = "notification_detail"
class NotificationViewAndEditFragment : MasterCustomFragment() {

    companion object {
        val TAG = "NotificationViewAndEditFragment_TAG"
        @JvmStatic
        fun newInstance(notificationData:NotificationModel) =
            NotificationViewAndEditFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_NOTIFICATION, notificationData)
                }
            }
    }

    private var _binding: FragmentNotificationViewAndEditBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so initTopToolBarView and initViews
     * must run after the inflate call.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when no argument was supplied; initViews then leaves the texts and visibilities
     * untouched, and the buttons pass an empty number.
     */
    private var notifyData: NotificationModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // onCreate runs before onCreateView, so notifyData is already set when initViews reads
            // it.
            notifyData = it.getParcelable(ARG_NOTIFICATION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        _binding = FragmentNotificationViewAndEditBinding.inflate(inflater,container,false)
        initDialogGifView("Loading details \nPlease wait...!")
        initTopToolBarView()
        initViews()
        // Inflate the layout for this fragment
        return binding.root
    }

    private fun initViews() {
        binding.apply {

            // An empty listener makes the parent layout clickable, so taps on it are consumed here
            // rather than falling through to views behind it.
            notifyEditParentLy.setOnClickListener {  }

            notifyData?.let { data->

                brochureNameTv.text = "Brochure: ${data.pdfName}"
                notifyTitleTv.text = "Message: ${data.message}"
                notifySenderTv.text = "Viewed By : ${data.getDisplaySenderName()}"
                notifyReceiverTv.text = "Received By : ${data.getDisplayReceiverName()}"

                // Two separate checks: the parent rows depend on whether a sender or receiver
                // exists, and the action rows depend on whether that side has a mobile number.
                senderParentActionLy.visibility = if(data.isSenderExist()) View.VISIBLE else View.GONE
                receiverParentActionLy.visibility = if(data.isReceiverExist()) View.VISIBLE else View.GONE

                senderActionLy.visibility = if(data.isSenderMobileExist()) View.VISIBLE else View.GONE
                receiverActionLy.visibility = if(data.isReceiverMobileExist()) View.VISIBLE else View.GONE

            }

            senderCallBtn.setOnClickListener{
                // The sender buttons use mobile and the receiver buttons use smobile; either falls
                // back to an empty string when notifyData or the number is null.
                mfLib.openDial(requireContext(),notifyData?.mobile?:"")
            }

            senderWhatsAppBtn.setOnClickListener{
                mfLib.openWhatsApp(requireContext(),notifyData?.mobile?:"","")
            }


            receiverCallBtn.setOnClickListener{
                mfLib.openDial(requireContext(),notifyData?.smobile?:"")
            }

            receiverWhatsAppBtn.setOnClickListener{
                mfLib.openWhatsApp(requireContext(),notifyData?.smobile?:"","")
            }

        }

    }
    private fun initTopToolBarView() {
        binding.notifyEditToolBarView.apply {
            editTopBarLogo.visibility = View.GONE
            editTopBarTitleTv.visibility = View.VISIBLE
            editTopBarTitleTv.text = "Notification Details"
            editTopBarDoneBtnly.visibility = View.VISIBLE
            editTopBarDoneBtn.setImageResource(R.drawable.sticker_ic_close_white_18dp)
            // The safe call means nothing happens on tap if mAuthListener is null.
            editTopBarDoneBtnly.setOnClickListener{mAuthListener?.closePresentFragment()}
        }
    }
}
