/*
 * Hosts the phone verification flow and picks its first fragment from a status passed in the
 * launching intent. onCreate reads the intent extras into fields, builds the ViewModel from them
 * through MyViewModelFactory and sets the toolbar from the ViewModel's title. Only on a fresh
 * start does it add one fragment to content_phone_verification_layout. That order matters: the
 * factory needs the extras, and the toolbar needs the ViewModel.
 */
package com.quasavel.phoneVerification

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quasavel.android.R
import com.quasavel.helpers.abstract_activities.QuasavelActivity
import kotlinx.android.synthetic.main.activity_phone_verification.*

class PhoneVerificationActivity : QuasavelActivity() {

    companion object

    private lateinit var viewModel: PhoneVerificationViewModel

    // Init
    private var phoneStatus: Int = -1
    private var userPhoneNumber: String = ""
    private var userCountryCode: String = ""
    private var userPhoneID: Int = -1
    private var userID: Int = -1
    private var username: String = ""
    private var password: String = ""

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_verification)
        readIntentExtras()
        initViewModel()
        setupToolbar()
        // On recreation the fragment manager restores the fragment already added, so routing again
        // would put a second copy on top of it.
        if (savedInstanceState == null) {
            routeByPhoneStatus()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    // Functionality
    private fun readIntentExtras() {
        // Missing extras fall back to -1 for numbers and an empty string for text, and those
        // defaults reach the ViewModel unchanged.
        phoneStatus = intent.getIntExtra("phoneStatus", -1)
        userCountryCode = intent.getStringExtra("userCountryCode") ?: ""
        userPhoneNumber = intent.getStringExtra("phoneNumber") ?: ""
        userID = intent.getIntExtra("userID", -1)
        userPhoneID = intent.getIntExtra("phoneID", -1)
        username = intent.getStringExtra("UserNameKey") ?: ""
        password = intent.getStringExtra("UserPasswordKey") ?: ""
    }

    private fun setupToolbar(){
        tool_bar.title = viewModel.title
        setSupportActionBar(tool_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through onBackPressed, so it behaves like the system back button,
        // popping the back stack.
        tool_bar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun routeByPhoneStatus(){
        // Statuses are matched by their value, so the -1 default and any unknown status fall
        // through to the request verification fragment.
        when (phoneStatus){
            PhoneVerificationStatus.LogoutUserRequired.value -> showLogoutFragment()
            PhoneVerificationStatus.DuplicatedPhoneNumber.value -> showDuplicateNumberFragment()
            PhoneVerificationStatus.RequestPhoneVerification.value -> showRequestVerificationFragment()
            else -> showRequestVerificationFragment()
        }
    }

    // View model
    private fun initViewModel(){
        val factory = MyViewModelFactory(phoneNumber = userPhoneNumber, countryCode = userCountryCode, userId = userID, phoneId = userPhoneID, userName = username, password = password)
        viewModel = ViewModelProvider(this, factory).get(PhoneVerificationViewModel::class.java)
        // loadData runs on every onCreate, including recreation, where the provider hands back the
        // existing ViewModel.
        viewModel.loadData(this)
    }

    // Fragment route
    private fun showLogoutFragment(){
        // Only this route adds its transaction to the back stack, so back first removes the logout
        // fragment; the other two fragments are added without a back stack entry.
        supportFragmentManager.beginTransaction()
            .add(R.id.content_phone_verification_layout,
                LogoutUserFragment(), LogoutUserFragment.Companion.tag())
            .addToBackStack(LogoutUserFragment.Companion.tag())
            .commit()
    }

    private fun showDuplicateNumberFragment(){
        supportFragmentManager.beginTransaction()
            .add(R.id.content_phone_verification_layout,
                DuplicatedPhoneNumberFragment(), DuplicatedPhoneNumberFragment.Companion.tag()).commit()
    }

    private fun showRequestVerificationFragment(){
        supportFragmentManager.beginTransaction()
            .add(R.id.content_phone_verification_layout,
                RequestPhoneVerificationFragment(), RequestPhoneVerificationFragment.Companion.tag()).commit()
    }

    class MyViewModelFactory(private val phoneNumber: String,
                             private val countryCode: String,
                             private val userId: Int,
                             private val phoneId: Int,
                             private val userName: String,
                             private val password: String): ViewModelProvider.Factory{
        /**
         * Ignores modelClass and always builds a PhoneVerificationViewModel, cast unchecked to T.
         * The provider calls create only when its store has no ViewModel yet, so after recreation
         * these constructor arguments go unused.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return PhoneVerificationViewModel(phoneNumber, countryCode, userId, phoneId, userName, password) as T
        }
    }
}
