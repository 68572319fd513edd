/*
 * Runs a product search that is described by a SearchFilter from the intent, shows the hits in a
 * grid, and fetches further pages as the user scrolls to the end. onCreate builds a Retrofit
 * client. If the device is offline, it shows a dialog that closes the screen. Otherwise it starts
 * the interstitial, reads the filter, sets the first window (ini 0, end 50) and launches
 * GetJSONData. Each fetch runs loadJson on a background thread, which records the total hit count
 * in endJson. onPostExecute then appends the page to rowItems, and changeLayout rebuilds the grid.
 * The scroll listener, the task and changeLayout share rowItems, ini, index, endJson and
 * isLoading. Tapping a cell logs an event and opens ProductDetailActivity with that item's fields.
 */
package com.weldanor.supertronic.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.flurry.android.FlurryAgent;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.weldanor.supertronic.R;
import com.weldanor.supertronic.adapters.CustomListViewAdapter;
import com.weldanor.supertronic.model.QueryResponseBody;
import com.weldanor.supertronic.model.SearchFilter;
import com.weldanor.supertronic.model.SearchResult;
import com.weldanor.supertronic.services.SolrService;
import com.weldanor.supertronic.util.ConnectionDetector;
import com.weldanor.supertronic.util.SolrUrlComposer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RestAdapter;

public class SearchProductResultsGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private SolrService service;
    private SearchFilter searchFilter;
    /**
     * Accumulates every page fetched so far; each adapter built in changeLayout wraps this same
     * list.
     */
    private List<SearchResult> rowItems = new ArrayList<>();
    private static final String TAG_STORES = "clothes_store_name";
    private static final int INI = 0;
    /**
     * end is never changed after getParametersActivity, so every request sends 50 while only ini
     * advances.
     */
    private static final int END = 50;
    private int ini;
    private int end;
    /**
     * The grid position restored after each rebuild, set to the last visible position when a new
     * page is requested.
     */
    private int index = 1;
    /**
     * The total match count from the latest response; scrolling stops requesting pages once the
     * visible rows reach it.
     */
    private int endJson = 0;
    /**
     * Static, so the flag is shared by every instance of this activity; it stops the scroll
     * listener from starting a second fetch while one is running.
     */
    private static Boolean isLoading = false;
    private SASAdView.AdResponseHandler bannerResponseHandler;
    private SASBannerView mBannerView;
    private SASAdView.AdResponseHandler interstitialResponseHandler;
    private SASInterstitialView mInterstitialView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The waiting layout stays on screen until the first page arrives and changeLayout
        // replaces it.
        setContentView(R.layout.search_wait_layout);

        //Init Rest Client
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://search.example").build();

        service = restAdapter.create(SolrService.class);

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        if (!cd.isConnectingToInternet()) {
            AlertDialog alertDialog = new AlertDialog.Builder(SearchProductResultsGridActivity.this).create();
            alertDialog.setTitle(getString(R.string.app_not_available));
            alertDialog.setMessage(getString(R.string.no_connection));
            alertDialog.setButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.show();
        } else {
            SASAdView.enableLogging();

            initInterstitialView();
            loadInterstitialAd();
            // This must run before the task starts, because loadJson reads searchFilter, ini and
            // end.
            Inicializar();
            new GetJSONData().execute();
        }
    }

    private void changeLayout() {

        // The no-results screen appears only when the first request returns nothing; an empty
        // later page leaves ini above 0, so the grid is kept.
        if ((rowItems.size() == 0) && (ini == INI))
            setContentView(R.layout.noresults);
        else {

            // Every page replaces the content view and builds a new adapter over rowItems. The
            // banner is looked up and loaded again because it lives in this layout.
            // setSelection(index) then scrolls back to where the user was.
            setContentView(R.layout.gridlayout);

            gridView = (GridView) findViewById(R.id.search_results_grid);
            CustomListViewAdapter adapter = new CustomListViewAdapter(this, R.layout.list_item, rowItems);
            adapter.notifyDataSetChanged();
            gridView.setAdapter(adapter);
            initBannerView();
            loadBannerAd();
            gridView.setSelection(index);
            gridView.setOnItemClickListener(this);
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                    // For example, firstVisibleItem 40 and visibleItemCount 10 give 50. With
                    // totalItemCount 50 and endJson 120, the next page is requested.
                    int lastInScreen = firstVisibleItem + visibleItemCount;

                    if ((rowItems.size() != 0) && (lastInScreen < endJson) && (lastInScreen == totalItemCount)) {

                        if (!isLoading) {

                            index = gridView.getLastVisiblePosition();
                            // The next page starts after the rows already held; with 50 rows
                            // loaded, ini becomes 50.
                            ini = rowItems.size();

                            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

                            if (!cd.isConnectingToInternet()) {
                                AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();
                                alertDialog.setTitle(getString(R.string.app_not_available));
                                alertDialog.setMessage(getString(R.string.no_connection));
                                alertDialog.setButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });

                                alertDialog.setIcon(R.drawable.ic_launcher);
                                alertDialog.show();
                            } else {
                                // The flag is set before execute so that the scroll callbacks
                                // arriving while the fetch runs skip this block; onPostExecute
                                // clears it.
                                isLoading = true;
                                new GetJSONData().execute();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the background thread; sorts by ascending price and returns the page, which
     * onPostExecute appends to rowItems on the main thread.
     */
    private List<SearchResult> loadJson() {
        String filter = getSolrUrl();
        // Results come back sorted by ascending price; getBody unwraps the Retrofit response.
        QueryResponseBody<SearchResult> results = service.search(filter, ini, end, "price asc",
                "json", true).getBody();
        // This is written on the background thread, and the scroll listener reads it on the main
        // thread.
        endJson = results.getNumFound();
        return results.getElements();

    }

    private void Inicializar() {

        gridView = (GridView) findViewById(R.id.search_results_grid);
        getParametersActivity();
        getSolrUrl();
    }

    /**
     * Compose the Url to call Solr webservice, based on SearchFilter object.
     *
     * @return the SearchUrl composed.
     */
    private String getSolrUrl() {
        SolrUrlComposer solr = new SolrUrlComposer();
        return solr.generateSearchUrl(searchFilter);
    }

    private void getParametersActivity() {
        Intent intent = getIntent();

        // The filter arrives as a Parcelable extra under the key searchFilter.
        searchFilter = intent.getExtras().getParcelable("searchFilter");

        ini = INI;
        end = END;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SearchResult item = rowItems.get(position);
        // Spaces in the image URL are percent-encoded so the detail screen can load it as a URL.
        String image_load = item.getImageUrl().replaceAll(" ", "%20");
        String product_price = item.getPrice().toString();
        String product_share = item.getUrl();
        String product_store = item.getStoreName();
        // The name is capitalised with the store appended in upper case: "TV SAMSUNG" from store
        // "shop" becomes "Tv samsung SHOP".
        String product_name = item.getName().substring(0, 1).toUpperCase() + item.getName().substring(1).toLowerCase() + " " + rowItems.get(position).getStoreName().toUpperCase();

        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("product_name",product_name);
        articleParams.put("product_store", product_store);
        articleParams.put("product_url", product_share);
        FlurryAgent.logEvent("Listado-Apertura-Ficha", articleParams);

        // These extra keys are the ones ProductDetailActivity reads in inicializar.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("url_image", image_load);
        intent.putExtra("product_price", product_price);
        intent.putExtra("product_share", product_share);
        intent.putExtra("product_name", product_name);
        intent.putExtra("product_store", product_store);

        startActivity(intent);

    }

    /**
     * *
     * ASYNCTASK TO THE JSON
     * **
     */
    private class GetJSONData extends AsyncTask<Void, Void, List<SearchResult>> {

        @Override
        protected List<SearchResult> doInBackground(Void... unused) {

            // Any failure, such as a network or parse error, returns null, so onPostExecute leaves
            // the list and the layout unchanged.
            try {
                return loadJson();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<SearchResult> result) {

            if (result != null) {
                rowItems.addAll(result);
                changeLayout();
            }
            // This is cleared even after a failed fetch, so a later scroll to the end can retry.
            isLoading = false;
        }
    }

    private void initBannerView() {
        // Get banner view from layout
        mBannerView = (SASBannerView) findViewById(R.id.bannerList);

        bannerResponseHandler = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingCompleted(SASAdElement adElement) {
                Log.i("Sample", "Banner loading completed");
            }

            @Override
            public void adLoadingFailed(Exception e) {
                Log.i("Sample", "Banner loading failed: " + e.getMessage());
            }
        };
    }

    private void loadBannerAd() {
        //set please SITE ID and PAGE AD ON ADMIN !
        mBannerView.loadAd(0, "LIST_PAGE_ID", 7143, true, "", bannerResponseHandler);
    }

    private void initInterstitialView() {
        // Create SASInterstitialView
        mInterstitialView = new SASInterstitialView(this);

        // Only logs the three MRAID state types; other types are ignored.
        mInterstitialView.addStateChangeListener(new SASAdView.OnStateChangeListener() {
            @Override
            public void onStateChanged(SASAdView.StateChangeEvent stateChangeEvent) {
                switch (stateChangeEvent.getType()) {
                    case 0:
                        Log.i("Sample", "Interstitial MRAID state : EXPANDED");
                        break;

                    case 1:
                        Log.i("Sample", "Interstitial MRAID state : DEFAULT");
                        break;

                    case 2:
                        Log.i("Sample", "Interstitial MRAID state : HIDDEN");
                        break;
                }
            }
        });

        interstitialResponseHandler = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingCompleted(SASAdElement adElement) {
                Log.i("Sample", "Interstitial loading completed");
            }

            @Override
            public void adLoadingFailed(Exception e) {
                Log.i("Sample", "Interstitial loading failed: " + e.getMessage());
            }
        };
    }

    private void loadInterstitialAd() {
        // This uses the same ad request pattern as ProductDetailActivity, but with the list page
        // identifier.
        mInterstitialView.loadAd(0, "LIST_PAGE_ID", 7303, true, "startup", interstitialResponseHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with onEndSession in onStop, so each visible period of the grid is one
        // analytics session.
        FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

}
