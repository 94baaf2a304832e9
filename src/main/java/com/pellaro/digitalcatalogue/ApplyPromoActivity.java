/*
 * Lets the user apply a promo code to an order amount and hands the chosen promo back to the
 * calling screen. The list shows AppProperty.promosForUser, and tapping a row applies that promo's
 * code. The apply button instead sends the code typed in the edit text. Both paths run
 * ApplyPromoCode with mAmount and then read the outcome from the shared AppProperty.promoMessage,
 * not from the result string. The select button ends the activity with RESULT_OK, returning the
 * last promo and raw result in the PROMO and RESULT extras.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.async.ApplyPromoCode;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.adapter.PromoAdapter;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

public class ApplyPromoActivity extends AppCompatActivity implements View.OnClickListener {

	private Context mContext;
	private RecyclerView mPromoRV;
	private ActionBar mActionBar;
	private Toolbar mToolbar;
	private WebServices wsObj = new WebServices();
	private LinearLayout mParent;
	private PromoAdapter mPromoAdapter;
	/**
	 * Sent with every ApplyPromoCode request; it stays "0" when the caller supplies no AMOUNT
	 * extra.
	 */
	private String mAmount = "0";
	/**
	 * Stays null until a promo is applied, and is returned as the PROMO extra even then.
	 */
	private Promo mSelectedPromo = null;
	private Button mApplyPromoBtn, mSelectPromoBtn;
	private EditText mPromoEditText;
	/**
	 * Raw result of the last ApplyPromoCode call; it stays empty if none has finished.
	 */
	private String promo_result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_promo);
		mContext = this;
		init();
	}

	private void init() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mPromoRV = (RecyclerView) findViewById(R.id.promo_rv);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mParent = (LinearLayout) findViewById(R.id.activity_apply_promo);

		wsObj.setFont(mParent);

		// The shared toolbar layout is hidden so that mToolbar can serve as this screen's action
		// bar.
		findViewById(R.id.toolbar_layout).setVisibility(View.GONE);

		setSupportActionBar(mToolbar);
		mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setTitle(R.string.offers);
			mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
			mActionBar.setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
			// Tints the back arrow with the action-bar text colour so that it matches the title.
			upArrow.setColorFilter(ContextCompat.getColor(this  , R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		}

		if (getIntent().hasExtra("AMOUNT"))
			mAmount = getIntent().getStringExtra("AMOUNT");
		else
			mAmount = "0";

		mPromoRV.setLayoutManager(layoutManager);
		mPromoRV.setHasFixedSize(false);

		mSelectPromoBtn = (Button) findViewById(R.id.select_promo_button);
		mApplyPromoBtn = (Button) findViewById(R.id.apply_promo_btn);
		mPromoEditText = (EditText) findViewById(R.id.promo_edittext);

		mSelectPromoBtn.setOnClickListener(this);
		mApplyPromoBtn.setOnClickListener(this);

		// The adapter and the click handler both read AppProperty.promosForUser, so a position
		// stays valid only while that shared list is unchanged.
		mPromoAdapter = new PromoAdapter(mContext, AppProperty.promosForUser, new RecyclerListner() {
			@Override
			public void OnClickItem(View view, int position) {
				// When offline, a tap does nothing and shows no message, whereas the apply button
				// shows msgNoInternetConn.
				if (wsObj.isOnline()) {
					Util.showProgressDialog(mContext);
					mSelectedPromo = AppProperty.promosForUser.get(position);
					new ApplyPromoCode(mAmount, mSelectedPromo.getPromoCode(), mSelectedPromo, new ApplyPromoCode.ActionListner() {
						@Override
						public void onResult(String result) {
							Util.removeProgressDialog();
							promo_result = result;
							// A message containing fail, invalid or error (in lowercase or
							// capitalised form), or "expired" in any case, is shown as it stands.
							// For example, "Code Invalid" is shown directly, while "SUCCESS"
							// becomes the fixed text "Offer applied successfully".
							if (AppProperty.promoMessage.contains("fail") || AppProperty.promoMessage.contains("Fail") || AppProperty.promoMessage.contains("invalid") || AppProperty.promoMessage.contains("Invalid") || AppProperty.promoMessage.contains("error") || AppProperty.promoMessage.contains("Error") || AppProperty.promoMessage.toLowerCase().contains("expired")) {
								wsObj.displayMessage(null, AppProperty.promoMessage, 0);
							} else if (AppProperty.promoMessage.equalsIgnoreCase("success"))
								wsObj.displayMessage(null, "Offer applied successfully", 0);
							else
								wsObj.displayMessage(null, AppProperty.promoMessage, 0);
						}
					}).execute();
				}
			}
		});
		mPromoRV.setAdapter(mPromoAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The home item finishes the activity, but the call still falls through to the
			// superclass.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.apply_promo_btn:
				if (!mPromoEditText.getText().toString().trim().isEmpty()) {
					if (wsObj.isOnline()) {
						Util.showProgressDialog(mContext);
						// A typed code has no Promo object, so null is passed here; the Promo
						// built in onResult stands in for it.
						new ApplyPromoCode(mAmount, mPromoEditText.getText().toString().trim(), null, new ApplyPromoCode.ActionListner() {
							@Override
							public void onResult(String result) {
								promo_result = result;
								// The typed code is recorded as the selected promo whatever the
								// message says, so a rejected code is still returned by the select
								// button.
								mSelectedPromo = new Promo();
								mSelectedPromo.setPromoCode(mPromoEditText.getText().toString().trim());
								Util.removeProgressDialog();
								// A message is shown only when the code was not rejected
								if (!(AppProperty.promoMessage.contains("fail") || AppProperty.promoMessage.contains("Fail") || AppProperty.promoMessage.contains("invalid") || AppProperty.promoMessage.contains("Invalid") || AppProperty.promoMessage.contains("error") || AppProperty.promoMessage.contains("Error") || AppProperty.promoMessage.toLowerCase().contains("expired"))) {
									if (AppProperty.promoMessage.equalsIgnoreCase("success"))
										wsObj.displayMessage(null, "Offer applied successfully", 0);
									else
										wsObj.displayMessage(null, AppProperty.promoMessage, 0);
								}
							}
						}).execute();
					} else
						wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
				}
				break;
			case R.id.select_promo_button:
				// The caller reads the promo and result from the PROMO and RESULT extras;
				// RESULT_OK is sent even if no promo was applied.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("PROMO",mSelectedPromo);
				returnIntent.putExtra("RESULT",promo_result);
				setResult(RESULT_OK,returnIntent);
				finish();
				break;
		}
	}

}
