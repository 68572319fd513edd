package com.weldanor.supertronic.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.weldanor.supertronic.R;
import com.weldanor.supertronic.adapters.AdapterImage;
import com.weldanor.supertronic.adapters.AdapterText;
import com.weldanor.supertronic.model.Category;
import com.weldanor.supertronic.model.QueryResponseBody;
import com.weldanor.supertronic.model.SearchFilter;
import com.weldanor.supertronic.model.Store;
import com.weldanor.supertronic.services.SolrService;
import com.weldanor.supertronic.util.ConnectionDetector;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;

/**
 * Search form. Stores and categories load in the background; the user's choices become a
 * SearchFilter passed to the results grid.
 */
public class MainActivity extends Activity {
	private static final String TAG = MainActivity.class.getSimpleName();
	
	// Banner ad view
	private SASBannerView mBannerView;
	private SASAdView.AdResponseHandler bannerResponseHandler;
	// Interstitial ad view
	private SASInterstitialView mInterstitialView;		
	private SASAdView.AdResponseHandler interstitialResponseHandler;
	
	private SolrService service;
	
	private Spinner storeSpinner, categoriesSpinner;
	private String[] storeSpinnerName, storeSpinnerImage, categoriesSpinnerName, storeSpinnerId, categoriesSpinnerId;
	private EditText searchTextField, priceFrom, priceTo;
	private Button searchButton;
	private RelativeLayout waitPanel;
	
	private Map<String,String> defaultFlurryArticleParams;

	private ConnectionDetector connectionDetector;
	private LinearLayout youAppiBanner;
	
	private static final String YOU_APPI_URL = "http://smartstore.youappi.com/widget/generate?widgetToken=YOUR_WIDGET_TOKEN";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        //Class to make call REST.
		RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint("http://api.example")
        .build();
		// The service must exist before GetJSONData runs, because doInBackground calls it.
		service = restAdapter.create(SolrService.class);
	
		connectionDetector = new ConnectionDetector(getApplicationContext());
		
		// Views are looked up before the load starts, because onPostExecute uses waitPanel and
		// both spinners.
		getViewElements();
		
		//Checks that network connection exists
		if(!connectionDetector.isConnectingToInternet()) {
			// When offline, nothing is loaded, so the spinners get no adapters and the search
			// listeners are never attached.
			errorDialogBuilder(R.string.no_connection);
		} else {
			configAds();
			new GetJSONData().execute();
		}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// This only warns again; it does not retry the load.
    	if (!connectionDetector.isConnectingToInternet()) {
    		errorDialogBuilder(R.string.no_connection);
		}
    }
    
	/* Configure Ads
	 */
	private void configAds() {
		// Enable SDK Logging
		SASAdView.enableLogging();

		// Create the banner view responsible to send ad requests
		initBannerView();
		// Create the interstitial view responsible to send ad requests
		initInterstitialView();
				
		// Finally load Ads into BannerView and InterstitialView
		loadBannerAd();
		loadInterstitialAd();
	}
    
    /*
     * Shows a dialog with the common error title and a custom message, shared by all errors.
     */
    private void errorDialogBuilder(int messageId){
    	// Called from onCreate, onResume and onPostExecute, which all run on the UI thread.
    	AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
    	alertDialog.setTitle(getString(R.string.app_not_available));
    	alertDialog.setMessage(getString(messageId));
    	alertDialog.setButton(getString(R.string.close),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
    	alertDialog.setIcon(R.drawable.ic_launcher);
    	alertDialog.show();
    }
    
    
    
    /*
     * Managing layout from a valid connection
     */
    private void loadSpinnerText(){
    	//Initalizing shops spinner and categories spinner
		storeSpinner.setAdapter(new AdapterImage(MainActivity.this, R.layout.spinner_rows, storeSpinnerImage, storeSpinnerName));
		categoriesSpinner.setAdapter(new AdapterText(MainActivity.this, R.layout.spinner_rows_text, categoriesSpinnerName));
		
		// Search listeners are attached only after a successful load, so goToSearch never runs
		// with the id and name arrays unset.
		searchTextField.setOnEditorActionListener( new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Other IME actions return false, so the default handling still applies.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					goToSearch();
	            	handled = true;
				}
				return handled;
			}
			
		});
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				goToSearch();
			}
		});
		
		youAppiBanner  = (LinearLayout) findViewById(R.id.youappi_banner);
		youAppiBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("YourAppi-banner-pulsado");
				Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(YOU_APPI_URL));
				startActivity(webIntent);
			}
		});
    }
    
    
    /*
     * Downloads the shops and categories to display in the spinners.
     */
    private void initializeSpinner(){
    	initShopsSpinner();
    	initCategoriesSpinner();
    }

	private void initShopsSpinner() {
		// This is a blocking network call, so it runs only from GetJSONData.doInBackground. Any
		// exception here is caught there and reported as a server error.
		QueryResponseBody<Store> storesList = service.getListOfStores("stores:true AND stores_hidden:false", 1000, "json", true).getBody();

		// The three arrays share one index, so spinner position i maps to the id, name and image
		// of store i. They hold the stores returned, which may be fewer than numFound.
		storeSpinnerName = new String[storesList.getElements().size()];
		storeSpinnerImage = new String[storesList.getElements().size()];
		storeSpinnerId = new String[storesList.getElements().size()];
		
		for (int i = 0; i < storesList.getElements().size(); i++) {
			Store actualStore = storesList.getElements().get(i);
			storeSpinnerId[i] = actualStore.getId();
			storeSpinnerName[i] = actualStore.getName();
			storeSpinnerImage[i] = actualStore.getImageUrl();
		}
	}

	private void initCategoriesSpinner(){
    	
		// Categories keep the order returned by the server, and their names and ids share the same
		// index.
		QueryResponseBody<Category> categoriesList = service.getListOfCategories("categorys:true", 1000, "weight asc", "json", true).getBody();

		categoriesSpinnerName = new String[categoriesList.getElements().size()];
		categoriesSpinnerId = new String[categoriesList.getElements().size()];
		
		for (int i = 0; i < categoriesList.getElements().size(); i++) {
			Category actualCategory = categoriesList.getElements().get(i);
			categoriesSpinnerName[i] = actualCategory.getName();
			categoriesSpinnerId[i] = actualCategory.getCategoryId();
		}
    }
    /*
     * Navigate to SearchProductResultsGridActivity with the text, shop, category and prices selected.
     * If the price range is not valid, an alert notifies the user instead.
     */
	public void goToSearch() {
		Intent intent = new Intent(this, SearchProductResultsGridActivity.class);
		String searchText = searchTextField.getText().toString();
		int searchFromPrice, searchToPrice;
		// An empty field means 0. Text that is not an int, such as "9999999999", makes
		// Integer.valueOf throw NumberFormatException, and the price alert shows instead.
		try {
			if (priceFrom.getText().toString().equals("")) {
				searchFromPrice  = 0;
			} else {
				searchFromPrice = Integer.valueOf(priceFrom.getText().toString());
			}
			
			if (priceTo.getText().toString().equals("")) {
				searchToPrice = 0;
			} else {
				searchToPrice = Integer.valueOf(priceTo.getText().toString());
			}
		} catch (NumberFormatException e) {
			errorDialogBuilder(R.string.validate_prices_error);
			return;
		}
		
		// getSelectedItemPosition returns -1 when nothing is selected, for example with an empty
		// store list. The array lookup then throws.
		int spinnerStoreSelect = storeSpinner.getSelectedItemPosition();
		String storeSelect = storeSpinnerId[spinnerStoreSelect];
		String storeName = storeSpinnerName[spinnerStoreSelect];

		int spinnerCategorySelect = categoriesSpinner.getSelectedItemPosition();
		String categorySelect = categoriesSpinnerId[spinnerCategorySelect];
		String CategoryText = categoriesSpinnerName[spinnerCategorySelect];
		
		// Analytics are logged before validation, so rejected price ranges are logged too.
		defaultFlurryArticleParams = generateDefaultArticleFlurryParams(searchText, storeName, CategoryText);
		FlurryAgent.logEvent("Main-Busqueda", defaultFlurryArticleParams);

		SearchFilter searchFilter = new SearchFilter(storeSelect, searchText, categorySelect, searchFromPrice, searchToPrice);
		intent.putExtra("searchFilter", searchFilter);
		
		// The filter is built either way, but it is only sent when the range is valid.
		if (!validPriceSearch(searchFromPrice, searchToPrice)) {
			errorDialogBuilder(R.string.validate_prices_error);
		} else {
			this.startActivity(intent);
		}
		
	}
	
	private boolean validPriceSearch(int searchFromPrice, int searchToPrice) {
		// A maximum of 0 means no upper bound. For example, 50 to 0 is valid, 20 to 20 is valid,
		// and 50 to 20 is rejected.
		if ((searchFromPrice <= searchToPrice) || (searchToPrice == 0)) {
			return true;
		}
		return false;
	}

	private Map<String, String> generateDefaultArticleFlurryParams(
			String searchText, String storeName,
			String CategoryText) {
		Map<String,String> articleParams = new HashMap<String, String>();

		//Properties of the search event sent to Flurry.
		articleParams.put("store_select", storeName);
		articleParams.put("text_search", searchText);
		articleParams.put("category_select", CategoryText);
		return articleParams;
	}
	
	/*
	 * Flurry events managed
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    FlurryAgent.onStartSession(this, this.getString(R.string.flurry_id));
	}

	@Override
	protected void onDestroy() {
		// stop the session of this activity.
		FlurryAgent.onEndSession(this);
		// The interstitial exists only if initInterstitialView ran, so it may be null here.
		if (mInterstitialView != null) {
			mInterstitialView.onDestroy();
		}
		super.onDestroy();
	}
	
    /**
     * Gets the views of the layout and assigns them to the fields declared
     * in the class
     */
    public void getViewElements() {
    	storeSpinner = (Spinner) findViewById(R.id.stores_spinner);
        categoriesSpinner = (Spinner) findViewById(R.id.categories_spinner);
        searchTextField = (EditText) findViewById(R.id.text_search_field);
        priceFrom = (EditText) findViewById(R.id.price_filter_min);
        priceTo = (EditText) findViewById(R.id.price_filter_max);
        searchButton = (Button) findViewById(R.id.search_button);
        waitPanel = (RelativeLayout) findViewById(R.id.main_wait_panel);
    }
    
	// ================================================================= 
    // ================ Download data from remote server ================
    // =================================================================
    
    /**
     * Creates an asyncTask downloading data from a json in a remote server. JSON contain data of 
     * shops and categories.
     * These elements will use to fill spinners with categories and shops
     */
    private class GetJSONData extends AsyncTask<Void, Void, Void>{
    	/**
    	 * Written in doInBackground and read in onPostExecute. AsyncTask makes the write visible
    	 * on the UI thread. The original exception is only logged.
    	 */
    	private Exception error;
    	
    	
    	@Override
    	protected Void doInBackground(Void... arg0) {
			try {
				initializeSpinner();
			
			} catch (Exception e) {
				error = new Exception("Error trying to load spinner");
				Log.e(TAG, "Error in data load", e);
			}
    		return null;
    		
    	}
    	
    	/*
    	 * Hides the wait panel and fills the spinners, or shows an error if the load failed
    	 */
		@Override
		protected void onPostExecute(Void result) {
			// The wait panel is hidden on both success and failure.
			waitPanel.setVisibility(View.GONE);
			
			if(error == null){
				loadSpinnerText();
			}else{
				errorDialogBuilder(R.string.server_error);
			}
			
		}
    	
    }
    
	// ====================================================================
	// ======================== Ads Handling ==============================
	// ====================================================================

	/*
	 * Initialize the SASBannerView with the default parameters
	 */
	private void initBannerView() {
		mBannerView = (SASBannerView) findViewById(R.id.banner);
		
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
	
	/*
	 * Load the SASBannerView with the default parameters
	 */
	private void loadBannerAd() {
		mBannerView.loadAd(0, "YOUR_PAGE_ID", 7143, true, "", bannerResponseHandler);
	}
	
	/*
	 * Initializer of the Interstitial view
	 */
	private void initInterstitialView() {
		// Create the Interstitial view
		mInterstitialView = new SASInterstitialView(this);
		
		// Set OnStateChangeListener for SASInterstitialView
		mInterstitialView.addStateChangeListener(new SASAdView.OnStateChangeListener() {				
			@Override
			public void onStateChanged(SASAdView.StateChangeEvent stateChangeEvent) {						
				switch (stateChangeEvent.getType()) {
				default:
					break;
				}
			}
		});
		

		interstitialResponseHandler = new SASAdView.AdResponseHandler() {
			// called when interstitial ad loading is completed

			@Override
			public void adLoadingCompleted(SASAdElement adElement) {
			}

			// called when interstitial ad loading failed
			@Override
			public void adLoadingFailed(Exception e) {
			}

		};
	}
	
	/*
	 * Load the Interstitial with the default parameters
	 */
	private void loadInterstitialAd() {
		mInterstitialView.loadAd(0, "YOUR_PAGE_ID", 7303, true, "startup", interstitialResponseHandler);
	}
}
