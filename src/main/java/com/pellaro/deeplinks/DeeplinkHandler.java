/*
 * Turns an incoming share link into deep-link state and then hands control to the splash screen.
 * onCreate feeds the launching intent into onNewIntent, which cuts out the part after the sharer
 * path, reads the type, data and nid pairs, decodes data from URL-safe Base64, and stores type and
 * data in AppProperty. The splash screen starts whether or not parsing succeeded. After that, a
 * non-empty nid triggers a background post that marks the notification read.
 */
package com.pellaro.deeplinks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.milalor.util.HttpConnector;

public class DeeplinkHandler extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routes the launching intent through the same parsing path that later intents take.
        onNewIntent(this.getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {

        String type = "";
        String data = "";
        String nid = "";

        try {
            String action = intent.getAction();
            String dataString = intent.getDataString();

            if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
                String packed = "";

                // The .php form is tested first because /sharer also matches it; the + 1 skips the
                // single separator after the path, so a data string ending in /sharer?type=a&nid=7
                // yields type=a&nid=7.
                if (dataString.contains("/sharer.php")) {
                    packed = dataString.substring((dataString.indexOf("/sharer.php") + "/sharer.php".length() + 1));
                } else if (dataString.contains("/sharer")) {
                    packed = dataString.substring((dataString.indexOf("/sharer") + "/sharer".length() + 1));
                } else {
                    packed = "";
                }
                String arr[] = packed.split("&");
                for (String each : arr) {
                    String key = (each.split("="))[0];
                    // A pair without '=' makes index 1 throw, and so does the single empty element
                    // produced when neither path matched; either jumps to the outer catch and
                    // leaves AppProperty unset. A value containing '=' keeps only the part before
                    // the next '='.
                    String value = (each.split("="))[1];
                    if (key.equalsIgnoreCase("type")) {
                        type = value;
                    } else if (key.equalsIgnoreCase("data")) {
                        try {
                            // Flag 8 is Base64.URL_SAFE; a decode failure is logged, data stays
                            // empty and the loop goes on with the remaining pairs.
                            byte[] decrypted = Base64.decode(value, 8);
                            data = new String(decrypted, "UTF-8");
                        } catch (Exception e2) {

                            e2.printStackTrace();
                        }
                    } else if (key.equalsIgnoreCase("nid")) {
                        nid = value;
                    }
                }

                // Reached only when every pair parsed, so a partly malformed link sets no
                // deep-link state; nid is not stored here.
                AppProperty.hasDeepLink = true;
                AppProperty.deepLinkType = type;
                AppProperty.deepLinkData = data;

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        Intent i = new Intent(DeeplinkHandler.this, SplashScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        // Runs after the splash screen is started; an empty nid makes setMessageRead return
        // without sending anything.
        setMessageRead(nid);

    }

    private void setMessageRead(String nid) {

        if(nid.isEmpty())
            return;

        String postData = "type=read&nid=" + nid;

        StartReadHandler task = new StartReadHandler();
        task.execute(postData);
    }

    @Override
    protected void grandPermission(int requestCode, boolean b) {

    }

    public static class StartReadHandler extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            // Posts the body built by setMessageRead; any failure is logged and null is returned,
            // and onPostExecute does nothing with the result.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/SetNotificationStatus";
            HttpConnector httpConnector = new HttpConnector();

            String result = null;
            try {
                result = httpConnector.sendPost(url, params[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }
}
