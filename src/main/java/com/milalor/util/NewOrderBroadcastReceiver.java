/*
 * Shows and updates a custom order notification whose buttons send broadcasts back to this
 * receiver, paging through the items of the order held in AppProperty.selectedQuoteDetails. The
 * first broadcast posts a summary of the order. Later prev/next broadcasts carry a position that
 * is wrapped around the item list and redraw the notification with one item's image, price and
 * quantity. Open and payment broadcasts cancel the notification and start SplashScreen. The
 * notification's views, builder and manager are kept in static fields, so every receiver instance
 * created by the system shares them. A non-null mContentView is what marks the notification as
 * already posted.
 */
package com.milalor.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.pinkoimpex.R;

public class NewOrderBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Tag used with id 1 in every notify and cancel call, so the receiver only ever shows one
	 * notification of its own.
	 */
	final String NOTI_TAG = "NEW_ORDER_RECEIVER";
	/**
	 * Action string of the broadcasts that the notification buttons send back to this receiver.
	 */
	final String BROADCAST_TAG = "NewOrderReceiverClient";
	
	Context context = null;
	static Intent nextIntent;
	static RemoteViews mContentView;
	static NotificationManager mNotificationManager;
	static NotificationCompat.Builder mBuilder;
	static Notification notification;
	
	public NewOrderBroadcastReceiver() {
	}
	
	/**
	 * Cancels the posted notification and clears the shared state, so the next broadcast posts a
	 * fresh summary. If no order is selected, it returns first and leaves any posted notification
	 * in place.
	 */
	public NewOrderBroadcastReceiver(boolean cancelNotification) {
		if(AppProperty.selectedQuoteDetails == null){
			return;
		}
		
		if(mContentView != null && 
		   mNotificationManager != null &&
		   cancelNotification){
			mNotificationManager.cancel(NOTI_TAG,1);
			mContentView = null;
			mNotificationManager = null;
			mBuilder = null; 
			notification = null; 
			nextIntent = null; 
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		String type = null;
		if (intent.hasExtra("type")) {			
			type = intent.getExtras().getString("type");
		}
		
		// A missing position defaults to 0. A missing type becomes "viewuser", which falls to the
		// default case.
		int currentArrayPos = 0;
		if (intent.hasExtra("currentArrayPos")) {			
			currentArrayPos = intent.getIntExtra("currentArrayPos", 0);
		}
		if(type == null){
			type = "viewuser";
		}
		
		// Prev and next shift the position received from the button's own broadcast. A summary or
		// unknown type starts again at item 0.
		switch(type){
			case "prevdata":
				currentArrayPos--;
	            break;
	        case "nextdata":
	        	currentArrayPos++;
	            break;
        	case "openorder":
        	case "orderpayment":
        		String getstr = "Opening Order" ;
        		
        		Toast.makeText(context, getstr, Toast.LENGTH_LONG).show();
        		
        		// The order activity is started only when a notification is showing. Otherwise
        		// only the toast appears. Either way the method returns without rebuilding the
        		// notification.
        		if(mContentView != null && 
        		   mNotificationManager != null){
        			mNotificationManager.cancel(NOTI_TAG,1);
        			mContentView = null;
        			mNotificationManager = null;
        			mBuilder = null; 
        			notification = null; 
        			
        			nextIntent = new Intent();
        			nextIntent.setClassName(UILApplication.getAppContext().getPackageName(), SplashScreen.class.getName());
        			nextIntent.putExtra("type", type);
        			nextIntent.putExtra("orderid", AppProperty.selectedQuoteDetails.getQuoteId());
        			nextIntent.putExtra("userId", AppProperty.selectedQuoteDetails.getRegisteredClientId());
        			
        			// NEW_TASK is needed because startActivity is called from a receiver context
        			// and not from an activity.
        			nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
        								Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			
        			context.startActivity(nextIntent);
        		}
        	    
        	    return;
        	default:
        		// Any other type starts from the first item
        		currentArrayPos = 0;
        		break;
		}
		
		if (AppProperty.selectedQuoteDetails == null) {
			return;
		}
		// Wraps around the list. With 3 items, next from position 2 gives 3, which becomes 0, and
		// prev from 0 gives -1, which becomes 2.
		if (currentArrayPos < 0) {
			currentArrayPos = AppProperty.selectedQuoteDetails.getQuoteDetails().size() - 1;
		} else if (currentArrayPos >= AppProperty.selectedQuoteDetails.getQuoteDetails().size()) {
			currentArrayPos = 0;
		}
		QuoteDetails quoteDetailsTemp = AppProperty.selectedQuoteDetails.getQuoteDetails().get(currentArrayPos);
		
		Intent BroadcastRecievedClickedPrev = new Intent(BROADCAST_TAG);
		BroadcastRecievedClickedPrev.putExtra("type", "prevdata");
		BroadcastRecievedClickedPrev.putExtra("currentArrayPos", currentArrayPos);
		BroadcastRecievedClickedPrev.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | 
				   							  Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// Each of the four pending broadcasts uses its own request code, 0 to 3, so they stay
		// separate. FLAG_UPDATE_CURRENT replaces their extras with the current position each time.
		PendingIntent PrevbroadcastRecieverClickedPrev = PendingIntent.getBroadcast(context, 0, BroadcastRecievedClickedPrev, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent BroadcastRecievedClickedNext = new Intent(BROADCAST_TAG);
		BroadcastRecievedClickedNext.putExtra("type", "nextdata");
		BroadcastRecievedClickedNext.putExtra("currentArrayPos", currentArrayPos);
		BroadcastRecievedClickedNext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
											  Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		PendingIntent PrevbroadcastRecieverClickedNext = PendingIntent.getBroadcast(context, 1, BroadcastRecievedClickedNext, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent BroadcastRecievedClickedopenOrder = new Intent(BROADCAST_TAG);
		BroadcastRecievedClickedopenOrder.putExtra("type", "openorder");
		BroadcastRecievedClickedopenOrder.putExtra("currentArrayPos", currentArrayPos);
		BroadcastRecievedClickedopenOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent PrevbroadcastRecieverClickedopenOrder = PendingIntent.getBroadcast(context, 2, BroadcastRecievedClickedopenOrder, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent BroadcastRecievedClickedPayment = new Intent(BROADCAST_TAG);
		BroadcastRecievedClickedPayment.putExtra("type", "orderpayment");
		BroadcastRecievedClickedPayment.putExtra("currentArrayPos", currentArrayPos);
		BroadcastRecievedClickedPayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent PrevbroadcastRecieverpayment = PendingIntent.getBroadcast(context, 3, BroadcastRecievedClickedPayment, PendingIntent.FLAG_UPDATE_CURRENT);

		double ProductPrice = quoteDetailsTemp.getPrice1();
		double TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt1();
		
		// Price type 2 to 7 selects the matching item price and order total. Type 1 or lower, or
		// any value above 7, uses price 1 and total 1.
		if (AppProperty.selectedQuoteDetails.getPriceType() > 1) {
			
			switch (AppProperty.selectedQuoteDetails.getPriceType()) {
			
				case 2:
					ProductPrice = quoteDetailsTemp.getPrice2();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt2();
					break;
					
				case 3:
					ProductPrice = quoteDetailsTemp.getPrice3();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt3();
					break;
					
				case 4:
					ProductPrice = quoteDetailsTemp.getPrice4();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt4();
					break;
					
				case 5:
					ProductPrice = quoteDetailsTemp.getPrice5();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt5();
					break;
					
				case 6:
					ProductPrice = quoteDetailsTemp.getPrice6();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt6();
					break;
					
				case 7:
					ProductPrice = quoteDetailsTemp.getPrice7();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt7();
					break;
					
				default:
					ProductPrice = quoteDetailsTemp.getPrice1();
					TotalAmt = AppProperty.selectedQuoteDetails.getTotalAmt1();
					break;
			}
		}
		
		Bitmap bitmap = null;
		try {
			// Loads the image synchronously on the receiver's thread. On failure bitmap stays
			// null.
			bitmap = ImageLoader.getInstance().loadImageSync(quoteDetailsTemp.getProductImage());
		} catch (Exception e) {
		}
		
		// Item view: the notification already exists, so a new RemoteViews is built for the
		// current item and attached to the same builder.
		if(mContentView != null){
			mContentView = new RemoteViews(context.getPackageName(), R.layout.sample_notification_new_order);
			mBuilder.setCustomContentView(mContentView);
			mBuilder.setCustomBigContentView(mContentView);
			try {
				mContentView.setImageViewBitmap(com.airbnb.lottie.R.id.image, bitmap);
			} catch (Exception e) {
				mContentView.setImageViewResource(com.airbnb.lottie.R.id.image, R.drawable.c_appicon);
			}
			
			// The title shows the order's PO number, and the body shows the item's name, the price
			// chosen above and its quantity.
			mContentView.setTextViewText(butterknife.R.id.title, "Order ID:"+AppProperty.selectedQuoteDetails.getPoNumber());
			
			String ProductDetails = "Product: "+ quoteDetailsTemp.getProductName() +"\n";
			ProductDetails += "Price: "+ ProductPrice +"\n";
			ProductDetails += "Qty: "+ quoteDetailsTemp.getQuantity() +"\n";
			
			mContentView.setTextViewText(butterknife.R.id.text, ProductDetails);
			// In this view approveUser acts as the prev button and rejectUser as the next button.
			mContentView.setOnClickPendingIntent(R.id.approveUser, PrevbroadcastRecieverClickedPrev); 
			mContentView.setOnClickPendingIntent(R.id.rejectUser, PrevbroadcastRecieverClickedNext); 
			mContentView.setOnClickPendingIntent(R.id.openOrder, PrevbroadcastRecieverClickedopenOrder);
			mContentView.setOnClickPendingIntent(R.id.payment, PrevbroadcastRecieverpayment);

			mContentView.setViewVisibility(R.id.approveUser, View.VISIBLE);
			mContentView.setViewVisibility(R.id.rejectUser, View.VISIBLE);
			mContentView.setViewVisibility(R.id.openOrder, View.VISIBLE);

			// Payment is shown only for a pending order, and only when the app feature enables it.
			if(AppProperty.selectedQuoteDetails.getStatus().equalsIgnoreCase("Pending") &&
					UILApplication.getAppFeatures().isShow_pay_button_in_orders()) {
				mContentView.setViewVisibility(R.id.payment, View.VISIBLE);
			} else {
				mContentView.setViewVisibility(R.id.payment, View.GONE);
			}

			mContentView.setViewVisibility(R.id.viewUser, View.GONE);
			
			// Older platform levels re-post the first built notification; newer ones rebuild from
			// the builder.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { 
				mNotificationManager.notify(NOTI_TAG,1, notification);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mNotificationManager.notify(NOTI_TAG,1, mBuilder.build());
				}
			}
		} else{
			// Summary view: the first post shows requestor, total amount and total quantity, with
			// only viewUser visible.
			mBuilder = new NotificationCompat.Builder(context)
			    .setSmallIcon(R.drawable.c_appicon);
			mContentView = new RemoteViews(context.getPackageName(), R.layout.sample_notification_new_order);
			
			try {
				mContentView.setImageViewBitmap(com.airbnb.lottie.R.id.image, bitmap);
			} catch (Exception e) {
				mContentView.setImageViewResource(com.airbnb.lottie.R.id.image, R.drawable.c_appicon);
			}
			
			mContentView.setTextViewText(butterknife.R.id.title, "New Order Received");
			
			String ProductDetails = "Name: "+ AppProperty.selectedQuoteDetails.getRequestorName() +" - " + 
									AppProperty.selectedQuoteDetails.getRequestorCompanyName() + "\n";
			
			ProductDetails += "Total Amt: "+ TotalAmt +"\n";
			ProductDetails += "Total Qty: "+ AppProperty.selectedQuoteDetails.getTotalQty() +"\n";

			mContentView.setTextViewText(butterknife.R.id.text, ProductDetails);

			mBuilder.setCustomContentView(mContentView);
			mBuilder.setCustomBigContentView(mContentView);

			mContentView.setOnClickPendingIntent(R.id.approveUser, PrevbroadcastRecieverClickedPrev); 
			mContentView.setOnClickPendingIntent(R.id.rejectUser, PrevbroadcastRecieverClickedNext);
			mContentView.setOnClickPendingIntent(R.id.openOrder, PrevbroadcastRecieverClickedopenOrder);
			// viewUser sends "prevdata" with position 0. The receiver then wraps this to the last
			// item and switches to the item view.
			mContentView.setOnClickPendingIntent(R.id.viewUser, PrevbroadcastRecieverClickedPrev);
			
			mContentView.setViewVisibility(R.id.approveUser, View.GONE);
			mContentView.setViewVisibility(R.id.rejectUser, View.GONE);
			mContentView.setViewVisibility(R.id.openOrder, View.GONE);
			mContentView.setViewVisibility(R.id.viewUser, View.VISIBLE);
			
			// The built notification and the manager are kept in static fields, so later
			// broadcasts can update or cancel the notification.
			notification = mBuilder.build();
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(NOTI_TAG,1, notification);
		}
	}

}
