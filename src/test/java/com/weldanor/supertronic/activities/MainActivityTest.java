/*
 * Drives MainActivity, the search form, under Robolectric against the SolrStandIn that SolrRule
 * starts before each test. The tests check what the form loads, how it reports a missing network
 * and a server failure, the SearchFilter it passes on a search, its price validation and its
 * banner. Views are read by id after setup, which runs create, start and resume, and background
 * loads are awaited by polling with Waits.until.
 */
package com.weldanor.supertronic.activities;

import static com.weldanor.supertronic.Waits.lastAnalyticsEvent;
import static com.weldanor.supertronic.Waits.logs;
import static com.weldanor.supertronic.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;

import com.weldanor.supertronic.R;
import com.weldanor.supertronic.SolrRule;
import com.weldanor.supertronic.model.SearchFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a fresh server over the shipped data file; its recorded requests show what
     * the form asked for.
     */
    @Rule
    public final SolrRule solr = new SolrRule();

    /**
     * Waits until the wait panel is GONE. The form hides it after a load whether the load
     * succeeded or failed, which failedLoadShowsServerErrorAndHidesWaitPanel relies on.
     */
    private MainActivity loadedForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> activity.findViewById(R.id.main_wait_panel).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * The cast assumes the spinner's adapter holds strings, which is true for both
     * ArrayAdapter<String> subclasses.
     */
    private static List<String> entries(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.add((String) adapter.getItem(i));
        }
        return entries;
    }

    /**
     * An empty string in a price field leaves that bound unset;
     * searchOpensResultsGridWithTheFilter shows that both empty bounds then travel as 0.
     */
    private static void fill(MainActivity activity, String text, String from, String to) {
        ((EditText) activity.findViewById(R.id.text_search_field)).setText(text);
        ((EditText) activity.findViewById(R.id.price_filter_min)).setText(from);
        ((EditText) activity.findViewById(R.id.price_filter_max)).setText(to);
    }

    @Test
    public void formLoadsVisibleStoresWithLogosAndCategoriesByWeight() {
        // Built by hand instead of through loadedForm so the controller stays available to take
        // the activity through to destroy at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        until(() -> activity.findViewById(R.id.main_wait_panel).getVisibility() == View.GONE);

        Spinner stores = activity.findViewById(R.id.stores_spinner);
        // Only these two stores appear, and the categories appear in exactly this order, both
        // taken from the shipped data file.
        assertEquals(Arrays.asList("Moda Centro", "Urbana"), entries(stores));
        assertEquals(Arrays.asList("Camisas", "Pantalones", "Calzado"),
                entries(activity.findViewById(R.id.categories_spinner)));
        // Asking for drop-down row 1 with no convertView inflates a fresh row through
        // AdapterImage, whose Picasso load fills the logo asynchronously; the next line waits for
        // that load.
        ImageView logo = stores.getAdapter().getDropDownView(1, null, stores).findViewById(R.id.left_pic);
        until(() -> logo.getDrawable() != null);
        // No alert dialog means neither the connection check nor the loading reported an error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Ads and analytics sessions.
        assertTrue(logs("SASAdView").contains("loadAd site 0, page YOUR_PAGE_ID, format 7143: no ad server"));
        assertTrue(logs("SASAdView").contains("loadAd site 0, page YOUR_PAGE_ID, format 7303: no ad server"));
        assertTrue(logs("Sample").contains("Banner loading failed: No ad served (stand-in)"));
        assertTrue(logs("FlurryAgent").contains("Session started: MainActivity (YOUR_FLURRY_API_KEY)"));
        // Pausing, stopping and destroying the activity ends the analytics session, which the last
        // assertion expects to find in the log.
        controller.pause().stop().destroy();
        assertTrue(logs("FlurryAgent").contains("Session ended: MainActivity"));
    }

    @Test
    public void offlineShowsNoConnectionAgainOnResume() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector.isConnectingToInternet returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // Two dialogs are shown after setup. Pausing and resuming adds exactly one more, the
        // no_connection alert, so the connection check runs again on each resume.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        controller.pause().resume();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(controller.get().getString(R.string.no_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No request reached the server, so the form sends no query to Solr while offline.
        assertTrue(solr.requests().isEmpty());
    }

    @Test
    public void failedLoadShowsServerErrorAndHidesWaitPanel() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there. Requests sent through the proxy named by http.proxyPort are therefore refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // loadedForm still returns here, because the wait panel is hidden after the failure
            // too.
            MainActivity activity = loadedForm();
            assertEquals(activity.getString(R.string.server_error),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // When loading fails, the store spinner gets no adapter.
            assertNull(((Spinner) activity.findViewById(R.id.stores_spinner)).getAdapter());
        } finally {
            // The previous port is restored so that later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void searchOpensResultsGridWithTheFilter() {
        // After loading, selections 1 and 2 pick Urbana and Calzado, the entries listed by
        // formLoadsVisibleStoresWithLogosAndCategoriesByWeight.
        MainActivity activity = loadedForm();
        ((Spinner) activity.findViewById(R.id.stores_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.categories_spinner)).setSelection(2);
        fill(activity, "camisa", "10", "50");
        activity.findViewById(R.id.search_button).performClick();

        // getNextStartedActivity removes the intent it returns, so the later call in this test
        // sees only the intent started by the keyboard action.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchProductResultsGridActivity.class.getName(), started.getComponent().getClassName());
        SearchFilter filter = started.getParcelableExtra("searchFilter");
        // The filter carries lower-case keys (urbana, calzado), while the analytics event carries
        // the names shown in the spinners; the prices arrive as ints.
        assertEquals(Arrays.asList("urbana", "camisa", "calzado", 10, 50), Arrays.asList(filter.getStore(),
                filter.getText(), filter.getCategory(), filter.getPriceFrom(), filter.getPriceTo()));
        String event = lastAnalyticsEvent();
        assertTrue(event, event.startsWith("Event: Main-Busqueda") && event.contains("store_select=Urbana")
                && event.contains("text_search=camisa") && event.contains("category_select=Calzado"));

        // The keyboard's search action does the same; empty prices travel as 0.
        fill(activity, "", "", "");
        ((EditText) activity.findViewById(R.id.text_search_field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Empty price fields become 0, which SolrUrlComposer turns into price:[0 TO *].
        filter = shadowOf(activity).getNextStartedActivity().getParcelableExtra("searchFilter");
        assertEquals(Arrays.asList(0, 0), Arrays.asList(filter.getPriceFrom(), filter.getPriceTo()));
    }

    @Test
    public void minimumAboveMaximumOrTooLargeIsRejectedButAnOpenMaximumIsNot() {
        MainActivity activity = loadedForm();
        // A minimum above the maximum starts nothing and shows validate_prices_error.
        fill(activity, "", "50", "20");
        activity.findViewById(R.id.search_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.validate_prices_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // 9999999999 is larger than Integer.MAX_VALUE (2147483647), so it is rejected with the
        // same message instead of being passed on.
        fill(activity, "", "9999999999", "");
        activity.findViewById(R.id.search_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.validate_prices_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // An empty maximum is accepted alongside a set minimum; it travels as 0, which means no
        // upper bound.
        fill(activity, "", "50", "");
        activity.findViewById(R.id.search_button).performClick();
        assertEquals(50, ((SearchFilter) shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra("searchFilter")).getPriceFrom());
    }

    @Test
    public void recommendedAppsBannerOpensTheStore() {
        MainActivity activity = loadedForm();
        // Clicking the banner starts an ACTION_VIEW intent for the widget address and logs the
        // banner's analytics event.
        activity.findViewById(R.id.youappi_banner).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://smartstore.youappi.com/widget/generate?widgetToken=YOUR_WIDGET_TOKEN",
                started.getDataString());
        assertTrue(logs("FlurryAgent").contains("Event: YourAppi-banner-pulsado"));
    }
}
