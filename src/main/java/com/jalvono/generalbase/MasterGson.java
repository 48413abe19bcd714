package com.jalvono.generalbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MasterGson {

    private final Gson mGson;
    private final static String DEVICETYPE = "A";
    private final static String VENDORTYPE = "2";
    private final static String USERTYPE = "3";
    private final static String DEFAULTPREF = "DEFAULTPREF";

    // --------- JSON RELATED FUNCTION --------


    @Inject
    public MasterGson(Gson mGson) {
        this.mGson = mGson;
    }

    public JSONObject createJsonObjectFromPOJO(Object mObject) throws JSONException {
        JSONObject myJsonObject = new JSONObject(mGson.toJson(mObject));
        return myJsonObject;
    }

    public JSONArray createJsonArrayFromList(List listOfObjects) throws JSONException {
        JSONArray myJsonObject = new JSONArray(mGson.toJson(listOfObjects));
        return myJsonObject;
    }

    public Object createPOJOfromJsonObject(JSONObject mJsonObject, Class mClass) {
        Object mObject = mGson.fromJson(mJsonObject.toString(), mClass);
        return mObject;
    }

    public <T> T createPOJOfromString(String jsonString, Class<T> pojoClass) throws Exception {
        DebugLog.e(jsonString + "");
        T mObject = mGson.fromJson(jsonString, pojoClass);
        return mObject;
    }

    public String getDeviceType() {
        return DEVICETYPE;
    }

    public String getVendortype() {
        return VENDORTYPE;
    }

    public String getUsertype() {
        return USERTYPE;
    }

    public String getSharedPreferanceData(Context context, String Key) {
        SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
        String userObjectString = shrd.getString(Key, "");
        return userObjectString;
    }

    public boolean geBooleanPrefData(Context context, String Key) {
        SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
        return shrd.getBoolean(Key, false);
    }

    public void setSharedPreferanceData(Context context, String Key, String dataToAdd) {
        try {
            SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor shrdedit = shrd.edit();
            shrdedit.putString(Key, dataToAdd);
            shrdedit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSharedPreferanceData(Context context, String Key, boolean dataToAdd) {
        try {
            SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor shrdedit = shrd.edit();
            shrdedit.putBoolean(Key, dataToAdd);
            shrdedit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String toJsonString(Object mObject) {
        String result = mGson.toJson(mObject);
        return result;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceID(Context mContext, boolean isVendorApp) {
        String android_id = "android_id";
        return android_id;
    }
}
