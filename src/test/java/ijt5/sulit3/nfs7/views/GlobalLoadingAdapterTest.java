/*
 * Runs GlobalLoadingAdapter.a under Robolectric with a holder, a view that may be reused and a
 * status number. Each call is fed the view that the call before it returned, so the checks depend
 * on their order. Status 1 must keep the adapter's own view and leave it visible. Status 2 must
 * keep that same view but set it to GONE. A view of another class must be replaced by a new
 * GlobalLoadingStatusView.
 */
package ijt5.sulit3.nfs7.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import f.c.a.a.a;

@RunWith(RobolectricTestRunner.class)
public class GlobalLoadingAdapterTest {

    /**
     * Gives the adapter the Robolectric application as its Context and, from b(), a Runnable that
     * does nothing.
     */
    private final a.c holder = new a.c() {
        @Override
        public Context a() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public Runnable b() {
            return () -> { };
        }
    };

    @Test
    public void reusesItsViewAndHidesOnStatus2() {
        GlobalLoadingAdapter adapter = new GlobalLoadingAdapter();

        View loading = adapter.a(holder, null, 1);
        assertTrue(loading instanceof GlobalLoadingAdapter.GlobalLoadingStatusView);
        assertEquals(View.VISIBLE, loading.getVisibility());

        assertSame(loading, adapter.a(holder, loading, 1));
        assertEquals(View.VISIBLE, loading.getVisibility());

        assertSame(loading, adapter.a(holder, loading, 2));
        assertEquals(View.GONE, loading.getVisibility());

        // a view of another kind is replaced by a new status view
        View made = adapter.a(holder, new TextView(holder.a()), 2);
        assertTrue(made instanceof GlobalLoadingAdapter.GlobalLoadingStatusView);
        assertNotSame(loading, made);
    }
}
