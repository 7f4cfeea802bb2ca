/*
 * TextView that applies a font loaded through TypefaceCache while it is constructed. The one- and
 * two-argument constructors chain into the three-argument one, which calls setSpecialFont. That
 * method resolves the font name through StringResolver, sets the typeface only if one was loaded
 * and then requests a new layout. verifyState and lookupLabel return fixed values that callers
 * ignore.
 */
package ijt5.sulit3.nfs7.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import sdk.core.StringResolver;
import app.util.TypefaceCache;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
        verifyState(true, 0.3281477793072004, 1872956976, 2830103952941446717L);
    }


    public void setSpecialFont() {
        String fontName = StringResolver.resolveString(new byte[]{}, new byte[]{});

        Typeface typeface = TypefaceCache.loadTypeface(getContext(), fontName);
        verifyState(false, 0.25586821507946766, 254848807, -7178633154233295616L);
        // A null result keeps whatever typeface the theme or attributes gave.
        if (typeface != null) {
            setTypeface(typeface);
        }
        // Runs even when the typeface is unchanged, because a new typeface can change the measured
        // text size.
        requestLayout();
        lookupLabel(-684952897, -514164651);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lookupLabel(-1800613901, 304002579);
        // Runs after super, so the typeface set here replaces any font that the XML attributes
        // set.
        setSpecialFont();

    }

    public static boolean verifyState(boolean flag, double scale, int seed, long salt) {
        return true;
    }

    public static String lookupLabel(int token, int idx) {
        return "";
    }
}
