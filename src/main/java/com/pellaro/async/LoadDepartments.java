/*
 * Loads departments in the background and reports them through DepartmentResultCallBack. The
 * return value of getAllDepartments is ignored; the callback is given AppProperty.departments, so
 * the caller receives whatever that shared field holds after the request.
 */
package com.pellaro.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Department;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.util.ArrayList;

public class LoadDepartments extends AsyncTask<Void, Void, Void> {
    DepartmentResultCallBack mCallback;
    Activity mActivity;
    public LoadDepartments(Activity mActivity,DepartmentResultCallBack mCallback) {
        this.mCallback=mCallback;
        this.mActivity=mActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This shows a dialog through showProgressDialog, and onPostExecute closes it with
        // removeProgressDialog.
        Util.showProgressDialog(mActivity);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        WebServices wsObj = new WebServices();
        try {
            // Failures are only printed, and the callback still runs with whatever
            // AppProperty.departments held before.
            wsObj.getAllDepartments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void departmentList) {
        super.onPostExecute(departmentList);
        try {
            // Errors from removing the dialog are caught so that the callback below is still
            // reached.
            Util.removeProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCallback.onResult(AppProperty.departments);
    }
    public interface DepartmentResultCallBack {
        void onResult(ArrayList<Department> departmentList);
    }
}
