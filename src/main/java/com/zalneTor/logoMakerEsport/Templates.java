/*
 * Downloads a JSON array of template entries, shows each entry's "name" value in a three-column
 * grid, and on a tap stores the chosen value in static fields before opening EditorActivity. The
 * download is started from an AsyncTask, but Volley performs it and calls back on the main thread,
 * where the adapter is built. templateUrls collects the names and is the list that tap positions
 * index into.
 */
package com.zalneTor.logoMakerEsport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalneTor.logoMakerEsport.adsworking.BannerAdImplement;
import com.zalneTor.logoMakerEsport.logocategory.CategoryAdapter;
import com.zalneTor.logoMakerEsport.logocategory.CategoryItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Templates extends AppCompatActivity implements CategoryAdapter.CategoryItemClick {
    /**
     * Never cleared, so it holds names from every response this activity instance receives.
     */
    ArrayList<String> templateUrls = new ArrayList<>();
    RequestQueue requestQueue;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    CategoryAdapter mLogoCategoryAdapter;

    /**
     * Static, so the value outlives this activity and is readable from any class; set together
     * with isTemps in onCategoryClick.
     */
    public static String loadUrlFromTemps;
    public static Boolean isTemps = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);

        recyclerView = findViewById(R.id.tempsHolderRv);
        progressBar = findViewById(R.id.pb);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback does nothing, so the banner load below does not wait for initialization
            // to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        BannerAdImplement bannerAdImplement = new BannerAdImplement(Templates.this, findViewById(R.id.tempsAdView));
        bannerAdImplement.BannerAdLoad();

        // loadTemplatesData only queues the request and returns, so the progress bar is hidden
        // when the response or the error arrives, not in onPostExecute.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Runs on the AsyncTask worker thread but returns almost at once, since it only
                // queues the request; Volley delivers both listeners on the main thread, which is
                // why they may touch views.
                loadTemplatesData("http://assets.example/LogoMaker/Arrays/esportTemplates.txt");
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        }.execute();
    }

    public void loadTemplatesData(String url) {
        // A new request queue is created on every call.
        requestQueue = Volley.newRequestQueue(this);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressBar.setVisibility(View.GONE);
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);

                        // getString throws JSONException when an entry lacks "name"; the catch
                        // below then toasts the message, and names added before that entry stay in
                        // the list.
                        templateUrls.add(object.getString("name"));

                        // Called inside the loop, so the adapter is rebuilt after each entry; for
                        // 3 entries it is set three times, holding 1, 2 and then 3 items. An empty
                        // array sets no adapter and leaves the grid empty.
                        loadTemplatesAdapter(templateUrls);
                    }
                } catch (Exception e) {
                    Toast.makeText(Templates.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Templates.this, "Error while loading", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(request);
    }

    public void loadTemplatesAdapter(ArrayList<String> list) {
        // The layout manager is replaced on every call, along with the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // gendata keeps the list order, so adapter position i is templateUrls index i.
        // onCategoryClick relies on this.
        mLogoCategoryAdapter = new CategoryAdapter(this, gendata(list), this);
        recyclerView.setAdapter(mLogoCategoryAdapter);
    }

    ArrayList<CategoryItems> gendata(ArrayList<String> list) {
        ArrayList<CategoryItems> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new CategoryItems(list.get(i)));
        }
        return data;
    }

    @Override
    public void onCategoryClick(int position) {
        // Both static fields are set before EditorActivity starts.
        isTemps = true;
        // The position indexes templateUrls directly, because gendata kept its order.
        loadUrlFromTemps = templateUrls.get(position);
        Intent intent = new Intent(this, EditorActivity.class);
        startActivity(intent);
    }

}
