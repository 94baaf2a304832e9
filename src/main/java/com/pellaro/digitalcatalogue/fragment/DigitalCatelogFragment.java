/*
 * Shows a contact and social links screen. init runs from onCreateView, after the view is
 * inflated: it sets the title, hides MainActivity's toolbar layout, applies the app font and
 * reports the screen name. Each of the eleven icons is hidden when its ClientConfig string is
 * blank after trimming; otherwise a tap hands that string to the matching Util helper for a web
 * page, WhatsApp, email, phone or Skype. onStop shows the activity's action bar again if it is
 * hidden.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

public class DigitalCatelogFragment extends Fragment
{

	View view;
	View webView;
	View emailView;
	View callView;

	private WebServices wsObj = new WebServices();

	/**
	 * Screen name sent to MainActivity.sendScreenName; it matches the title set in init.
	 */
	private String mScreenName = "Bizmate";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_digital_catalogue, container, false);
		init();
		return view;

	}

	private void init()
	{
		MainActivity.setTitle("Bizmate");

		// Uses a static MainActivity view, so the host must have created toolbar_linearLayout
		// before this fragment's view is built.
		MainActivity.toolbar_linearLayout.setVisibility(View.GONE);


		// Unlike the bottom sheet, a failure to load the font here is not caught.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
		ViewGroup myLayout1 = (ViewGroup) view.findViewById(R.id.mylayout);
		wsObj.setFont(myLayout1, tf);

		ImageView facebook = (ImageView) view.findViewById(R.id.facebook);
		ImageView twitter = (ImageView) view.findViewById(R.id.twitter);
		ImageView gplus = (ImageView) view.findViewById(R.id.gplus);
		ImageView pinterest = (ImageView) view.findViewById(R.id.pinterest);
		ImageView youtube = (ImageView) view.findViewById(R.id.youtube);
		ImageView web = (ImageView) view.findViewById(R.id.web);
		ImageView email = (ImageView) view.findViewById(R.id.email);
		ImageView call = (ImageView) view.findViewById(R.id.call);
		ImageView whatsApp = (ImageView) view.findViewById(R.id.whatsApp);
		ImageView skype = (ImageView) view.findViewById(R.id.skype);
		ImageView linkedIn = (ImageView) view.findViewById(R.id.linkedIn);
		((MainActivity) getActivity()).sendScreenName(mScreenName);

		
		
			
			// Each ClientConfig link must be non-null, since trim is called on it.
			if(ClientConfig.facebook.trim().isEmpty())
				facebook.setVisibility(View.GONE);
			
			
			// A value of only spaces counts as blank after trim, so its icon is hidden too.
			if(ClientConfig.twitter.trim().isEmpty())
				twitter.setVisibility(View.GONE);
			
			if(ClientConfig.gplus.trim().isEmpty())
				gplus.setVisibility(View.GONE);
			
			if(ClientConfig.pinterest.trim().isEmpty())
				pinterest.setVisibility(View.GONE);
			
			if(ClientConfig.youtube.trim().isEmpty())
				youtube.setVisibility(View.GONE);
			
			if(ClientConfig.web.trim().isEmpty())
				web.setVisibility(View.GONE);
			
			if(ClientConfig.email.trim().isEmpty())
				email.setVisibility(View.GONE);
			
			if(ClientConfig.call.trim().isEmpty())
				call.setVisibility(View.GONE);
			
			if(ClientConfig.whatsapp.trim().isEmpty())
				whatsApp.setVisibility(View.GONE);
			
			if(ClientConfig.skype.trim().isEmpty())
				skype.setVisibility(View.GONE);
			
			if(ClientConfig.linkedin.trim().isEmpty())
				linkedIn.setVisibility(View.GONE);


		// Hidden icons still get listeners, but a GONE view cannot be tapped. Facebook alone uses
		// openWebPage; the other link icons use openWebPageAboutUs.
		facebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Util.openWebPage(ClientConfig.facebook, MainActivity.activity);

			}
		});

		twitter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.twitter, MainActivity.activity);


			}
		});
		gplus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.gplus, MainActivity.activity);


			}
		});


		pinterest.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.pinterest, MainActivity.activity);

			}
		});

		youtube.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.youtube, MainActivity.activity);


			}
		});


		web.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.web, MainActivity.activity);


			}
		});


		// The configured whatsapp string is passed as it is, with no trimming.
		whatsApp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.whatsAppChat(MainActivity.activity, ClientConfig.whatsapp);


			}
		});


		email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Email uses this fragment's getActivity(), while the other handlers use the
				// static MainActivity.activity.
				Util.sendEmail(getActivity(), ClientConfig.email);

			}
		});

		linkedIn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.openWebPageAboutUs(ClientConfig.linkedin, MainActivity.activity);

			}
		});

		call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The configured call string is passed to Util.call without trimming.
				Util.call(MainActivity.activity, ClientConfig.call);

			}
		});


		skype.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.callSkype(MainActivity.activity, ClientConfig.skype);

			}
		});

	}


	@Override
	public void onStop()
	{

		// Shows the action bar only when it exists and is hidden.
		if(MainActivity.actionBar!=null && !MainActivity.actionBar.isShowing()){
			MainActivity.actionBar.show();
		}

		super.onStop();


	}






}
