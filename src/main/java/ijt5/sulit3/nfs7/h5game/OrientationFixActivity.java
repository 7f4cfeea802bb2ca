/*
 * Activity base that locks itself to portrait in onCreate, except on API level 26 when its theme
 * is translucent or floating. On that level onCreate first checks the theme by reflection. If the
 * check holds, it sets screenOrientation to unspecified on the ActivityInfo held in an Activity
 * field, before super.onCreate runs. From then on setRequestedOrientation drops every request
 * while the check holds, including the portrait request at the end of onCreate. On any other
 * level, requests go straight to the superclass.
 */
package ijt5.sulit3.nfs7.h5game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import sdk.core.StringResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixActivity extends AppCompatActivity {

    /**
     * Resets the requested orientation of this activity's ActivityInfo via reflection.
     *
     * @return true if success
     */
    private boolean fixOrientation() {
        try {
            // The field name is resolved at runtime through StringResolver. getDeclaredField looks
            // only at fields declared on Activity itself, so a field inherited or declared
            // elsewhere is not found.
            Field field = Activity.class.getDeclaredField(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            logStep(-7630926807750118871L, 0.27048612f, -8662680179115927504L);
            field.setAccessible(true);
            // field.get returns the object reference stored in the field, so the write below
            // changes the activity's own ActivityInfo.
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            logStep(-386072329683117512L, 0.29384196f, -3822429655867743290L);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the window style of the current theme through reflection.
     *
     * @return the result of the check, or false if it could not be performed
     */
    private boolean isTranslucentOrFloating() {
        // Starting at false means any failure before the invoke reports not translucent, so both
        // callers take the normal orientation path.
        boolean isTranslucentOrFloating = false;
        try {
            logStep(8849620491263892457L, 0.008782148f, -6878943386170814302L);
            Class<?> styleableRes = Class.forName(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            Field windowField = styleableRes.getField(StringResolver.resolveString(new byte[]{}, new byte[]{}));
            // get(null) only works for a static field; an instance field would throw here and end
            // in the catch.
            int[] windowStyle = (int[]) windowField.get(null);
            // Resolves the attribute ids from the static array against the activity's current
            // theme.
            TypedArray typedArray = obtainStyledAttributes(windowStyle);
            // getMethod finds only public methods, and invoking it with a null receiver below
            // requires the method to be static.
            Method m = ActivityInfo.class.getMethod(StringResolver.resolveString(new byte[]{}, new byte[]{}), TypedArray.class);
            m.setAccessible(true);
            logStep(-4945499813550543512L, 0.5332322f, -5850962875102500189L);
            // The result is unboxed to boolean; a non-Boolean result throws and is caught,
            // returning false.
            isTranslucentOrFloating = (boolean) m.invoke(null, typedArray);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return isTranslucentOrFloating;
        }
        logStep(4107303819513622610L, 0.61680245f, 3872823246544581537L);
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme check and the field write both happen before super.onCreate, so the superclass
        // already sees the cleared orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                logStep(-6445402058605277360L, 0.47956586f, 8913100105419478819L);
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        logStep(5631588813548043452L, 0.9151985f, 3723763502409340777L);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The theme check is redone by reflection on every call, not cached. When it holds on API
        // 26, any requested value is discarded silently.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                logStep(-4355581929829577690L, 0.40830362f, -142232706468896988L);
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void initExitAnim() {

    }

    /**
     * Empty body, so the calls in this class have no effect.
     */
    public static void logStep(long timestamp, float ratio, long seed) {
    }
}
