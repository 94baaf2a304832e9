/*
 * Application class that sets up process-wide services in onCreate: Firebase, a default cookie
 * manager, the image loader, WorkManager, feature flags and a few preference defaults. It then
 * holds static state that the rest of the app reads, including the application context, the
 * feature flags, the customer list, a customer map keyed by id, and a cached Bluetooth adapter,
 * device and RFCOMM socket. The Bluetooth objects are built lazily and in a chain: the socket
 * needs the device, and the device needs a saved address and a cached adapter. getBluetoothDevice
 * reads the adapter field directly, so getBluetoothAdapter or setBluetoothAdapter has to run
 * first, or it returns null.
 */
package com.pellaro.digitalcatalogue;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.SparseArray;

import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pellaro.bluetooth.JTProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.receiver.ConnectivityReceiver;
import com.milalor.util.AppFeatures;
import com.milalor.util.PreferenceManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UILApplication extends Application implements Configuration.Provider {
    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static Context context;
    public static AppFeatures mAppFeatures;
    public static ArrayList<Customer> mAppCustomerList = new ArrayList<>();
    public static SparseArray<Customer> mCustomerMap = new SparseArray<>();
    public static CookieManager cookieManager;
    public static BluetoothAdapter mBluetoothAdapter = null;
    public static BluetoothDevice mBluetoothDevice = null;
    public static BluetoothSocket mBluetoothSocket = null;
    public static boolean isLoadCart = false;
    /**
     * Service record UUID passed when the RFCOMM socket is created.
     */
    public static UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static Context getAppContext() {
        return UILApplication.context;
    }
    public static void initImageLoader(Context context) {

        // The loader runs below normal thread priority, keeps one size per image in memory, names
        // disk cache files by MD5 hash, and runs the most recently queued task first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }


    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }

    public void onCreate() {

        FirebaseApp.initializeApp(this);
        cookieManager = new CookieManager();
        // Installed as the process default, so URL connections that use the default handler share
        // this cookie store.
        CookieHandler.setDefault(cookieManager);
        // Has to be set before initImageLoader, which receives this static field.
        UILApplication.context = getApplicationContext();

        initImageLoader(context);
        // WorkManager is ready from the start (Login cancels work through WorkManager.getInstance())
        WorkManager.getInstance(this);

        // Feature flags start fresh on each launch; getAppFeatures also creates them lazily if
        // they are still null.
        mAppFeatures = new AppFeatures();
        PreferenceManager.setBooleanPreference(this, "crash", false);
        PreferenceManager.setPreference(this, "selected_user", "");
        // A stored 0 is replaced by -1 for both the category and the department grid column
        // settings; any other value is kept.
        if (PreferenceManager.getIntPreference(this, "catGridcoloumn") == 0) {
            PreferenceManager.setIntPreference(this, "catGridcoloumn", -1);
        }

        if (PreferenceManager.getIntPreference(this, "depGridcoloumn") == 0) {
            PreferenceManager.setIntPreference(this, "depGridcoloumn", -1);
        }

        PreferenceManager.setPreference(getApplicationContext(), "selected_user", "");

        super.onCreate();
    }

    // WorkManager's settings, for a host that doesn't run the manifest's WorkManagerInitializer
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Stored in a static field of ConnectivityReceiver, so a later call replaces the earlier
        // listener.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only for the app's own process name with importance exactly 100; any other
            // importance, or a null process list, gives false.
            if (appProcess.importance == 100 && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static AppFeatures getAppFeatures() {
        if (mAppFeatures == null) {
            mAppFeatures = new AppFeatures();
        }
        return mAppFeatures;
    }

    public static void setAppFeatures(AppFeatures mAppFeatures) {
        UILApplication.mAppFeatures = mAppFeatures;
    }

    public static ArrayList<Customer> getCustomers() {
        if (mAppCustomerList == null) {
            mAppCustomerList = new ArrayList<>();
        }
        return mAppCustomerList;
    }

    public static void setCustomers(ArrayList<Customer> customerlist) {

        // Copies the entries into a new list, so later changes to the caller's list do not show
        // here; a null argument throws from addAll.
        mAppCustomerList = new ArrayList<>();
        mAppCustomerList.addAll(customerlist);
    }

    public static void addCustomersToMap(Customer customer) {
        if (mCustomerMap == null) {
            mCustomerMap = new SparseArray<>();
        }
        // Keyed by the user id parsed as an int, so "42" is stored at key 42. A non-numeric id
        // throws NumberFormatException, and a repeated id replaces the earlier customer.
        mCustomerMap.put(Integer.parseInt(customer.getCustUserId()), customer);
    }

    public static Customer getCustomer(int customerId) {
        if (mCustomerMap == null) {
            mCustomerMap = new SparseArray<>();
        }
        return mCustomerMap.get(customerId);
    }

    public static int getCustomerIndex(int customerId) {
        if (mCustomerMap == null) {
            mCustomerMap = new SparseArray<>();
        }
        // Gives the key's index in the sparse array's sorted key order, or a negative value when
        // the id is absent.
        return mCustomerMap.indexOfKey(customerId);
    }

    public static void clearCustomerMap() {
        if (mCustomerMap == null) {
            mCustomerMap = new SparseArray<>();
        }
        mCustomerMap.clear();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            // Cached after the first lookup; the default adapter is null on a device without
            // Bluetooth.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    public static void setBluetoothAdapter() {
        mBluetoothAdapter = null;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Clears the cache, closing the old socket first, so the next getter calls rebuild it.
     */
    public static void reConnectSocket() {
        mBluetoothAdapter = null;
        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mBluetoothSocket = null;
        mBluetoothDevice = null;
    }

    public static BluetoothDevice getBluetoothDevice() {
        try {
            if (mBluetoothDevice == null) {
                String address = PreferenceManager.getPreference(getAppContext(), "buletoothaddress");
                // The device is built only when a saved address exists, that address is not the
                // "no device paired" text, and an adapter is cached; the address is also copied to
                // JTProperty.deviceToPrint. An invalid address makes getRemoteDevice throw, and
                // the exception is caught and printed.
                if (!(address.isEmpty() || address.equalsIgnoreCase(getAppContext().getString(R.string.no_device_paired)) || mBluetoothAdapter == null)) {
                    JTProperty.deviceToPrint = address;
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBluetoothDevice;
    }

    public static void setBluetoothDevice(String BluetoothAddress) {
        String address = PreferenceManager.getPreference(getAppContext(), "buletoothaddress");
        JTProperty.deviceToPrint = address;
        // The cached device changes only when the saved address differs from the argument and is a
        // real saved address; the device is then built from the saved address, not from the
        // argument.
        if (!BluetoothAddress.equalsIgnoreCase(address) && !address.isEmpty() && !address.equalsIgnoreCase(getAppContext().getString(R.string.no_device_paired))) {
            if(mBluetoothAdapter != null){
                mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
            }
        }
    }

    public static BluetoothSocket getBluetoothSocket() {

        try {
            if (mBluetoothSocket == null) {
                // With no device, setBluetoothSocket throws a NullPointerException, which is
                // caught here, so the method returns null.
                setBluetoothSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBluetoothSocket;
    }

    public static void setBluetoothSocket() {
        try {
            // The socket is created but not connected, so callers have to connect it themselves.
            mBluetoothSocket = getBluetoothDevice().createRfcommSocketToServiceRecord(applicationUUID);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
