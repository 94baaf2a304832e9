/*
 * Handles a read link from a notification by parsing type and nid from the part after the read
 * path and always recording them in AppProperty. A notification click is then reported to the
 * server, and the splash screen opens. Parsing keeps whatever pairs were read before the first
 * malformed one, and any other failure resets both values to empty. The read request runs on an
 * inner AsyncTask that finishes this activity once the post returns.
 */
package com.pellaro.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.milalor.util.HttpConnector;

public class NotificationReadHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onNewIntent(this.getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {

        String type = "";
        String nid = "";

        try {
            String action = intent.getAction();
            String dataString = intent.getDataString();

            if (Intent.ACTION_VIEW.equals(action) && dataString != null) {
                String packed = "";
                // /read.php is checked before /read because the shorter path matches both; the + 1
                // drops the separator character after the path.
                if (dataString.contains("/read.php")) {
                    packed = dataString.substring((dataString.indexOf("/read.php") + "/read.php".length() + 1));
                } else if (dataString.contains("/read")) {
                    packed = dataString.substring((dataString.indexOf("/read") + "/read".length() + 1));
                } else {
                    packed = "";
                }

                // With no matching path, packed is empty, so split yields one empty element, and
                // the first index lookup ends parsing with both values still empty.
                String arr[] = packed.split("&");
                for (String each : arr) {
                    try {
                        String key = (each.split("="))[0];
                        String value = (each.split("="))[1];
                        if (key.equalsIgnoreCase("type")) {
                            type = value;
                        } else if (key.equalsIgnoreCase("nid")) {
                            nid = value;
                        }
                    } catch (Exception e1) {
                        // stop parsing at the first malformed pair, keeping what was read so far
                        break;
                    }
                }

            }

        } catch (Exception e) {

            type = "";
            nid = "";
        }

        // Set even for non-view intents or failed parsing, in which case type and nid are empty
        // strings; here deepLinkData carries the nid rather than decoded data.
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = type;
        AppProperty.deepLinkData = nid;

        // Only a case-insensitive noticlick type with a non-empty nid sends the read request.
        if (type.equalsIgnoreCase("noticlick") && !nid.isEmpty()) {
            setMessageRead(nid);
        }

        Intent i = new Intent(NotificationReadHandler.this, SplashScreen.class);
        // Starts the splash screen in a new task that returns to home when left, clears any
        // existing task, and keeps the started screen out of history.
        i.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    private void setMessageRead(String nid) {

        if(nid.isEmpty())
            return;

        String postData = "type=read&nid=" + nid;

        StartReadHandler task = new StartReadHandler();
        task.execute(postData);

    }

    /**
     * Inner rather than static so that onPostExecute can reach the enclosing activity.
     */
    public class StartReadHandler extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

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

            // onPostExecute runs on the main thread after doInBackground even when the post failed
            // and returned null, so the activity finishes either way once a request was sent.
            NotificationReadHandler.this.finish();
        }
    }


}
