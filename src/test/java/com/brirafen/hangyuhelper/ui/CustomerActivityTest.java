/*
 * Opens the customer picker as the taker and waits for its list. It filters the list by typed
 * text, then taps the single row left and checks the chosen customer is returned to the caller as
 * an OK result.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.entity.Customer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // Reads the adapter's backing data rather than its views, so every row counts, laid out or
        // not; the cast is unchecked, hence the suppression.
        return ((BaseQuickAdapter<Customer, ?>) list.getAdapter()).getData().stream()
                .map(Customer::getLinkName).collect(Collectors.toList());
    }

    @Test
    public void listsFiltersAndHandsBackACustomer() {
        TestSupport.login("taker");
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // settle waits until OkHttp has no running or queued call, then idles once more so the
        // list reply's callback has run.
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.rv_customer);
        assertTrue(names(list).containsAll(List.of("东岸纺织", "青禾布业", "南桥服饰")));

        ((EditText) activity.findViewById(R.id.et_search)).setText("青禾");
        activity.findViewById(R.id.btn_search).performClick();
        // No wait follows the click, so the filter must be applied on the main thread at once,
        // leaving only the matching name.
        assertEquals(List.of("青禾布业"), names(list));

        // Nothing lays the list out in this test, so it is measured and laid out at 1080x2000
        // here; without that, position 0 has no view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("青禾布业", result.getStringExtra("customerName"));
        // The id comes back as a string extra, not an int.
        assertEquals("2", result.getStringExtra("customerId"));
    }
}
