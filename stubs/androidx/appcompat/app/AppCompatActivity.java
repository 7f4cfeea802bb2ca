// Stand-in for androidx AppCompatActivity (Google's Maven repository can't be had here): a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
