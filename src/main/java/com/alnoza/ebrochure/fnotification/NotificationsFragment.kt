/*
 * Lists the current user's notifications and passes a tapped one to the host activity.
 * onCreateView inflates the binding and builds an adapter over mNotificationList. onViewCreated
 * first registers the LiveData observer and then asks the view model to fetch with
 * gUserAccessToken, so the first emission is not missed. Loading shows the dialog, Success
 * replaces the list contents and ErrorResp shows a toast; both of the last two end in
 * updateUIForList. Taps pass a subscription check in onMNotificationSelectedCallbackListener
 * before reaching the host through NotificationsFragmentInterface, which onAttach requires the
 * host to implement.
 */
package com.alnoza.ebrochure.fnotification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnoza.ebrochure.adapter.NotificationListAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.NotificationModel
import com.alnoza.ebrochure.databinding.FragmentNotificationsBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import com.alnoza.ebrochure.view_models.NotificationViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A simple [Fragment] subclass.
 * Use the [NotificationsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint(MasterCustomFragment::class)
class NotificationsFragment : Hilt_NotificationsFragment() {
    companion object {
        @JvmStatic
        val TAG = "NotificationsFragment_TAG"
        @JvmStatic
        fun newInstance() = NotificationsFragment()
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation within
     * the fragment.
     */
    private val notificationViewModel: NotificationViewModel by viewModels()
    /**
     * Set in onAttach and cleared in onDetach; a tap that arrives while it is null is dropped by
     * the safe call.
     */
    private var mListener: NotificationsFragmentInterface? = null

    private var _binding: FragmentNotificationsBinding? =null
    private val binding get() = _binding!!

    private lateinit var cardListAdapter: NotificationListAdapter

    /**
     * The same list instance is shared with the adapter, which is why updates clear and add to it
     * instead of replacing it.
     */
    private var mNotificationList:ArrayList<NotificationModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNotificationsBinding.inflate(inflater,container,false)
        initDialogGifView("Loading Leads \nplease wait...!")
        initTopBar()
        initViews()
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, before
        // _binding is nulled and binding would throw.
        bindObservers()
        // Runs on every view creation, so coming back to this fragment from the back stack fetches
        // again.
        notificationViewModel.getNotifications(gUserAccessToken)
    }

    private fun bindObservers(){
        notificationViewModel.notificationLiveData.observe(viewLifecycleOwner){
            // Dismisses on every emission, including Loading, which then shows the dialog again.
            dialog__?.dismiss()
            when(it){
                is NetworkResult.Success->{
                    // Clearing happens before the null and empty checks, so null or empty data
                    // leaves the list empty and updateUIForList shows the error text.
                    mNotificationList.clear()
                    it.data?.let { notifyList ->
                        if(notifyList.isNotEmpty()){
                            mNotificationList.addAll(notifyList)
                            Toast.makeText(requireActivity(), "Notifications", Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(requireActivity(), "No Notification found", Toast.LENGTH_SHORT).show()
                        }

                    }?: run {
                        Toast.makeText(requireActivity(), "No Notification found", Toast.LENGTH_SHORT).show()
                    }
                    updateUIForList()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                    // The list is not cleared on error, so items from an earlier successful load
                    // stay on screen.
                    updateUIForList()
                }
                is NetworkResult.Loading->{
                    dialog__?.show()
                }
            }

        }
    }

    private fun initViews() {
        binding.apply {
            notificationParentLy.setOnClickListener {  }

            // mNotificationList is given to the adapter once. After that it is only changed in place with
            // clear and addAll, so it must not be reassigned.
            cardListAdapter = NotificationListAdapter(requireActivity(),mNotificationList,::onMNotificationSelectedCallbackListener, screenWidth, screenHeight)

            vNotificationRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = cardListAdapter
            }
        }

    }

    private fun updateUIForList() {
        // A full refresh is used because the whole list may have been replaced.
        cardListAdapter.notifyDataSetChanged()
        if(mNotificationList.isEmpty()){
            binding.notifyErrorMsgTv.visibility = View.VISIBLE
            binding.vNotificationRecyclerView.visibility = View.GONE
        }else{
            binding.notifyErrorMsgTv.visibility = View.GONE
            binding.vNotificationRecyclerView.visibility = View.VISIBLE
        }
    }


    private fun onMNotificationSelectedCallbackListener(option: String, vNotify: NotificationModel, position:Int){
        // Example: with the account status false and gNotificationDetailsViewLimit 3, positions 0,
        // 1 and 2 pass to the host, and position 3 or higher prompts for a subscription.
        if (!gUserAccountStatus && position >= gNotificationDetailsViewLimit) {
            askUserToTakeSubscription(msg = "Please Subscribe to view all Notification received")
        } else {
            mListener?.onMNotificationSelectedCallbackListener(option,vNotify)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NotificationsFragmentInterface) {
            mListener = context
        } else {
            // Fails at attach time, so mListener is always an implementation of the interface when
            // it is non-null.
            throw RuntimeException("$context must implement NotificationsFragmentInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding while the fragment instance may live on in the back stack; any
        // later binding access throws.
        _binding = null
    }
    private fun initTopBar() {

    }

    interface NotificationsFragmentInterface {
        fun onMNotificationSelectedCallbackListener(option: String, vNotify:NotificationModel)

    }
}
