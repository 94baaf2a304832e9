/*
 * Turns incoming push data messages into app behaviour and keeps the push token registered.
 * onNewToken saves the token in the app's SharedPreferences and sends it to the server when a
 * buyer is logged in. receivedNotification runs only while the "notify" preference is on. It reads
 * the message's key/value data into local defaults, reports delivery, and builds a target intent
 * for each "type". Then it either posts a notification itself or leaves that to another receiver,
 * marking the message silent. A notification counter stored in SharedPreferences gives every
 * posted notification its own id and PendingIntent request codes.
 */
package com.pellaro.digitalcatalogue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.deeplinks.DeeplinkHandler;
import com.pellaro.deeplinks.NotificationReadHandler;
import com.pellaro.receiver.NotificationCancelReceiver;
import com.milalor.util.CommonUtils;
import com.milalor.util.HttpConnector;
import com.milalor.util.NewOrderBroadcastReceiver;
import com.milalor.util.NotificationBroadcastReceiver;
import com.milalor.util.Util;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	private static final String GLOBAL_TOPIC = "global";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * Replaced with each incoming message's data map in receivedNotification. It holds no state
	 * between messages.
	 */
	Map<String,String> customDataMapping = new HashMap<>();
	public static final String PROPERTY_REG_ID ="registration_id";


	SharedPreferences myPrefs;
	/**
	 * Reloaded from SharedPreferences at the start of every message. It is used as both the notify
	 * id and the PendingIntent request code, then incremented and saved back, so silent messages
	 * never use up an id.
	 */
	int MESSAGE_NOTIFICATION_ID = 0;

	/**
	 * All work happens in receivedNotification, on the thread FirebaseMessagingService delivers
	 * messages on.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		receivedNotification(remoteMessage);

	}

	@Override
	public void onNewToken(String token) {
	   // The token is cached locally before any server call, so it is kept even when nobody is
	   // logged in and the server registration below is skipped.
	   storeRegistrationId(UILApplication.getAppContext(),token);
		// Server registration only happens for a logged-in buyer (id above zero). Admins also get
		// a second, admin-specific registration of the same token.
		if(AppProperty.buyerUserID>0)
		{
			//register the new token with the server
				new WebServices().registerDeviceGCMId(token,UILApplication.getAppContext());
				if(Util.isAdmin())
				new WebServices().registerDeviceGCMIdForAdmin(token,UILApplication.getAppContext());
		}

		super.onNewToken(token);
	}
	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		SharedPreferences prefs = getGCMPreferences(context);
		// The version code is stored next to the token, so a later reader can tell which app build
		// the saved token came from.
		int appVersion = getAppVersion(context);
		AppProperty.gcmkey=regId;



		SharedPreferences.Editor editor = prefs.edit();
		// The same token is written under two keys, "gcmkey" and PROPERTY_REG_ID. Code reading
		// either key sees the current value, and apply() writes asynchronously.
		editor.putString("gcmkey", regId);
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.apply();
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing own package is turned into an unchecked exception, which would stop
			// storeRegistrationId before anything is saved.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	/**
	 * @return Application's {@code SharedPreferences}.
	 */
	private SharedPreferences getGCMPreferences(Context context) {
		return context.getSharedPreferences(AppProperty.sharedPreferences,
				MODE_PRIVATE);
	}

	/**
	 * selQuoteId is set before the background load starts, so code that runs after the broadcast
	 * sees which quote the order notification refers to.
	 */
	private void loadOrderForNotificationType2(int quoteID, int userID, Intent intent) {
		AppProperty.selQuoteId=quoteID;
		QuoteDetailsLoader quoteDetailsLoader =new QuoteDetailsLoader(intent);
		quoteDetailsLoader.execute(quoteID,userID);
	}
	/**
	 * Fetches quote details off the main thread and then hands the prepared deep-link intent to
	 * NewOrderBroadcastReceiver. That receiver, not this service, shows the notification for new
	 * orders.
	 */
	private class QuoteDetailsLoader extends AsyncTask<Integer, Void, Void>{
		int quateID;
		int userID;
		Intent intent=null;

		QuoteDetailsLoader(Intent intent)
		{
			this.intent=intent;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected Void doInBackground(Integer... params) {
			quateID = params[0];
			userID = params[1];
			// The result goes into the shared static selectedQuoteDetails rather than being
			// returned, and onPostExecute reads it back from there.
			AppProperty.selectedQuoteDetails =  MainActivity.wsObj.getQuoteDetails(params[0], params[1]);
			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When the web call flagged a socket error, a socket error message is shown instead.
			// With no error but null details, nothing happens and no notification appears.
			if(!AppProperty.socketException){
				if(AppProperty.selectedQuoteDetails!=null){
					try{

						// The receiver is invoked directly rather than through a broadcast, and
						// any exception it throws is only printed.
						new NewOrderBroadcastReceiver(true).onReceive(UILApplication.getAppContext(),intent);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			else{
				CommonUtils.showSockerError(1,null);
			}
		}

	}

	/**
	 * Packs the link (normalised through Uri.parse) and the text into an ACTION_VIEW intent and
	 * calls NotificationBroadcastReceiver directly. That receiver then owns the visible
	 * notification for "link" messages.
	 */
	private void loadNotificationLink(String link,String type,String title,String message) {

		try{
			Intent iNotLink = new Intent();
				iNotLink.setAction(Intent.ACTION_VIEW);
				iNotLink.putExtra("link", Uri.parse(link).toString());
				iNotLink.putExtra("type", type);
				iNotLink.putExtra("title", title);
				iNotLink.putExtra("message", message);

				NotificationBroadcastReceiver notificationdBR = new NotificationBroadcastReceiver();
				notificationdBR.onReceive(UILApplication.getAppContext(), iNotLink);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Like loadNotificationLink but with no action set. It carries product id pid and category id
	 * cid as int extras for NotificationBroadcastReceiver.
	 */
	private void loadNotificationProduct(String type, int pid, int cid, String title, String message) {
		try{
			Intent iNotLink = new Intent();
			iNotLink.putExtra("pid", pid);
			iNotLink.putExtra("cid", cid);
			iNotLink.putExtra("type", type);
			iNotLink.putExtra("title", title);
			iNotLink.putExtra("message", message);

			NotificationBroadcastReceiver notificationdBR = new NotificationBroadcastReceiver();
			notificationdBR.onReceive(UILApplication.getAppContext(), iNotLink);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void receivedNotification(RemoteMessage remoteMessage) {
		// The counter is reread from preferences for each message, so ids keep increasing across
		// service restarts.
		myPrefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
		MESSAGE_NOTIFICATION_ID = myPrefs.getInt("MESSAGE_NOTIFICATION_ID",0);
		// Defaults to true, so unless "notify" has been stored as false, every message is
		// processed.
		boolean notificationOff = myPrefs.getBoolean("notify", true);
		if(notificationOff){
			int orderNo=0;
			String largeImage=null;
			// title and message start as null. A message without a "message" key therefore skips
			// all type handling and shows nothing, though delivery is still reported.
			String type="",data="",title= null,message=null,userId="",link= "",attachment= "";
			boolean silent=false;
			int cid=0,did=0,scid=0;
			String pid="";
			String orderId="";
			String tnotificationId="0";

			customDataMapping = remoteMessage.getData();
			if(customDataMapping !=null) {
				if(customDataMapping.containsKey("largeImage"))
					largeImage = customDataMapping.get("largeImage");
				if(customDataMapping.containsKey("type"))
					type = customDataMapping.get("type");
				if(customDataMapping.containsKey("data"))
					data = customDataMapping.get("data");

				if(customDataMapping.containsKey("title")) {
					title = customDataMapping.get("title");
				}
				if(customDataMapping.containsKey("orderid")) {

					orderId = customDataMapping.get("orderid");
					try{
						// A non-numeric or missing "orderid" leaves orderNo at 0, which later
						// disables the order deep-link branches.
						orderNo = Integer.parseInt(orderId);

					}catch(Exception e){}				}
				if(customDataMapping.containsKey("message")){
					message = customDataMapping.get("message");

				}
				if(customDataMapping.containsKey("userId")){
					userId = customDataMapping.get("userId");
				}

				if(customDataMapping.containsKey("link")){
					link = customDataMapping.get("link");
				}
				if(customDataMapping.containsKey("silent"))
					silent = customDataMapping.get("silent").equalsIgnoreCase("true")?true:false;
				if(customDataMapping.containsKey("cid"))
					cid = Integer.parseInt(customDataMapping.get("cid"));
				if(customDataMapping.containsKey("did"))
					did = Integer.parseInt(customDataMapping.get("did"));
				if(customDataMapping.containsKey("scid"))
					scid = Integer.parseInt(customDataMapping.get("scid"));
				if(customDataMapping.containsKey("notificationId")){
					tnotificationId = customDataMapping.get("notificationId");
					// Delivery is reported as soon as the key is read, before the type is looked
					// at and whether or not a notification is shown.
					setMessageDelivered(tnotificationId);
				}
				if(customDataMapping.containsKey("pid"))
					pid = customDataMapping.get("pid");
				if(customDataMapping.containsKey("attachment"))
					attachment = customDataMapping.get("attachment");

			}
			if (message != null) {

				// SplashScreen is the fallback target. Each type branch below may replace it with
				// a deep-link or read-tracking intent.
				Intent notificationIntent = new Intent(UILApplication.getAppContext(), SplashScreen.class);
				if (type != null && !type.trim().isEmpty()) {
					notificationIntent.putExtra("type", type);
				}

				if(orderId !=null && !orderId.trim().isEmpty()) {
					// The parsed number is stored, not the raw string, so a non-numeric "orderid"
					// arrives as 0.
					notificationIntent.putExtra("orderid", orderNo);
				}
					if(userId !=null && !userId.trim().isEmpty()) {
					notificationIntent.putExtra("userId", userId);
					}

				notificationIntent.addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);

				// Each branch builds an ACTION_VIEW URI carrying nid, a type and a Base64 URL-safe
				// "data" payload. A payload sent with the message is used as is; otherwise one is
				// built from the numeric ids.
				if (type != null && !type.isEmpty()) {
					switch (type) {
					case "orderupdate":
					case "updateorder":
						if (orderNo > 0) {
							// For example, orderNo 42 with no data gives data = Base64 URL-safe of
							// "orderid=42". The URI type is always "updateorder" for both case
							// labels.
							if(data == null || data.isEmpty())
								data = Base64.encodeToString(("orderid=" +orderNo).getBytes(), Base64.URL_SAFE);

							try{
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
								notificationIntent.setAction(Intent.ACTION_VIEW);
								notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid="+ tnotificationId +"&type=updateorder&data="+data));
						} catch(Exception e) {}

						}
						break;
					case "neworder":
						// The deep-link intent is built first and then passed to
						// QuoteDetailsLoader. A blank userId falls back to the logged-in buyer's
						// id, and a non-blank one is parsed after trimming.
						if (orderNo > 0) {
							if(data == null || data.isEmpty())
								data = Base64.encodeToString(("orderid=" +orderNo).getBytes(), Base64.URL_SAFE);
							try {
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
								notificationIntent.setAction(Intent.ACTION_VIEW);
								notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid="+ tnotificationId +"&type=neworder&data="+data));
							} catch(Exception e) {}
							// the order's own notification (NewOrderBroadcastReceiver) stands for this one
							loadOrderForNotificationType2(orderNo, userId.isEmpty() ? AppProperty.buyerUserID : Integer.parseInt(userId.trim()), notificationIntent);
							// The notification is left to NewOrderBroadcastReceiver, so the
							// generic one below is suppressed.
							silent = true;
						}
						break;
					case "relogin":
						// Acts only when the app is in the foreground and MainActivity is alive.
						// Otherwise the message does nothing, and it is never shown as a
						// notification.
						if(UILApplication.getAppContext()!=null && UILApplication.isAppOnForeground()) {
							try {
								if(MainActivity.mainActivity!=null){
									MainActivity.mainActivity.clearBackStack();
								AppProperty.logout=false;
								Intent notificationIntent1 = new Intent(this, SplashScreen.class);
								notificationIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// NEW_TASK is needed because the activity is started from a
								// service context rather than from an activity.
								notificationIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								MainActivity.mainActivity.finish();
								startActivity(notificationIntent1);
								}
							} catch (Exception e) {
							}
						}
						break;

					case "logout":
						if(UILApplication.getAppContext()!=null && UILApplication.isAppOnForeground()) {
							try {
								if(MainActivity.mainActivity!=null){
								// The flag is set before finishing MainActivity and opening Login,
								// so the next screens can see that the user was logged out.
								AppProperty.logout=true;
								Intent intentLogout = new Intent(this, Login.class);
								intentLogout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intentLogout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								MainActivity.mainActivity.finish();
								startActivity(intentLogout);
								}
							} catch (Exception e) {
							}
						}
						break;
					case "category":
						// A department id takes priority, and the URI type becomes "department".
						// For example, did 3, cid 7 and scid 0 give the payload "did=3&cid=7".
						if (did > 0) {
							String catdata ="";
							if(data == null || data.isEmpty())
							{

								catdata = "did="+did;
								if (cid > 0)
									catdata += "&cid=" + cid;
								if (scid > 0)
									catdata += "&scid=" + scid;
								data = Base64.encodeToString(catdata.getBytes(), Base64.URL_SAFE);
							}
							try{
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
							notificationIntent.setAction(Intent.ACTION_VIEW);
							notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid="+ tnotificationId +"&type=department&data="+data));
						} catch(Exception e) {}
							} else {
							// Without a department the payload starts with cid, even when cid is
							// 0. For example, cid 5 and scid 2 give "cid=5&scid=2".
							String catdata ="";
							if(data == null || data.isEmpty())
							{
								catdata = "cid="+cid;
								if (scid > 0)
									catdata += "&scid=" + scid;
								data = Base64.encodeToString(catdata.getBytes(), Base64.URL_SAFE);
							}
							try {
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
							notificationIntent.setAction(Intent.ACTION_VIEW);
								notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid=" + tnotificationId + "&type=category&data=" + data));
							} catch(Exception e) {}
						}

						break;
					case "product":
						// For example, did 0, cid 5, scid 2 and pid "9" give "cid=5&scid=2&pid=9".
						// The same ids with pid empty give "cid=5&scid=2", and the type is
						// switched to category.
						if(data == null || data.isEmpty()) {
							String prddata = "";
							if (did > 0) {
								prddata = "did=" + did;
								if (cid > 0)
									prddata += "&cid=" + cid;

							} else if (cid > 0) {
								prddata = "cid=" + cid;
							}
							if (scid > 0)
								prddata += "&scid=" + scid;

							if (pid != null && !pid.isEmpty()) {
							prddata += "&pid=" + pid;
							} else {
								// The URI type below uses this new value. The switch is already
								// inside the product case, so no category branch runs.
								type = "category";
							}
							data = Base64.encodeToString(prddata.getBytes(), Base64.URL_SAFE);
						}
						try{
						notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
						notificationIntent.setAction(Intent.ACTION_VIEW);
						notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid="+ tnotificationId +"&type="+type+"&data="+data));
						} catch(Exception e) {}
						// a product's own notification (NotificationBroadcastReceiver, with its view-product button) stands for this one
						if (pid != null && !pid.isEmpty()) {
							// Only messages with a product id are handed to
							// NotificationBroadcastReceiver and made silent. Without a pid, the
							// generic notification opens the category deep link instead.
							loadNotificationProduct(type, Integer.parseInt(pid.trim()), cid, title, message);
							silent = true;
						}
						break;
					case "link":
						// A "link" message without a link keeps the SplashScreen intent and is
						// shown as a normal notification.
						if (link != null && !link.isEmpty()) {
							loadNotificationLink(link, type, title, message);
							silent = true;
						}
						break;
					case "department":
						if (did > 0) {
							String catdata ="";
							if(data == null || data.isEmpty())
							{
								catdata = "did="+did;
								if (cid > 0)
									catdata += "&cid=" + cid;
								if (scid > 0)
									catdata += "&scid=" + scid;
								data = Base64.encodeToString(catdata.getBytes(), Base64.URL_SAFE);
							}
							try {
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
							notificationIntent.setAction(Intent.ACTION_VIEW);
								notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid="+ tnotificationId +"&type=department&data="+data));
							} catch(Exception e) {}
						} 
						break;
					case "message":
						if (data == null || data.isEmpty()) {
							// With no payload, the deep link carries messageId 0.
							data = Base64.encodeToString(("messageId=" + 0).getBytes(), Base64.URL_SAFE);
						}
						if (tnotificationId.isEmpty()) {
							tnotificationId = "0";
						}
						try {
							notificationIntent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
							notificationIntent.setAction(Intent.ACTION_VIEW);
							notificationIntent.setData(Uri.parse("http://link.catalogue.example/sharer.php?nid=" + tnotificationId + "&type=message&data="+data));
						} catch(Exception e) {}
						break;
					case "6":
						try {
						// Type "6" goes to NotificationReadHandler on the read-tracking endpoint
						// instead of the deep-link handler, and passes data through unchanged.
						notificationIntent = new Intent(UILApplication.getAppContext(), NotificationReadHandler.class);
						notificationIntent.setAction(Intent.ACTION_VIEW);
						notificationIntent.setData(Uri.parse("http://link.catalogue.example/read.php?nid="+ tnotificationId +"&type=6&data="+data));
						} catch(Exception e) {}
						break;
					default:
						try {
						// Any unknown type is recorded as "noticlick" with the read handler, so a
						// tap is still reported with its nid.
						notificationIntent = new Intent(UILApplication.getAppContext(), NotificationReadHandler.class);
						notificationIntent.setAction(Intent.ACTION_VIEW);
						notificationIntent.setData(Uri.parse("http://link.catalogue.in.example/read.php?nid="+ tnotificationId +"&type=noticlick&data="+data));
					}	catch(Exception e){}
				}
			}

				// Notifications are posted only for messages not marked silent and not of type
				// logout or relogin, since those two act directly and show nothing.
				if(!silent && (type == null || (!type.equalsIgnoreCase("logout") && !type.equalsIgnoreCase("relogin")))) {
					// Using the counter as the request code keeps each notification's
					// PendingIntent distinct, so extras from an earlier notification are not
					// reused. FLAG_ONE_SHOT lets each one fire only once.
					PendingIntent contentIntent = PendingIntent.getActivity(UILApplication.getAppContext(), MESSAGE_NOTIFICATION_ID, notificationIntent,
							PendingIntent.FLAG_ONE_SHOT);

					// The current id is passed as a string, so NotificationCancelReceiver can tell
					// which notification the user dismissed.
					Intent dismissIntent = new Intent(this, NotificationCancelReceiver.class);
					dismissIntent.putExtra("ID",String.valueOf(MESSAGE_NOTIFICATION_ID));
					PendingIntent deleteIntent = PendingIntent.getBroadcast(getApplicationContext(),
							MESSAGE_NOTIFICATION_ID, dismissIntent, PendingIntent.FLAG_ONE_SHOT);
					Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(UILApplication.getAppContext());

					// The title falls back to the app name when the message has none. The same
					// contentIntent backs both the tap and the "Launch" action button.
					mBuilder.setSmallIcon(R.drawable.c_notify)
							.setContentTitle(title == null ? getString(R.string.app_name) : title)
							.setContentText(message)
							.setAutoCancel(true)
							.setTicker(message)
							.setPriority(Notification.PRIORITY_HIGH)
							.addAction(R.drawable.c_alert_notify, "Launch " + ClientConfig.brandName, contentIntent)
							.setChannelId(getPackageName())
							.setDeleteIntent(deleteIntent)
							.setSound(uri)
							;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						mBuilder.setBadgeIconType(Notification.BADGE_ICON_SMALL);
					}
					if (contentIntent != null) {
						mBuilder.setContentIntent(contentIntent);
					}
					Bitmap bitmap = null;
					if(largeImage!=null)
						bitmap = ImageLoader.getInstance().loadImageSync(largeImage);
					if (bitmap != null) {
						mBuilder.setLargeIcon(bitmap)
										.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null)
												.setBigContentTitle(title == null ? getString(R.string.app_name) : title)
												.setSummaryText(message))
						;
					} else {
						mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
					}
					NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					// On Android O and later the channel id is the package name, matching
					// setChannelId above. It is registered on every post, before notify.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						int importance = NotificationManager.IMPORTANCE_HIGH;
						NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), ClientConfig.merchantPath, importance);
						notificationChannel.setDescription("This is my channel");
						notificationChannel.enableLights(true);
						notificationChannel.setLightColor(Color.RED);
						notificationChannel.enableVibration(true);
						notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
						notificationChannel.setShowBadge(true);
						notificationManager.createNotificationChannel(notificationChannel);
					}
					notificationManager.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());
					// Incremented and saved only after a successful post, so the next message gets
					// the next id and new request codes.
					MESSAGE_NOTIFICATION_ID++;
					SharedPreferences.Editor editor = myPrefs.edit();
					editor.putInt("MESSAGE_NOTIFICATION_ID", MESSAGE_NOTIFICATION_ID);
					editor.apply();
				}
			}
		}
	}



	public void setMessageDelivered(String strNotificationId)
	{
		// The empty-id check stops a delivery report from being sent without an id.
		if (strNotificationId.isEmpty()) {
			return;
		}
		String postParametrs = "";
		postParametrs = "type=delivered&nid=" +strNotificationId;
		StartDeliveredHandler startDeliveredHandler = new StartDeliveredHandler();
		startDeliveredHandler.execute(postParametrs);
	}

	/**
	 * Posts the form body "type=delivered&nid=<id>" to the merchant's SetNotificationStatus
	 * endpoint off the main thread. The response is returned but never used, and a failure only
	 * prints a stack trace and returns null.
	 */
	public class StartDeliveredHandler extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String...strings) {
			String responseData = null;
			try {
				String wsRequestURL = ClientConfig.REST_HOSTNAME +ClientConfig.merchantPath + "/SetNotificationStatus";
				responseData = new HttpConnector().sendPost(wsRequestURL,strings[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseData;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}
	}



}
