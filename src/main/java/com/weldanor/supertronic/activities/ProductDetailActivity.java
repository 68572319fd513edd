/*
 * Shows one product's details, which arrive as string extras on the starting intent, and offers
 * buy and share actions for its URL. onCreate sets the layout, starts the ads, reads the extras
 * and binds the views, then fills the views from those fields. Buy and share each log an analytics
 * event with the product name, store and URL, then pass the URL to another app. The analytics
 * session opens in onStart and closes in onStop. Both ad views are requested at startup with
 * result handlers that do nothing.
 */
package com.weldanor.supertronic.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.squareup.picasso.Picasso;
import com.weldanor.supertronic.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ProductDetailActivity extends Activity {

    private TextView textPrice;
    private TextView textName;
    private ImageView imageProduct;
    private String productName;
    private String productPrice;
    private String productImage;
    private String productStore;
    private String productShare;
    private RelativeLayout buyButton;
    private RelativeLayout shareButton;
    private SASAdView.AdResponseHandler bannerResponseHandler;
    private SASBannerView mBannerView;
    private SASAdView.AdResponseHandler interstitialResponseHandler;
    private SASInterstitialView mInterstitialView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);

        // setupAds has to follow setContentView because initBannerView looks up the banner in the
        // layout; it does not use the product fields.
        setupAds();
        inicializar();
        // loadInfo reads the fields that inicializar has just filled, so these two calls must stay
        // in this order.
        loadInfo();
    }

    private void setupAds() {
        SASAdView.enableLogging();
        initBannerView();
        initInterstitialView();
        loadBannerAd();
        loadInterstitialAd();
    }

    private void loadInfo() {
        textName.setText(productName);
        // The pattern keeps at least two and at most four decimals, using the default locale's
        // symbols and rounding: "12.5" shows as 12.50, and "3.14159" shows as 3.1416.
        DecimalFormat df = new DecimalFormat("0.00##");
        float floatPrice = Float.parseFloat(productPrice);
        String price = df.format(floatPrice);
        // Prepends the euro sign, so "12.5" is displayed as €12.50.
        textPrice.setText("\u20AC" + price);
        // Picasso fetches the image in the background and sets it on the view when it arrives.
        Picasso.with(this).load(productImage).into(imageProduct);
    }

    private void inicializar() {
        Intent intent = getIntent();
        // These keys match the extras that SearchProductResultsGridActivity.onItemClick puts on
        // the intent.
        productName = intent.getExtras().getString("product_name");
        productImage = intent.getExtras().getString("url_image");
        productShare = intent.getExtras().getString("product_share");
        productPrice = intent.getExtras().getString("product_price");
        productStore = intent.getExtras().getString("product_store");

        imageProduct = (ImageView) findViewById(R.id.imageBigProduct);
        textName = (TextView) findViewById(R.id.textproduct);
        textPrice = (TextView) findViewById(R.id.tprice);

        // The buy button is configured only after productShare is read, because its visibility
        // depends on that value.
        configureBuyButton();
        configureShareButton();
    }

    private void configureShareButton() {
        shareButton = (RelativeLayout) findViewById(R.id.shareButtonLayout);
        shareButton.setOnClickListener(shareButtonClickListener());
    }

    private void configureBuyButton() {
        buyButton = (RelativeLayout) findViewById(R.id.buyButtonLayout);
        // With no product URL, the buy button is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout and gets no listener.
        if (TextUtils.isEmpty(productShare))
            buyButton.setVisibility(View.INVISIBLE);
        else
            buyButton.setOnClickListener(buyButtonClickListener());
    }

    private View.OnClickListener buyButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBuyPage(productShare);
            }
        };
    }

    private View.OnClickListener shareButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShareProduct();
            }
        };
    }

    /**
     * The only text passed to the receiving app is the product URL, sent as plain text through a
     * system chooser.
     */
    public void goToShareProduct() {
        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("product_name",productName);
        articleParams.put("product_store", productStore);
        articleParams.put("product_url", productShare);
        FlurryAgent.logEvent("Ficha-Producto-Share", articleParams);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, productShare);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
    }

    /**
     * Opens productUrl with an ACTION_VIEW intent, so whichever app handles that URI shows the
     * store page.
     */
    public void goToBuyPage(String productUrl) {
        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("product_name",productName);
        articleParams.put("product_store", productStore);
        articleParams.put("product_url", productUrl);
        FlurryAgent.logEvent("Ficha-Producto-Comprar", articleParams);

        Uri uri = Uri.parse(productUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This pairs with onEndSession in onStop, so each visible period of the screen is one
        // analytics session.
        FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    private void initBannerView() {
        // Get banner view from layout
        mBannerView = (SASBannerView) findViewById(R.id.bannerProduct);

        // Both callbacks are empty, so a failed banner load leaves the view as the SDK leaves it.
        bannerResponseHandler = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingCompleted(SASAdElement adElement) {
            }

            @Override
            public void adLoadingFailed(Exception e) {
            }
        };
    }

    private void loadBannerAd() {
        //set please SITE ID and PAGE AD ON ADMIN !
        mBannerView.loadAd(0, "DETAIL_PAGE_ID", 7143, true, "", bannerResponseHandler);
    }

    private void initInterstitialView() {
        // Create SASInterstitialView
        mInterstitialView = new SASInterstitialView(this);

        // Each case matches one of the three state types but takes no action.
        mInterstitialView.addStateChangeListener(new SASAdView.OnStateChangeListener() {
            @Override
            public void onStateChanged(SASAdView.StateChangeEvent stateChangeEvent) {
                switch (stateChangeEvent.getType()) {
                    // MRAID expanded
                    case 0:
                        break;

                    // MRAID default
                    case 1:
                        break;

                    // MRAID hidden
                    case 2:
                        break;
                }
            }
        });

        interstitialResponseHandler = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingCompleted(SASAdElement adElement) {
            }

            @Override
            public void adLoadingFailed(Exception e) {
            }
        };
    }

    private void loadInterstitialAd() {
        // The interstitial is created in code rather than taken from the layout, and it is
        // requested once, during onCreate.
        mInterstitialView.loadAd(0, "DETAIL_PAGE_ID", 7303, true, "startup", interstitialResponseHandler);
    }

}
