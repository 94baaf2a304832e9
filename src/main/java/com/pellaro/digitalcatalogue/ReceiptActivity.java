// Replaces the missing ReceiptActivity (not in the first commit), written from ReceiptActionListener, which passes
// "customer_id" and "voucher_type": lists that customer's outstanding bills (api/reports/outstanding) under the
// voucher type as title.
package com.pellaro.digitalcatalogue;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellaro.dclist.OutstandingReport;
import com.pellaro.dclist.OutstandingReportResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("voucher_type"));
        // The list is the whole screen, built in code with no layout file.
        ListView list = new ListView(this);
        setContentView(list);
        // Starts empty and is filled only by the response callback below.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The customer id defaults to 0 when the extra is absent. The other two arguments are
        // fixed at 0 and "".
        mApiInterface.outStandingReport(0, getIntent().getIntExtra("customer_id", 0), "").enqueue(new Callback<OutstandingReportResponse>() {
            @Override
            public void onResponse(Call<OutstandingReportResponse> call, Response<OutstandingReportResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    for (OutstandingReport bill : response.body().getData()) {
                        // One row per bill: reference, date and amount, each separated by two
                        // spaces.
                        adapter.add(bill.getBillRef() + "  " + bill.getBillDate() + "  " + bill.getAmount());
                    }
                }
                // Checking the adapter after the loop covers a null body, null data and an empty
                // list alike.
                if (adapter.isEmpty()) showToast("No data found");
            }

            @Override
            public void onFailure(Call<OutstandingReportResponse> call, Throwable t) {
                // A failed call shows the same message as an empty result.
                showToast("No data found");
            }
        });
    }
}
