/*
 * Builds the About Us screen from ClientConfig values. It sets the shared activity's title, hides
 * its toolbar layout, applies the configured font and reports the screen name. It then shows the
 * version, hides each contact or social icon whose configured value is blank, and wires each icon
 * to a Util helper that opens the matching link, chat, call or email. It also renders the client's
 * about text as HTML. All setup runs from onCreateView through init, and onStop shows the
 * activity's action bar again if it is hidden.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

public class AboutUsFragment extends Fragment {

    private WebServices wsObj = new WebServices();
    View view;
    /**
     * Passed to MainActivity.sendScreenName when the screen is built.
     */
    public String mScreenName = "AboutUs";
    View callView;
    View webView;
    View emailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in a field because init finds every child through it, so it
        // must be assigned before init runs.
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        init();
        return view;
    }

    private void init() {
        MainActivity.setTitle("About Us");
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        // The font is applied only to views under the mylayout container.
        ViewGroup mParent = (ViewGroup) view.findViewById(R.id.mylayout);
        wsObj.setFont(mParent, tf);

        // When screenshots are not allowed, FLAG_SECURE is set on the main activity's window. That
        // blocks screenshots for the whole window, not only this fragment. A failure is printed
        // and the screen still loads.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        TextView aboutClientTv = (TextView) view.findViewById(R.id.aboutClient);
        TextView version_tv = (TextView) view.findViewById(R.id.version_tv);

        ImageView facebook = (ImageView) view.findViewById(R.id.facebook);
        ImageView twitter = (ImageView) view.findViewById(R.id.twitter);
        ImageView gplus = (ImageView) view.findViewById(R.id.gplus);
        ImageView pinterest = (ImageView) view.findViewById(R.id.pinterest);
        ImageView youtube = (ImageView) view.findViewById(R.id.youtube);
        ImageView web = (ImageView) view
                .findViewById(R.id.web);
        ImageView email = (ImageView) view.findViewById(R.id.email);
        ImageView call = (ImageView) view.findViewById(R.id.call);
        ImageView whatsApp = (ImageView) view.findViewById(R.id.whatsApp);
        ImageView skype = (ImageView) view.findViewById(R.id.skype);
        ImageView linkedIn = (ImageView) view.findViewById(R.id.linkedIn);
        ImageView insta = (ImageView) view.findViewById(R.id.insta);

        String versionName = Util.getVersionName();
        // Joins the version label, the version name and ClientConfig.currAppVersion with a dot.
        // For example, label "Version ", name "2.1" and "7" give "Version 2.1.7".
        version_tv.setText(String.format("%s%s.%s", getString(R.string.version), versionName, ClientConfig.currAppVersion));

        // Each icon is hidden when its value is empty or only whitespace after trimming. Icons
        // with a value keep the visibility set in the layout. The same check repeats for every
        // contact and social field below.
        if ("".equalsIgnoreCase(ClientConfig.facebook.trim())) {
            facebook.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.twitter.trim())) {
            twitter.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.gplus.trim())) {
            gplus.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.pinterest.trim())) {
            pinterest.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.youtube
                .trim())) {
            youtube.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.web
                .trim())) {
            web.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.email.trim())) {
            email.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.call.trim())) {
            call.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.whatsapp.trim())) {
            whatsApp.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.skype.trim())) {
            skype.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.linkedin.trim())) {
            linkedIn.setVisibility(View.GONE);
        }

        if ("".equalsIgnoreCase(ClientConfig.instagram.trim())) {
            insta.setVisibility(View.GONE);
        }

        // Handlers are attached even to hidden icons. They read ClientConfig when clicked, so they
        // use the value current at that moment.
        facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.facebook, MainActivity.activity);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.twitter, MainActivity.activity);
            }
        });

        gplus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.gplus, MainActivity.activity);
            }
        });

        pinterest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.pinterest, MainActivity.activity);
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPage(ClientConfig.youtube, MainActivity.activity);
            }
        });

        web.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.web, MainActivity.activity);
            }
        });

        whatsApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // WhatsApp, email, call, Skype and Instagram each use their own Util helper with
                // the raw configured value instead of opening it as a web page.
                Util.whatsAppChat(MainActivity.activity, ClientConfig.whatsapp);
            }
        });

        email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.sendEmail(getActivity(), ClientConfig.email);
            }
        });

        linkedIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.linkedin, MainActivity.activity);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.call(MainActivity.activity, ClientConfig.call);
            }
        });

        skype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.callSkype(MainActivity.activity, ClientConfig.skype);
            }
        });

        insta.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.openInstagram(getActivity(), ClientConfig.instagram);
            }
        });
        // Android N and later use the compact HTML mode, and older versions use the
        // single-argument fromHtml, the only form they have. Formatting with "%s" gives the text
        // unchanged, or "null" when it is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            aboutClientTv.setText(Html.fromHtml(String.format("%s", ClientConfig.aboutTextClient),
                    Html.FROM_HTML_MODE_COMPACT));
        } else {
            aboutClientTv.setText(Html.fromHtml(String.format("%s", ClientConfig.aboutTextClient)));
        }

    }

    private boolean isAppInstalled(String uri, Activity activityAbout) {
        PackageManager pm = activityAbout.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public void onStop() {
        // Shows the shared action bar only when it exists and is hidden, then continues with the
        // normal stop.
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.show();
        }
        super.onStop();
    }

}
