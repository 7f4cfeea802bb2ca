// Stand-in for the outside loading-state library that ijt5.sulit3.nfs7.views.GlobalLoadingAdapter plugs into.
// Only the two types the adapter uses: the adapter interface and the holder it is handed.
package f.c.a.a;

import android.content.Context;
import android.view.View;

public class a {

    /** Builds (or reuses) the status view for a holder: convertView is the view returned last time, status the new state. */
    public interface b {
        View a(c holder, View convertView, int status);
    }

    /** What a holder hands the adapter: its context and the retry task. */
    public interface c {
        Context a();

        Runnable b();
    }
}
