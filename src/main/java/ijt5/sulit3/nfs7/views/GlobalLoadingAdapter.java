/*
 * Supplies the loading view for status changes through the method a required by a.b. It reuses the
 * view passed in when that is already a GlobalLoadingStatusView, and otherwise builds a new one.
 * The nested view builds its content once: a translucent black layer over its whole area, plus a
 * centred rounded box holding a spinner and a label. Status 2 hides the view; any other status
 * leaves it as it is.
 */
package ijt5.sulit3.nfs7.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import f.c.a.a.a;

import sdk.core.StringResolver;
import app.util.DensityUtil;

public class GlobalLoadingAdapter implements a.b {

    /**
     * The two values from holder feed the constructor as its Context and Runnable. The status is
     * applied to either the reused view or the new one before it is returned.
     */
    @Override
    public View a(a.c holder, View view, int status) {
        applyDelay(0.43641466f, 7593437188537384653L, 445163980);
        GlobalLoadingStatusView globalLoadingStatusView = null;
        // instanceof already rejects null, so a null view and a view of another type both lead to
        // a new instance.
        if (view != null && view instanceof GlobalLoadingStatusView) {
            globalLoadingStatusView = (GlobalLoadingStatusView) view;
        }
        if (globalLoadingStatusView == null) {
            applyDelay(0.6883547f, -4214643606872311699L, 1802327847);
            globalLoadingStatusView = new GlobalLoadingStatusView(holder.a(), holder.b());
        }
        globalLoadingStatusView.updateState(status);
        return globalLoadingStatusView;
    }

    public static void applyDelay(float factor, long delay, int seed) {
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to its enclosing adapter.
     */
    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable startAppBack) {
            super(context);
            track(157558488, true, -1248093124);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // The only child is the full-size RelativeLayout from createContentView, centred
            // horizontally in a vertical layout.
            addView(createContentView(context));
            track(1971382494, false, 700770476);
        }

        public final View createContentView(Context context) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            computeRatio(false, -802696608, 185855149);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            track(-1737243753, false, -613264165);
            relativeLayout.setLayoutParams(layoutParams);
            View view = new View(context);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            computeRatio(true, -63807692, -948674998);
            // Black at alpha 0.4 gives a 40% dimming layer over the content behind.
            view.setBackgroundColor(Color.BLACK);
            view.setAlpha(0.4f);
            // setOnClickListener marks the view clickable even with a null listener, so the
            // overlay takes touches instead of passing them to views below.
            view.setOnClickListener(null);
            track(-1414258872, true, -335615270);
            relativeLayout.setLayoutParams(layoutParams);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(context, 6.0f));
            // 0xC0000000 is black with alpha 0xC0 = 192 of 255, about 75% opaque, so the box is
            // darker than the 40% overlay.
            gradientDrawable.setColor(0xC0000000);
            computeRatio(false, -1180005505, 1421657953);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackground(gradientDrawable);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int horizontalPadding = DensityUtil.dip2px(context, 10.0f);
            int verticalPadding = DensityUtil.dip2px(context, 10.0f);
            track(1968295528, false, -2139947067);
            linearLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Together with WRAP_CONTENT, these two rules place the box at the centre of the
            // RelativeLayout.
            boxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            boxParams.addRule(RelativeLayout.CENTER_VERTICAL);
            computeRatio(false, 526542317, -1613968378);
            linearLayout.setLayoutParams(boxParams);
            // The framework Holo light inverse spinner style is passed as defStyleRes, with no
            // attribute set.
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int progressWidth = DensityUtil.dip2px(context, 25.0f);
            track(175741836, false, 1429580284);
            int progressHeight = DensityUtil.dip2px(context, 25.0f);
            // The spinner is 25dp square, centred in the row, with 5dp margins on both sides.
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressWidth, progressHeight);
            progressParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            int dip2px5 = DensityUtil.dip2px(context, 5.0f);
            track(-18725730, false, -351786279);
            progressParams.setMargins(dip2px5, 0, dip2px5, 0);
            progressBar.setLayoutParams(progressParams);
            TextView textView = new TextView(context);
            int dip30 = DensityUtil.dip2px(context, 30.0f);
            track(596882934, true, 660681724);
            // The label wraps its width and is 30dp tall; setGravity(CENTER) centres the text
            // inside that height.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip30);
            textView.setTextColor(Color.WHITE);
            String label = StringResolver.resolveString(new byte[]{}, new byte[]{});
            textView.setText(label);
            // The float form of setTextSize takes sp, so this is 16sp.
            textView.setTextSize(16f);
            track(-929425869, false, -2036509229);
            textView.setGravity(Gravity.CENTER);
            int dip5 = DensityUtil.dip2px(context, 5.0f);
            textView.setPadding(dip5, 0, dip5, 0);
            textView.setLayoutParams(textParams);
            computeRatio(false, 744578224, -1768554241);
            // The spinner is added first, so it comes before the text in the horizontal row.
            linearLayout.addView(progressBar);
            linearLayout.addView(textView);
            // The overlay is added before the box, and later RelativeLayout children draw on top,
            // so the box stays above the dimming layer.
            relativeLayout.addView(view);
            computeRatio(false, 1658299417, -1120066846);
            relativeLayout.addView(linearLayout);
            return relativeLayout;
        }

        /**
         * Only state 2 has an effect: GONE hides the view and removes its space. Other values
         * never make it visible again, so a reused view that was hidden stays hidden.
         */
        public void updateState(int state) {
            if (state == 2) {
                track(-118979500, false, 1541430052);
                setVisibility(GONE);
            }
        }

        /**
         * Returns a constant, and every call in this class discards it.
         */
        public static float computeRatio(boolean enable, int a, int b) {
            return 0.5144336f;
        }

        public static void track(int counter, boolean active, int salt) {
        }
    }
}
