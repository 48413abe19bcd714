/*
 * Wraps an injected Gson to convert objects to and from JSON strings and org.json objects, and
 * reads and writes string and boolean values in one private preference file. It also returns fixed
 * device, vendor and user type codes and a fixed device ID string.
 */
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

    /**
     * Serialises through Gson first, then parses that text into a JSONObject, so it throws
     * JSONException when the object serialises to something other than a JSON object, such as a
     * bare string or number.
     */
    public JSONObject createJsonObjectFromPOJO(Object mObject) throws JSONException {
        return new JSONObject(mGson.toJson(mObject));
    }

    /**
     * The list goes through Gson text before org.json parses it back into an array.
     */
    public JSONArray createJsonArrayFromList(List listOfObjects) throws JSONException {
        return new JSONArray(mGson.toJson(listOfObjects));
    }

    public Object createPOJOfromJsonObject(JSONObject mJsonObject, Class mClass) {
        return mGson.fromJson(mJsonObject.toString(), mClass);
    }

    /**
     * Logs the raw JSON before parsing; Gson returns null rather than throwing for empty input.
     */
    public <T> T createPOJOfromString(String jsonString, Class<T> pojoClass) throws Exception {
        DebugLog.e(jsonString + "");
        return mGson.fromJson(jsonString, pojoClass);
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

    /**
     * Returns an empty string when the key is absent.
     */
    public String getSharedPreferanceData(Context context, String Key) {
        SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
        return shrd.getString(Key, "");
    }

    /**
     * Missing keys read as false.
     */
    public boolean geBooleanPrefData(Context context, String Key) {
        SharedPreferences shrd = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
        return shrd.getBoolean(Key, false);
    }

    /**
     * apply writes in the background, so this returns before the value reaches disk, though later
     * reads in this process already see it.
     */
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
        return mGson.toJson(mObject);
    }

    @SuppressLint("HardwareIds")
    public String getDeviceID(Context mContext, boolean isVendorApp) {
        return "android_id";
    }
}
