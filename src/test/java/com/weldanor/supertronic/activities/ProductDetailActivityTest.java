/*
 * Opens ProductDetailActivity with the extras the results grid sends, then checks what it shows
 * and which intents its buy and share buttons start. Each test builds its own intent through open,
 * so every value shown comes only from those extras.
 */
package com.weldanor.supertronic.activities;

import static com.weldanor.supertronic.Waits.lastAnalyticsEvent;
import static com.weldanor.supertronic.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.supertronic.R;
import com.weldanor.supertronic.SolrRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    private static final String URL = "http://search.example/tienda/p2";
    @Rule
    public final SolrRule solr = new SolrRule();

    /** The extras that SearchProductResultsGridActivity.onItemClick puts. */
    private static ProductDetailActivity open(String url) {
        // The price travels as a string, and passing a null url covers the case where there is no
        // product page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("url_image", "http://search.example/img/camisa-azul.png")
                .putExtra("product_price", "12.5")
                .putExtra("product_share", url)
                .putExtra("product_name", "Camisa azul MODA")
                .putExtra("product_store", "moda");
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsNamePriceAndImage() {
        ProductDetailActivity activity = open(URL);

        assertEquals("Camisa azul MODA", ((TextView) activity.findViewById(R.id.textproduct)).getText().toString());
        // 12.5 is shown after a euro sign with two decimals, a different format from the grid's
        // "12.5 €".
        assertEquals("\u20AC12.50", ((TextView) activity.findViewById(R.id.tprice)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyButtonLayout).getVisibility());
        // Picasso loads the big image asynchronously, so the test polls until the drawable is set.
        until(() -> ((ImageView) activity.findViewById(R.id.imageBigProduct)).getDrawable() != null);
    }

    @Test
    public void withoutUrlTheBuyButtonIsInvisible() {
        // With a null product_share extra, the buy layout stays in the view tree but is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, open(null).findViewById(R.id.buyButtonLayout).getVisibility());
    }

    @Test
    public void buyOpensTheProductPage() {
        ProductDetailActivity activity = open(URL);
        activity.findViewById(R.id.buyButtonLayout).performClick();

        // The buy click starts a viewing intent whose data is exactly the product_share URL, and
        // logs the purchase event.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
        assertTrue(lastAnalyticsEvent().startsWith("Event: Ficha-Producto-Comprar"));
    }

    @Test
    public void shareOffersTheUrlAsText() {
        ProductDetailActivity activity = open(URL);
        activity.findViewById(R.id.shareButtonLayout).performClick();

        // Sharing starts a chooser titled send_to that wraps an ACTION_SEND text/plain intent
        // carrying the URL as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.send_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(lastAnalyticsEvent().startsWith("Event: Ficha-Producto-Share"));
    }
}
