// Replaces the missing PartySearchActivity (not in the first commit), written from OutstandingReportActivity:
// searches the users (api/users/search) with the roles named by the "user_roles" extra (comma list, empty = any)
// and returns the tapped one as "customer" with the "type" extra it was opened with.
package com.pellaro.digitalcatalogue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.milalor.util.PreferenceManager;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.network.model.UserResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches users through searchUser for the typed text, keeps those whose role is allowed, lists
 * them as "display name - company", and on a tap returns the chosen user together with the "type"
 * extra it was opened with.
 */
public class PartySearchActivity extends BaseActivity {

    /**
     * Parallel to the adapter's strings: index i in both is the same user, which the click handler
     * relies on.
     */
    private final ArrayList<UserResponse.Customer> mUsers = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Lowercased role names. Empty means every role is accepted.
     */
    private List<String> mRoles = new ArrayList<>();
    /**
     * The request in flight, kept so a newer search can cancel it.
     */
    private Call<UserResponse> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String roles = getIntent().getStringExtra("user_roles");
        // Splits on commas and the spaces around them. Example: "Customer , Dealer" becomes
        // ["customer", "dealer"].
        if (roles != null && !roles.trim().isEmpty()) mRoles = Arrays.asList(roles.toLowerCase().split("\\s*,\\s*"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setHint("Search");
        ListView list = new ListView(this);
        root.addView(search);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // "type" goes back unchanged so the caller knows which field the choice is for. The
            // user is taken from mUsers at the tapped position.
            setResult(RESULT_OK, new Intent().putExtra("type", getIntent().getStringExtra("type")).putExtra("customer", mUsers.get(position)));
            finish();
        });
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every edit starts a new request.
                search(s.toString());
            }
        });
        // An empty query fills the list before anything is typed.
        search("");
    }

    private void search(String query) {
        // Cancels the previous request so its late answer cannot replace a newer one. A cancelled
        // call ends in onFailure, which stays silent for it.
        if (mCall != null) mCall.cancel();
        // Offset 0, at most 100 users, with the stored session key.
        mCall = mApiInterface.searchUser(query, 0, 100, PreferenceManager.getUserPreference(this, "session_key", ""));
        mCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Both are cleared together so their indexes stay aligned.
                mUsers.clear();
                mAdapter.clear();
                if (response.body() != null && response.body().getCustomer() != null) {
                    for (UserResponse.Customer user : response.body().getCustomer()) {
                        // String.valueOf turns a null role into "null", so a user without a role
                        // is dropped whenever roles were given.
                        if (!mRoles.isEmpty() && !mRoles.contains(String.valueOf(user.getUserRole()).toLowerCase())) continue;
                        mUsers.add(user);
                        mAdapter.add(user.getDisplayName() + " - " + user.getCompanyName());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Cancellations happen on nearly every keystroke, so only real failures show a
                // toast.
                if (!call.isCanceled()) showToast("Could not load users");
            }
        });
    }
}
