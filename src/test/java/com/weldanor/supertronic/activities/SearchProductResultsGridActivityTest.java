/*
 * Opens SearchProductResultsGridActivity with a SearchFilter extra and checks the grid it builds
 * from SolrStandIn's answers. The tests cover the grid's contents and order, the empty case, the
 * offline dialog, paging as the user scrolls, and opening a product. The grid view exists only
 * once the first page has arrived, so tests reach it through grid, which polls for it. The
 * server's recorded requests show the start and sort of each query.
 */
package com.weldanor.supertronic.activities;

import static com.weldanor.supertronic.Waits.lastAnalyticsEvent;
import static com.weldanor.supertronic.Waits.logs;
import static com.weldanor.supertronic.Waits.settle;
import static com.weldanor.supertronic.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.weldanor.supertronic.R;
import com.weldanor.supertronic.SolrRule;
import com.weldanor.supertronic.model.SearchFilter;
import com.weldanor.supertronic.model.SearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchProductResultsGridActivityTest {
    /**
     * Each test starts on the shipped data file unless it calls serve with its own documents.
     */
    @Rule
    public final SolrRule solr = new SolrRule();

    /**
     * The filter is put under the searchFilter key, the same extra that MainActivityTest reads
     * from the form's intent.
     */
    private static SearchProductResultsGridActivity open(SearchFilter filter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProductResultsGridActivity.class)
                .putExtra("searchFilter", filter);
        return Robolectric.buildActivity(SearchProductResultsGridActivity.class, intent).setup().get();
    }

    /**
     * Polls until the activity's layout contains the grid, since it appears only after results
     * load, then looks it up.
     */
    private static GridView grid(SearchProductResultsGridActivity activity) {
        until(() -> activity.findViewById(R.id.search_results_grid) != null);
        return activity.findViewById(R.id.search_results_grid);
    }

    private static List<String> names(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((SearchResult) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void gridShowsMatchingProductsCheapestFirst() {
        // Store moda, text camisa, category camisas and prices 10 to 50, run against the shipped
        // data.
        GridView grid = grid(open(new SearchFilter("moda", "camisa", "camisas", 10, 50)));

        // The two matching shirts come back cheapest first, which agrees with the price asc sort
        // asserted below.
        assertEquals(Arrays.asList("Camisa azul", "Camisa roja de lino"), names(grid));
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Camisa azul", ((TextView) cell.findViewById(R.id.itemTitle)).getText().toString());
        // A Float price of 12.5 is shown as its toString followed by a space and the euro sign.
        assertEquals("12.5 \u20AC", ((TextView) cell.findViewById(R.id.itemDescription)).getText().toString());
        ImageView image = cell.findViewById(R.id.itemImage);
        until(() -> image.getDrawable() != null);
        // The first recorded request asked Solr to sort by price ascending.
        assertEquals("price asc", solr.requests().get(0).get("sort"));
        assertTrue(logs("Sample").contains("Interstitial loading failed: No ad served (stand-in)"));
    }

    @Test
    public void noMatchShowsNoResults() {
        SearchProductResultsGridActivity activity = open(new SearchFilter("urbana", "camisa", "calzado", 0, 0));
        // On no match, the content view's first child is a plain TextView, so the test waits for
        // that instead of for the grid.
        until(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView);

        TextView content = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.noresults), content.getText().toString());
        // Only one request is made: an empty result asks for no further page.
        assertEquals(1, solr.requests().size());
    }

    @Test
    public void offlineDialogCloseFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectionDetector reports no connection, so the activity shows a dialog instead of
        // sending a query.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SearchProductResultsGridActivity activity = open(new SearchFilter("moda", "", "camisas", 0, 0));

        // Pressing the dialog's positive button finishes the activity; settle lets the click and
        // the finish run on the looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertTrue(solr.requests().isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnlyWhileHitsRemain() throws Exception {
        StringBuilder docs = new StringBuilder("[");
        // Sixty documents priced 0 to 59, all from store moda, so every one matches and price
        // order is the same as index order.
        for (int i = 0; i < 60; i++) {
            docs.append(i == 0 ? "" : ",").append("{\"name\":\"Camisa ").append(i).append("\",\"price\":").append(i)
                    .append(",\"image_url\":\"http://search.example/img/camisa-roja.png\",\"clothes_store_name\":\"moda\"}");
        }
        solr.serve(docs.append("]").toString());

        GridView grid = grid(open(new SearchFilter("moda", "", "", 0, 0)));
        // The first page holds 50 rows, so numFound of 60 leaves 10 for a second page.
        assertEquals(50, grid.getCount());
        // Selecting the last loaded row scrolls the grid to its end, which triggers the second
        // request.
        grid.setSelection(49);
        until(() -> solr.requests().size() == 2);
        // The grid shown holds as many rows as it was told of until the page reaches the main thread.
        Thread.sleep(500);
        // Looking the grid up through its activity each time, rather than keeping the first
        // reference, follows whichever grid is currently displayed.
        GridView shown = grid(activityOf(grid));
        assertEquals(shown.getCount(), shown.getAdapter().getCount());
        // Once the second page arrives, the grid holds all 60 rows.
        until(() -> grid(activityOf(grid)).getCount() == 60);
        GridView full = grid(activityOf(grid));
        // Scrolling to row 59 must not send another request, because all 60 of the 60 hits are
        // loaded; the starts 0 and 50 confirm exactly two requests.
        full.setSelection(59);
        settle();
        assertEquals(Arrays.asList("0", "50"), starts());
        assertEquals(60, grid(activityOf(grid)).getCount());
    }

    @Test
    public void tappingAProductOpensItsDetail() throws Exception {
        // One product whose image URL contains a space and whose name and store mix upper and
        // lower case.
        solr.serve("[{\"name\":\"RED shirt\",\"price\":12.5,\"url\":\"http://search.example/p/1\","
                + "\"image_url\":\"http://search.example/img/a b.jpg\",\"clothes_store_name\":\"shop\"}]");
        SearchProductResultsGridActivity activity = open(new SearchFilter("shop", "", "", 0, 0));
        GridView grid = grid(activity);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extras show how the grid transforms values. The space in the image URL becomes %20,
        // and the price is sent as the string 12.5. The name is capitalised and followed by the
        // store in upper case, so RED shirt and shop give Red shirt SHOP.
        assertEquals(Arrays.asList("http://search.example/img/a%20b.jpg", "12.5", "http://search.example/p/1",
                "Red shirt SHOP", "shop"), Arrays.asList(started.getStringExtra("url_image"),
                started.getStringExtra("product_price"), started.getStringExtra("product_share"),
                started.getStringExtra("product_name"), started.getStringExtra("product_store")));
        String event = lastAnalyticsEvent();
        assertTrue(event, event.startsWith("Event: Listado-Apertura-Ficha") && event.contains("product_name=Red shirt SHOP"));
    }

    /**
     * Views inflated by the activity carry it as their context, so the cast recovers the activity
     * currently showing the grid.
     */
    private static SearchProductResultsGridActivity activityOf(View view) {
        return (SearchProductResultsGridActivity) view.getContext();
    }

    /**
     * Collects the start parameter of each recorded request in order, for example 0 then 50 for
     * two pages.
     */
    private List<String> starts() {
        List<String> starts = new ArrayList<>();
        for (Map<String, String> request : solr.requests()) {
            starts.add(request.get("start"));
        }
        return starts;
    }
}
