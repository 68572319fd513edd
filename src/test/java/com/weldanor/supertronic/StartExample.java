/*
 * Starts SolrStandIn and builds MainActivity through setup, so it is created, started and resumed.
 * It then polls the looper until the wait panel is gone, which is the sign that loading has
 * finished. After that it prints the spinner entries, the three input fields with their text and
 * hints, the button label and the log lines of the listed tags, and finally stops the server.
 */
package com.weldanor.supertronic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.weldanor.supertronic.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import solr.SolrStandIn;

/**
 * The start (README): the Solr stand-in over its data file, then MainActivity launched as the
 * launcher would, after SupertronicApplication.onCreate; prints the search form once it has loaded.
 * Surefire does not pick it up; run it with mvn -B -q test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        SolrStandIn solr = new SolrStandIn(new File("stubs/server/solr/docs.json"));
        // The value that start returns is printed as the port after the loopback address.
        System.out.println("Solr stand-in on 127.0.0.1:" + solr.start());
        MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.until(() -> form.findViewById(R.id.main_wait_panel).getVisibility() == View.GONE);

        System.out.println("Tienda:    " + entries(form.findViewById(R.id.stores_spinner)));
        System.out.println("Categoría: " + entries(form.findViewById(R.id.categories_spinner)));
        // Each field is labelled by its resource entry name; a field without a hint prints nothing
        // after its brackets.
        for (int id : new int[] {R.id.text_search_field, R.id.price_filter_min, R.id.price_filter_max}) {
            EditText field = form.findViewById(id);
            System.out.println("Campo " + form.getResources().getResourceEntryName(id) + ": [" + field.getText()
                    + "] " + (field.getHint() == null ? "" : field.getHint()));
        }
        System.out.println("Botón: " + ((Button) form.findViewById(R.id.search_button)).getText());
        // ShadowLog collects every Log call made during the test, so only lines under these tags
        // are printed.
        List<String> tags = Arrays.asList("UALib", "FlurryAgent", "SASAdView", "Sample");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tags.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        solr.stop();
    }

    /**
     * Joins the adapter's items with commas, so an empty adapter gives an empty string.
     */
    private static String entries(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            entries.append(i == 0 ? "" : ", ").append(adapter.getItem(i));
        }
        return entries.toString();
    }
}
