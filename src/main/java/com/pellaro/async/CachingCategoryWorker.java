/*
 * A WorkManager worker that starts a RefreshData task and reports success straight away. doWork
 * only launches the task and does not wait for it, so the success it returns says nothing about
 * whether the refresh finished.
 */
package com.pellaro.async;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class CachingCategoryWorker extends Worker {

    private static final String TAG = "MyWorker";
    private FusedLocationProviderClient fusedLocationClient;

    public CachingCategoryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "doWork called");
        // data caching here
        cachingCategoryData();
        return Result.success();
    }

    private void cachingCategoryData() {
        // execute() queues the task and returns at once.
        new RefreshData().execute();
    }

}
