/*
 * Shows an outstanding-balance report for one user, grouped by display name with receivable and
 * payable totals. The signed-in role decides which pickers appear: manager, sales executive and
 * party for admins, and fewer for the other roles. Users with none of the checked roles see no
 * pickers and get their own report loaded at once. Each picker opens PartySearchActivity for a
 * result under one shared request code, and onActivityResult uses the returned type extra to fill
 * the matching slot. Submit queries the most specific slot that is set, then getUserReports
 * refills the shared row list from a Retrofit call.
 */
package com.pellaro.digitalcatalogue.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OutstandingReport;
import com.pellaro.dclist.OutstandingReportResponse;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.OutstandingReportAdapter;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutstandingReportActivity extends BaseActivity {

    OutstandingReportAdapter mAdapter;
    public static final int TRIGGER_AUTO_COMPLETE = 100;
    public static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * Shared by all three pickers; the result's type extra, not the request code, tells them
     * apart.
     */
    public static final int REQUEST_PARTY_SELECTION = 1001;

    private AppCompatAutoCompleteTextView mManagerAuto, mCustomersAuto, mExecutiveAuto;

    /**
     * The same list object the adapter was built on. After setReportAdapter it is only cleared and
     * refilled, never reassigned, or the adapter would stop seeing changes.
     */
    private ArrayList<OutstandingReport> mReportList;
    TextView mTotalReceivable, mTotalPayable;
    LinearLayout mEmptyLayout;
    LinearLayout mRvParentLayout;
    /**
     * The current picks, each null when unset; submit checks mCustomer, then mSaleExecutive, then
     * mManager.
     */
    private UserResponse.Customer mCustomer, mSaleExecutive, mManager;
    private FrameLayout mManagerLayout, mExecutiveLayout;
    private OutstandingReportActivity mContext;
    TextView mMessageTV;
    private ProgressBar mProgressBar;
    private LinearLayout mCustomersLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_report);
        mContext = this;
        init();
    }

    private void init() {
        try {
            // FLAG_SECURE keeps the report out of screenshots and off non-secure displays; a
            // failure here is only logged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressBar = findViewById(R.id.loadmoreindicator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewGroup parent = findViewById(R.id.parent);
        RecyclerView rv = findViewById(R.id.report_rv);
        mTotalReceivable = findViewById(R.id.total_receivable_textview);
        mTotalPayable = findViewById(R.id.total_payable_textview);
        mManagerAuto = findViewById(R.id.manager_auto_complete);
        mExecutiveAuto = findViewById(R.id.sales_executive_auto_complete);
        mCustomersAuto = findViewById(R.id.customers_auto_complete);
        mMessageTV = findViewById(R.id.no_data_note);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mRvParentLayout = findViewById(R.id.rv_parent);
        mExecutiveLayout = findViewById(R.id.executive_layout);
        mManagerLayout = findViewById(R.id.manager_layout);
        mCustomersLayout = findViewById(R.id.party_layout);
        Button mSubmitButton = findViewById(R.id.submit_button);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setHasFixedSize(false);
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.app_theme), android.graphics.PorterDuff.Mode.SRC_IN);
        mProgressBar.setVisibility(View.GONE);
        // onActivityResult branches on a type extra in the result, comparing it, case aside, with
        // manager, Sales Executive and party, the same strings sent by these three pickers.
        mManagerAuto.setOnClickListener(view -> {
            Intent partySearchIntent = new Intent(mContext, PartySearchActivity.class);
            partySearchIntent.putExtra("type", "manager");
            partySearchIntent.putExtra("user_roles", "Branch,Manager");
            startActivityForResult(partySearchIntent, REQUEST_PARTY_SELECTION);
        });
        mExecutiveAuto.setOnClickListener(view -> {
            Intent partySearchIntent1 = new Intent(mContext, PartySearchActivity.class);
            partySearchIntent1.putExtra("type", "Sales Executive");
            partySearchIntent1.putExtra("user_roles", "Sales Executive");
            startActivityForResult(partySearchIntent1, REQUEST_PARTY_SELECTION);
        });
        mCustomersAuto.setOnClickListener(view -> {
            Intent partySearchIntent = new Intent(mContext, PartySearchActivity.class);
            partySearchIntent.putExtra("type", "party");
            partySearchIntent.putExtra("user_roles", "");
            startActivityForResult(partySearchIntent, REQUEST_PARTY_SELECTION);
        });
        // The most specific pick wins: with a manager and a party both set, the party's report is
        // fetched. User ids arrive as strings and are parsed here.
        mSubmitButton.setOnClickListener(view -> {
            String userRole;
            if (mCustomer != null) {
                userRole = mCustomer.getUserRole();
                getUserReports(Integer.parseInt(mCustomer.getUserId()), userRole);
            } else if (mSaleExecutive != null) {
                userRole = mSaleExecutive.getUserRole();
                getUserReports(Integer.parseInt(mSaleExecutive.getUserId()), userRole);
            }
            else if (mManager != null) {
                userRole = mManager.getUserRole();
                getUserReports(Integer.parseInt(mManager.getUserId()), userRole);
            } else {
                Util.showToastCenter(MessageList.please_select_users);
            }
        });
        webServices.setFont(parent);
        setSupportActionBar(toolbar);
        setUpToolbar(toolbar);
        // Must run before the last branch below, which calls getUserReports and needs mReportList
        // and mAdapter in place.
        setReportAdapter(rv);
        // Role checks run from widest to narrowest: admins see all three pickers, branch or
        // manager users see executive and party, and the third role sees party only.
        if(Util.isAdmin())
        {
            mManagerLayout.setVisibility(View.VISIBLE);
            mExecutiveLayout.setVisibility(View.VISIBLE);
            mCustomersLayout.setVisibility(View.VISIBLE);
        }
        else if(Util.isBranchOrManager())
        {
            mManagerLayout.setVisibility(View.GONE);
            mExecutiveLayout.setVisibility(View.VISIBLE);
            mCustomersLayout.setVisibility(View.VISIBLE);
        }
        else if(Util.isSalesExicutiveOrAgentOnly())
        {
            mManagerLayout.setVisibility(View.GONE);
            mExecutiveLayout.setVisibility(View.GONE);
            mCustomersLayout.setVisibility(View.VISIBLE);
        }else
        {
            // No picker role: the form is hidden and the report for AppProperty.buyerUserID and
            // buyerRole loads straight away.
            mManagerLayout.setVisibility(View.GONE);
            mExecutiveLayout.setVisibility(View.GONE);
            mCustomersLayout.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.GONE);
            getUserReports(AppProperty.buyerUserID, AppProperty.buyerRole);
        }
    }

    private void setUpToolbar(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.outstanding_report);
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.actionbar_text));
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            // Tints the back arrow to match the title colour.
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    private void setReportAdapter(RecyclerView rv) {
        mReportList = new ArrayList<>();
        mAdapter = new OutstandingReportAdapter(mContext, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }
        }, mReportList);
        rv.setAdapter(mAdapter);
    }

    private void getUserReports(int userId, String userRole) {
        // Old rows are cleared and the empty view is shown before the call, so a failed or empty
        // reply never leaves the previous user's rows on screen.
        mReportList.clear();
        mAdapter.notifyDataSetChanged();
        mEmptyLayout.setVisibility(View.VISIBLE);
        mRvParentLayout.setVisibility(View.GONE);
        Util.showProgressDialog(mContext);
        // Retrofit runs the call off the main thread and delivers both callbacks on it, where the
        // views are touched.
        Call<OutstandingReportResponse> call = mApiInterface.outStandingReport(0, userId, userRole);
        call.enqueue(new Callback<OutstandingReportResponse>() {
            @Override
            public void onResponse(Call<OutstandingReportResponse> call, Response<OutstandingReportResponse> response) {
                // A null body, as with an HTTP error, only removes the progress dialog; the empty
                // view set above stays.
                OutstandingReportResponse reportResponse = response.body();
                Util.removeProgressDialog();
                if (reportResponse != null) {
                    if (reportResponse.getStatus().equalsIgnoreCase("success") && reportResponse.getData().size() > 0) {
                        double payable = 0, receiveable = 0;
                        String displayName = "";
                        for (int i = 0; i < reportResponse.getData().size(); i++) {
                            OutstandingReport report = reportResponse.getData().get(i);
                            // Records are grouped by consecutive display name: records a1 and a2
                            // named A followed by b1 named B become the rows header A, a1, a2,
                            // header B, b1. A name that shows up again after a different one
                            // starts a second group.
                            if (!displayName.equalsIgnoreCase(report.getDisplayName())) {
                                OutstandingReport outstandingReport = new OutstandingReport();
                                outstandingReport.setDisplayName(report.getDisplayName());
                                outstandingReport.setTotalReceivables(report.getTotalReceivables());
                                outstandingReport.setTotalPayable(report.getTotalPayable());
                                // Type 1 marks the group row; detail rows get 0 below.
                                outstandingReport.setType(1);
                                outstandingReport.setBillRef(report.getBillRef());
                                outstandingReport.setBillType(report.getBillType());
                                mReportList.add(outstandingReport);
                                // Totals are read only from the first record of each group, by its
                                // bill type, and any type other than RECEIVABLE counts as payable.
                                // For example, a group whose first record is RECEIVABLE with 100
                                // and a group whose first record is PAYABLE with 40 give
                                // receivable 100 and payable 40. Blank amounts are skipped.
                                if (report.getBillType().equalsIgnoreCase("RECEIVABLE")) {
                                    if (!TextUtils.isEmpty(report.getTotalReceivables())) {
                                        receiveable = receiveable + Double.parseDouble(report.getTotalReceivables());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(report.getTotalPayable())) {
                                        payable = payable + Double.parseDouble(report.getTotalPayable());
                                    }
                                }
                            }
                            // The response object itself becomes the detail row under its header.
                            report.setType(0);
                            mReportList.add(report);
                            displayName = report.getDisplayName();
                        }
                        if (mReportList.size() > 0) {
                            mRvParentLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setVisibility(View.GONE);
                        } else {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mRvParentLayout.setVisibility(View.GONE);
                        }
                        // Each total is shown as the currency symbol followed by the formatted
                        // amount; a side with no matching group shows 0.
                        mTotalPayable.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(payable)));
                        mTotalReceivable.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(receiveable)));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Reached on a non-success status or an empty data list; the server
                        // message goes to both the empty-state text and a toast.
                        mMessageTV.setText(reportResponse.getMessage());
                        showToastCenter(reportResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<OutstandingReportResponse> call, Throwable t) {
                // Network or conversion failures land here; the empty layout shown before the call
                // stays visible.
                showToastCenter(MessageList.error_fetching_data);
                mMessageTV.setText(MessageList.error_fetching_data);
                Util.removeProgressDialog();
            }
        });
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing; an OK result under the shared request code is expected
        // to carry type and customer extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PARTY_SELECTION) {
                String type = data.getStringExtra("type");
                // Choosing an executive clears the party, so submit queries the executive.
                if (type.equalsIgnoreCase("Sales Executive")) {
                    mSaleExecutive = (UserResponse.Customer) data.getSerializableExtra("customer");
                    mExecutiveAuto.setText(mSaleExecutive.getDisplayName());
                    mCustomersAuto.setText("");
                    mCustomer = null;
                }
                else if (type.equalsIgnoreCase("party")) {
                    mCustomer = (UserResponse.Customer) data.getSerializableExtra("customer");
                    mCustomersAuto.setText(mCustomer.getDisplayName());
                }
                else if (type.equalsIgnoreCase("manager")) {
                    mManager = (UserResponse.Customer) data.getSerializableExtra("customer");
                    mManagerAuto.setText(mManager.getDisplayName());
                    // Choosing a manager clears the executive and the party, so submit queries the
                    // manager.
                    mExecutiveAuto.setText("");
                    mCustomersAuto.setText("");
                    mSaleExecutive = null;
                    mCustomer = null;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public with a View parameter, the signature that android:onClick handlers use. Clearing the
     * manager drops the last fallback, so submit then needs a party or an executive.
     */
    public void onClickClearManager(View view) {
        mManagerAuto.setText("");
        mManager = null;
    }

    /**
     * Clearing the executive while a manager is set makes submit fall back to the manager.
     */
    public void onClickClearExecutive(View view) {
        mExecutiveAuto.setText("");
        mSaleExecutive = null;
    }

    /**
     * Clearing the party lets submit fall back to the executive, then the manager; with none of
     * the three set, submit only shows a please-select message.
     */
    public void onClickClearCustomer(View view) {
        mCustomersAuto.setText("");
        mCustomer = null;
    }
}
