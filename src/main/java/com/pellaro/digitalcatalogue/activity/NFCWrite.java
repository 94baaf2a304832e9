/*
 * Lists products named in a web-service reply and writes the chosen one to an NFC tag. A
 * background task fetches a pipe-separated string and keeps the products from
 * Constants.productsToDisplay whose ids appear in it. It fills three parallel lists, indexed by
 * row position. Tapping a row turns that position into JSON, encodes it with CryptUtil and builds
 * an NDEF message, which is stored in message and so arms the write. While the activity is
 * resumed, foreground dispatch sends scanned tags to onNewIntent, which writes the armed message
 * once and then disarms.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;

import java.util.ArrayList;
import java.util.Arrays;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class NFCWrite extends AppCompatActivity {

    /**
     * Last tag delivered to onNewIntent; it is replaced on every scan.
     */
    Tag currentTag;
    NFCManager nfcMger;
    ArrayAdapter<String> adapter;
    private String nfcData;
    /**
     * Non-null only between a row tap and the next scan or dialog cancel; onNewIntent writes only
     * while it is set.
     */
    private NdefMessage message = null;
    private ListView listView;
    private String[] values;
    private ProgressDialog dialog;
    /**
     * Parallel lists: index i in productIds, catIds and names describes the same product and
     * matches row i of the list, so onPostExecute replaces all three together.
     */
    private ArrayList<String> productIds = new ArrayList<>();
    private ArrayList<String> catIds = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private WebServices wsObj = new WebServices();
    private Snackbar snackbar;
    /**
     * Null until the first row tap opens the progress dialog, which is why onNewIntent checks it
     * before stopping it.
     */
    PulsatorLayout pulsator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_product_add);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        nfcMger = new NFCManager(this);
        listView = (ListView) findViewById(R.id.list);
        // names is still empty here, so the list starts blank until LoadAllNFCData swaps in a
        // filled adapter.
        values = names.toArray(new String[0]);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, values);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {

                    // One indefinite snackbar is reused across taps and dismissed when a tag
                    // arrives.
                    if(snackbar==null)
                    {
                        snackbar = Snackbar.make(listView,"Writing message to Sticker",Snackbar.LENGTH_INDEFINITE);
                    }
                    snackbar.show();
                    NFCDataBean bean = new NFCDataBean();
                    // The tapped position indexes all three lists; ids are kept as strings and
                    // parsed back, and a NumberFormatException falls into the catch below, so that
                    // tap arms nothing.
                    bean.setCid(Integer.parseInt(catIds.get(position)));
                    bean.setPid(Integer.parseInt(productIds.get(position)));
                    bean.setName(names.get(position));
                    // Gson emits the bean's fields under the keys cid, name and pid, and that JSON
                    // is encoded before it goes into the message.
                    nfcData =new Gson().toJson(bean);
                    String encodedString = CryptUtil.encode(nfcData);
                    // write to tag
                    snackbar.setText("Writing message to Sticker");
                    snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                    // The payload is paired with the type string dc/addproducttocart; a null
                    // result skips the dialog, so this tap arms nothing.
                    message = nfcMger.createCustomMineMessage(encodedString, "dc/addproducttocart");
                    if (message != null) {
                        dialog = new ProgressDialog(NFCWrite.this);
                        dialog.setIndeterminate(true);
                        // requestFeature has to come before any content is set on the window, so
                        // it precedes both setContentView calls.
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setContentView(R.layout.nfc_progress);
                        snackbar.setText("Tag NFC Tag Please");
                        // Backing out of the dialog disarms the write, so a later scan leaves the
                        // tag untouched.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pulsator.stop();
                                Snackbar.make(listView,"Tag Not Written",Snackbar.LENGTH_LONG).show();
                                message = null;
                            }
                        });
                        dialog.show();
                        // show() runs the dialog's own creation, which installs its standard
                        // content, so the custom layout is set again here; the pulsator lookup
                        // must come after, since findViewById searches the current content.
                        dialog.getWindow().setContentView(R.layout.nfc_progress);
                        pulsator = (PulsatorLayout) dialog.findViewById(R.id.pulsator);
                        pulsator.start();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Loading starts once per creation, and the list fills only when onPostExecute builds its
        // new adapter.
        new LoadAllNFCData().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Throws one of the two exceptions caught below; in either case foreground dispatch
            // stays off and tags are not routed here.
            nfcMger.verifyNFC();// Verify NFC is supported and enabled
            // Bring tag intents back to this activity
            Intent ndef = new Intent(this, getClass());
            // SINGLE_TOP makes the running instance receive each tag through onNewIntent instead
            // of a new activity starting.
            ndef.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Create a Pending Intent
            PendingIntent pintent = PendingIntent.getActivity(this, 0, ndef, 0);

            // No intent filters; tags are matched by the tech list
            IntentFilter[] ndefDetected = new IntentFilter[]{};

            // define the supported tech
            String[][] techList = new String[][]{new String[]{
                    Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};
            // A tag matches an inner techList array only if it has every tech listed in it, and
            // matching any one array is enough, so tags with Ndef or with NdefFormatable are
            // dispatched. This local NfcAdapter is separate from the list adapter field.
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
            adapter.enableForegroundDispatch(this, pintent, ndefDetected, techList);
        } catch (NFCManager.NFCNotSupported nfcNotSupported) {
            Snackbar.make(listView,"NFC not supported",Snackbar.LENGTH_LONG).show();

        } catch (NFCManager.NFCNotEnabled nfcNotEnabled) {
            Snackbar.make(listView,"NFC Not enabled",Snackbar.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is only allowed while the activity is resumed, so it is turned off
        // here to pair with onResume.
        nfcMger.disableDispatch();// stop reading the tag

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tag may be scanned before any product was selected
        if (pulsator != null) {
            pulsator.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (snackbar != null) {
            snackbar.dismiss();
        }
        // The tag comes from the foreground dispatch set up in onResume.
        currentTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        // The write happens only while a product is armed. Clearing message afterwards makes one
        // selection write exactly one tag. The snackbar says whether writeTag wrote it.
        if (message != null) {
            boolean written = nfcMger.writeTag(currentTag, message, true);
            Snackbar.make(listView, written ? "Tag Written" : "Tag Not Written", Snackbar.LENGTH_LONG).show();
            message = null;
        }
    }

    /**
     * Fetches the id string off the UI thread and rebuilds the list on it; a modal dialog blocks
     * the screen meanwhile.
     */
    private class LoadAllNFCData extends AsyncTask<Void, Void, String> {

        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Not cancelable, so the list can't be used until onPostExecute dismisses the
                // dialog.
                progressDialog = ProgressDialog.show(NFCWrite.this, "Loading..", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            String data = null;
            try {
                data = wsObj.getNFCData();
                if (data != null && !data.isEmpty()) {
                    // The split takes a regex, so the pipe is escaped; field 1 holds the ids. A
                    // reply with no second field throws here, the catch returns null, and
                    // onPostExecute then handles it like an empty reply.
                    String[] datas = data.split("\\|");
                    wsObj.getAllProductsByIds(datas[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            try {
                // A shared flag from AppProperty; when it is set, the list is left as it was.
                if (AppProperty.socketException) {
                    Toast.makeText(NFCWrite.this, "Internet Connection not Available", Toast.LENGTH_SHORT).show();
                } else {
                    if (data != null && !data.isEmpty()) {
                        String[] datas = data.split("\\|");
                        // Worked example: a reply of x|12,15 gives pids [12, 15], so only products
                        // whose id prints as 12 or 15 are kept.
                        ArrayList<String> pids = new ArrayList<String>(Arrays.asList(datas[1].split(",")));
                        // These are fresh lists, not cleared ones; the row click listener reads
                        // the fields at tap time, so it sees them.
                        catIds = new ArrayList<String>();
                        productIds = new ArrayList<String>();
                        names = new ArrayList<String>();
                        if (Constants.productsToDisplay != null) {
                            for (Product pr : Constants.productsToDisplay) {
                                // Ids are matched as strings, and rows keep the order of
                                // Constants.productsToDisplay, not the order of the ids in the
                                // reply.
                                if (pr != null && pids.contains(String.valueOf(pr.getProductId()))) {
                                    names.add(pr.getName() + " - " + pr.getItemCode()+ " - " + pr.getCategory());
                                    catIds.add(String.valueOf(pr.getCategoryId()));
                                    productIds.add(String.valueOf(pr.getProductId()));
                                }
                            }
                        }
                        // An ArrayAdapter built over an array has fixed contents, so a new adapter
                        // is built on the new labels.
                        values = names.toArray(new String[0]);
                        adapter = new ArrayAdapter<String>(NFCWrite.this, android.R.layout.simple_list_item_1, android.R.id.text1, values);
                        listView.setAdapter(adapter);
                    } else {
                        Toast.makeText(NFCWrite.this, "No NFC Data Found", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Kept in its own try so the dialog is dismissed even when building the list
                // threw.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson serializes instances by field, so renaming cid, name or pid changes the JSON keys
     * written to tags.
     */
    public static class NFCDataBean
    {
        private int cid;
        private String name;
        private int pid;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }


}
