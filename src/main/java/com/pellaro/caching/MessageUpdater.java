/*
 * Posts progress updates to a caller's Handler. Each method takes a Message from that handler,
 * attaches a Bundle holding one key, and sends it, so the handler's own thread receives it.
 * Progress and error both use the "total" int key, and receivers tell them apart only by its
 * value.
 */
package com.pellaro.caching;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pellaro.dclist.AppProperty;

public class MessageUpdater {
    public static String dashbResponse="dbr";
    

    public static void messageUpdater(Handler progressHandler){
        Message msg = progressHandler.obtainMessage();
        Bundle b = new Bundle();
        // Reads the shared static counter at the moment of sending.
        b.putInt("total", AppProperty.increment);
        msg.setData(b);
        progressHandler.sendMessage(msg);
    }

    public static void messageUpdateProduct(Handler progressHandler, String message){
        Message msg = progressHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("product_name", message);
        msg.setData(b);
        progressHandler.sendMessage(msg);
    }

    public static void errorMsg(Handler progressHandler){
        Message msg = progressHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putInt("total", 111111);
        msg.setData(b);
        progressHandler.sendMessage(msg);
    }

}
