/*
 * Loads time zone data from the bundled timezones.json asset off the main thread and hands the
 * parsed list to the view. getTimeZoneFromAssest starts an AsyncTask that shows the loader and
 * reads the file in the background. On the main thread it then hides the loader, parses the JSON
 * with Gson into TimeModel objects, and passes the list to successResponse.
 */
package com.obrenor.ui.timezone;

import android.os.AsyncTask;

import com.jalvono.generalbase.DebugLog;
import com.app.general.base.view.BaseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrenor.base.BasePresenter;
import com.obrenor.model.timezone.TimeModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TimeZonePresenterImpl extends BasePresenter implements  TimeZonePresenter {

    private TimeZoneView timeZoneView;

    public TimeZonePresenterImpl(BaseView view) {
        super(view);
        // The view must also implement TimeZoneView, otherwise this cast throws
        // ClassCastException.
        this.timeZoneView = (TimeZoneView) view;
    }

    @Override
    public void getTimeZoneFromAssest() {
        // A new task is created per call, since an AsyncTask instance can execute only once.
        new LongOperation().execute();
    }

    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("timezones.json");
            // The buffer is sized from available() and filled by one read; any IOException makes
            // the method return null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * Carries the file text from the background thread to onPostExecute; loadJSONFromAsset can
         * set it to null.
         */
        String json ="";

        @Override
        protected String doInBackground(String... params) {

            json = loadJSONFromAsset() ;

            // The return value is unused; onPostExecute reads the json field instead.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            if (timeZoneView != null)
                timeZoneView.hideLoader();
            // Starts empty, so a missing, empty or unparsable file still reaches successResponse
            // with an empty list.
            List<TimeModel> timeModels = new ArrayList<>();
            if (json != null && !json.isEmpty()) {

                Gson gson = new Gson();
                try {
                    timeModels = gson.fromJson(json, new TypeToken<List<TimeModel>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e("assest :: " + e.getMessage());

                }
            }
            DebugLog.e("assest :: ");
            // Gson can return null, for example for the JSON literal null, and in that case no
            // callback is made.
            if (timeModels!=null)
             timeZoneView.successResponse(timeModels);

        }

        @Override
        protected void onPreExecute() {
            if (timeZoneView != null)
                timeZoneView.showLoader();
        }
    }
}
