/*
 * Collects a merchant referral and hands it to the view model, then reacts to the view model's
 * events. An error request opens a dialog, and a completion leaves the screen.
 */
package com.GalneVio.features.benefits.merchant.features.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.BSIN2NSavings17749.R
import kotlinx.android.synthetic.main.fragment_merchant_referral.*
import unnamed.Address
import unnamed.BaseFragment
import unnamed.CompletedResource
import unnamed.ErrorDialogRequest
import unnamed.MerchantReferral
import unnamed.MerchantReferralViewModel

/** Refer a Merchant: the merchant's name, address and phone, sent to the server on submit. */
class MerchantReferralFragment : BaseFragment() {

    private val viewModel by viewModels<MerchantReferralViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        updateBottomNavVisibility()
        return inflater.inflate(R.layout.fragment_merchant_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content of any other type, or null, matches no branch and does nothing.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (val content = event.getContentIfNotHandled()) {
                is ErrorDialogRequest -> dialogUtil.show(context, content)
                is CompletedResource -> findNavController().navigateUp()
            }
        })
        // Every field is trimmed, so "  Main St " is sent as "Main St". The fragment checks none
        // of the fields, and empty ones go through as empty strings.
        btnSubmitReferral.setOnClickListener {
            hideKeyboard()
            viewModel.submit(MerchantReferral(txtMerchantName.text.toString().trim(),
                Address(txtStreet.text.toString().trim(), txtCity.text.toString().trim(),
                    txtState.text.toString().trim(), txtZipCode.text.toString().trim()),
                txtPhoneNumber.text.toString().trim()))
        }
    }
}
