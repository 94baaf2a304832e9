/*
 * Shows centered toasts through static helpers that share one current Toast, context and colour.
 * Each display method cancels the previous toast, builds a new one with Toast.makeText, stores the
 * colour and passes the toast's view to a private styler that centers and shows it. The
 * text-colour and animation stylers walk the view tree recursively and set tcolor on every
 * TextView they find; the animation styler also starts an animation on each one.
 */
package com.milalor.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.pellaro.pinkoimpex.R;

public class MyToastMessage {
	
	static Context mycontext;
	static int bcolor,tcolor;
	static Toast toast;
	static Animation in_from_left ;
	
	public static void displayMessage(final int customBackgroundColor,final String message,final int length,Context context)
	{
		mycontext=context;

		try {
			// Before any toast exists, toast is null and the exception from cancel is ignored.
			toast.cancel();
		}catch(Exception e){
			
		}
		
		try
		{
			toast = Toast.makeText(mycontext, message, length);
			bcolor=customBackgroundColor;
			customView(toast.getView());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	public static void displayMessageWithAnimation(final int customTextColor,final String message,final int length,Context context)
	{
		mycontext=context;

		try {
			// Unlike displayMessage, the previous toast is only cancelled while its view is on
			// screen.
			if(toast != null){
				if(toast.getView().isShown())
					toast.cancel();
			}
		}catch(Exception e){
			try {
				e.printStackTrace();
			}catch(Exception ex){
				ex.printStackTrace();
				return;
			}
		}
		
		try
		{
			toast = Toast.makeText(mycontext, message, length);
			tcolor=customTextColor;
			View v = toast.getView(); 
			// 0 selects the default; the resource id is resolved to a color value
			// before setTextColor uses it.
			if(tcolor==0)
				tcolor=mycontext.getResources().getColor(R.color.toast_text);
			customViewWithAnimation(v);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void displayMessageWithTextColor(final int customTextColor,final String message,final int length,Context context)
	{
		mycontext=context;

		try {
			if(toast != null){
				if(toast.getView().isShown())
					toast.cancel();
			}
		}catch(Exception e){
			try {
				e.printStackTrace();
			}catch(Exception ex){
				ex.printStackTrace();
				return;
			}
		}
		
		try
		{
			toast = Toast.makeText(mycontext, message, length);
			tcolor=customTextColor;
			View v = toast.getView(); 
			if(tcolor==0)
				tcolor=mycontext.getResources().getColor(R.color.toast_text);
			customViewWithTextColor(v);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private static void customView(View toastView)
	{
		try
		{
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	    }
	  	catch(Exception e)
	  	{
	  		e.printStackTrace();
	  	}
	}
	
	private static void customViewWithTextColor(View v)
	{
		try{
			toast.setGravity(Gravity.CENTER, 0, 0);
			
			// A ViewGroup is searched child by child through recursive calls, so a TextView nested
			// at any depth gets tcolor.
			if (v instanceof TextView) {
		        ((TextView)v).setTextColor(tcolor);
		    }
		    else if (v instanceof ViewGroup) {
		        ViewGroup viewGroup = (ViewGroup) v;
		        int childCount = viewGroup.getChildCount();

		        for (int i=0; i < childCount; i++) {
		        	customViewWithTextColor(viewGroup.getChildAt(i));
		        }
		    }
		  
		    
		    toast.show();
	  	}catch(Exception e){
	  		e.printStackTrace();
	  	}
	  	
	}
	
	private static void customViewWithAnimation(View v)
	{
		try{
			// The animation is loaded again on each recursive call, and each TextView found starts
			// it before its colour is set.
			in_from_left = AnimationUtils.loadAnimation(mycontext,
	                R.anim.in_from_left);
			toast.setGravity(Gravity.CENTER, 0, 0);
			
			if (v instanceof TextView) {
  		        v.startAnimation(in_from_left);
				((TextView)v).setTextColor(tcolor);
		    }
		    else if (v instanceof ViewGroup) {
		        ViewGroup viewGroup = (ViewGroup) v;
		        int childCount = viewGroup.getChildCount();

		        for (int i=0; i < childCount; i++) {
		        	customViewWithAnimation(viewGroup.getChildAt(i));
		        }
		    }
		
		    toast.show();
	  	}catch(Exception e){
	  		e.printStackTrace();
	  	}
	}

}
