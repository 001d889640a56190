/*
 * Fragment that shows one category of images in a RecyclerView. Creating its view reads the
 * category from its arguments and starts DataLoadTask, which shows a progress dialog that can't be
 * cancelled and fetches the list in the background. Back on the UI thread the task turns the JSON
 * into ImageRow entries plus null placeholder rows and hands them, with a flat array of full-image
 * URLs, to ImageListAdapter. The last response and its category are cached in shared preferences,
 * so opening the same category again reuses that response without a request.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.a.k;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AppConfig extends k {
    /**
     * Copied from ClassFunction.adInterval when this class is initialised, 4 unless changed before
     * then; it must be positive or addAdSpacing never advances.
     */
    public static final int adSpacing = ClassFunction.adInterval;
    Activity activity;
    /**
     * Full-size URL of every image in response order, one entry per item across all rows; filled
     * by parseResponse.
     */
    String[] imageUrls;
    String category;
    private RecyclerView recyclerView;

    /**
     * A raw AsyncTask, so doInBackground gets Object[] and casts it to String[]; execute must be
     * given a String array or the cast fails.
     */
    private class DataLoadTask extends AsyncTask {
        ProgressDialog progressDialog;
        private List<Object> rows;
        private List<com.google.android.gms.ads.formats.b> nativeAds;

        private DataLoadTask() {
            this.rows = new ArrayList<>();
            this.nativeAds = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(AppConfig.this.activity);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object s) {
            parseResponse((String) s);
        }

        // Uses the cached list unless the category changed or nothing is cached
        protected String loadData(String... params) {
            String response = ClassFunction.loadString(AppConfig.this.activity, "list_data", "");
            // Fetches when the stored category differs or the cached response is empty; e.g. a
            // cache holding "featured" text while the category is "popular" fails the match, so it
            // fetches anew.
            if (!(ClassFunction.loadString(AppConfig.this.activity, "list_data_category", "").equals(AppConfig.this.category) && !response.equals(""))) {
                // The category is stored before the request; if decryption fails, decryptToString
                // gives "" and that is cached, so the next load fetches again instead of reusing
                // it.
                ClassFunction.saveString(AppConfig.this.activity, "list_data_category", AppConfig.this.category);
                Map<String, String> data = ClassFunction.buildRequestParams();
                data.put("data_type", AppConfig.this.category);
                String dataStr = ClassFunction.toJson(data);
                AesCipher aesCipher = new AesCipher();
                // The body is the JSON map of data_time and data_type, encrypted and sent as hex
                // in the appdata field.
                String encryptedHex = aesCipher.encryptToHex(dataStr);
                WebRequest webRequest = new WebRequest();
                HashMap<String, String> fields = new HashMap<>();
                fields.put("appdata", encryptedHex);
                response = aesCipher.decryptToString(webRequest.fetch(ClassFunction.getUrlList() + "getdata.php", fields));
                ClassFunction.saveString(AppConfig.this.activity, "list_data", response);
            }
            return response;
        }

        protected void parseResponse(String result) {
            System.out.println("onPostExecute: " + result);
            try {
                JSONArray items = new JSONObject(result).getJSONArray("app_data");
                int total = 0;
                // The first pass counts items in every inner array so imageUrls is sized exactly,
                // e.g. arrays of 3 and 2 items give 5 slots.
                for (int i = 0; i < items.length(); i++) {
                    total += items.getJSONArray(i).length();
                }
                AppConfig.this.imageUrls = new String[total];
                int urlIndex = 0;
                for (int i = 0; i < items.length(); i++) {
                    JSONArray jsonItems = items.getJSONArray(i);
                    // Each inner array becomes one ImageRow carrying its position in app_data.
                    this.rows.add(new ImageRow(jsonItems, i));
                    for (int j = 0; j < jsonItems.length(); j++) {
                        JSONObject jsonObject = jsonItems.getJSONObject(j);
                        AppConfig.this.imageUrls[urlIndex] = jsonObject.getString("pic_full");
                        urlIndex++;
                    }
                }
            } catch (JSONException e) {
            }
            // Also reached after a JSONException, with whatever rows were parsed and imageUrls
            // possibly null or part-filled; the adapter is still set and the dialog dismissed.
            addAdSpacing();
            AppConfig.this.recyclerView.setAdapter(new ImageListAdapter(AppConfig.this.activity, this.rows, AppConfig.this.imageUrls));
            this.progressDialog.dismiss();
        }

        // Inserts a null placeholder row every adSpacing positions
        private void addAdSpacing() {
            // size() is re-read as inserts grow the list: with spacing 4 and rows A to E, nulls go
            // at 0 and 4, giving null A B C null D E; size is then 7 and i=8 stops. An empty list
            // gets a single null.
            for (int i = 0; i <= this.rows.size(); i += AppConfig.adSpacing) {
                this.rows.add(i, null);
            }
        }
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public AppConfig() {
    }

    public AppConfig(String category) {
        // Kept in the arguments, which the framework hands to the fragment it makes anew on restore
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = i();
        // getArguments() is non-null only when the category constructor set it or it was restored;
        // a bare AppConfig() added directly fails here.
        this.category = getArguments().getString("category");
        View view = inflater.inflate(R.layout.content_main, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // A new task starts each time the view is created; the empty String[] satisfies the cast
        // in doInBackground.
        new DataLoadTask().execute(new String[0]);
        return view;
    }
}
