// Replaces the missing com.pellaro.dao.FilterObject (not in the first commit); written from its callers.
package com.pellaro.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable, so instances can travel in a Bundle or Intent. The only constructor reads from a
 * Parcel, and writeToParcel must write title, type and value in the same order that it reads them,
 * or the fields come back swapped.
 */
public class FilterObject implements Parcelable {

    private String title, type;
    private ArrayList<String> value;

    protected FilterObject(Parcel in) {
        title = in.readString();
        type = in.readString();
        // A null list written by writeStringList comes back as null, so getValue may return null.
        value = in.createStringArrayList();
    }

    public static final Creator<FilterObject> CREATOR = new Creator<FilterObject>() {
        @Override
        public FilterObject createFromParcel(Parcel in) {
            return new FilterObject(in);
        }

        @Override
        public FilterObject[] newArray(int size) {
            return new FilterObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeStringList(value);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getValue() {
        return value;
    }
}
