// Replaces the missing AddNewCustomerActivity (not in the first commit): staff add a customer from AddInvoice
// and CustomerSelectionDialog. It is CustomerDetails' form (same layout, code and WebServices.registerUser
// call), bound by AddNewCustomerActivity_ViewBinding; extra "customer" prefills it and the form then updates
// that customer (WebServices.updateUser); the new or changed customer goes back to the caller as extra "customer".
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pellaro.dclist.Customer;

import java.util.LinkedHashMap;

public class AddNewCustomerActivity extends CustomerDetails {
    LinearLayout mUserRoleSpinnerLayout;
    private Customer mEditCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Customer customer = (Customer) getIntent().getSerializableExtra("customer");
        mEditCustomer = customer;
        if (customer != null) {
            mName.setText(customer.getCustName());
            mCompany.setText(customer.getCustCompanyName());
            mMobile.setText(customer.getCustContact());
            mEmail.setText(customer.getCustEmail());
            mAddress.setText(customer.getCustUserAddress());
            mCity.setText(customer.getCustUserCity());
            mPincode.setText(customer.getPincode());
        }
    }

    @Override
    protected void bind() {
        super.bind();
        mUserRoleSpinnerLyt = mUserRoleSpinnerLayout;
    }

    // An edit changes the customer it was opened with (its password only when one is typed)
    @Override
    protected String send(LinkedHashMap<String, String> fields) {
        return mEditCustomer == null ? super.send(fields) : new WebServices().updateUser(mEditCustomer.getCustUserId(), fields);
    }

    @Override
    protected boolean passwordRequired() {
        return mEditCustomer == null;
    }

    @Override
    protected boolean roleChoice() {
        return true;
    }

    @Override
    protected void onRegistered(LinkedHashMap<String, String> fields, String userId, String message) {
        Customer customer = new Customer(userId);
        customer.setCustLoginID(fields.get("loginId"));
        customer.setCustName(fields.get("name"));
        customer.setCustCompanyName(fields.get("companyName"));
        customer.setCustContact(fields.get("mobile"));
        customer.setCustEmail(fields.get("email"));
        customer.setAddress(fields.get("address"));
        customer.setCustUserCity(fields.get("city"));
        customer.setPincode(fields.get("pincode"));
        showToast(message.isEmpty() ? (mEditCustomer == null ? "Customer added" : "Customer updated") : message);
        setResult(RESULT_OK, new Intent().putExtra("customer", customer));
        finish();
    }
}
