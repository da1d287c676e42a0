/*
 * Maps integer typeface codes to font files bundled under the app's fonts/ assets and caches each
 * loaded Typeface in a static table for the life of the process. obtainTypeface is the entry
 * point: it checks the cache and, on a miss, calls createTypeface, which picks the asset path by
 * code and throws IllegalArgumentException for codes it does not know. The codes are grouped by
 * font family in the constants below.
 */
package com.alravik.android.common.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

public class CustomFontTypefaceManager {
    /**
     * The DEFAULT_ codes share the values 0 to 3 with the HELVETICA_ codes, so
     * obtainTypeface(context, DEFAULT_TYPEFACE_BOLD) loads the same bold file as HELVETICA_BOLD,
     * while DEFAULT_SYSTEM_TYPEFACE (-1) has no case and makes createTypeface throw.
     */
    public static final int DEFAULT_SYSTEM_TYPEFACE   = -1;
    public static final int DEFAULT_TYPEFACE          = 0;
    public static final int DEFAULT_TYPEFACE_BOLD     = 1;
    public static final int DEFAULT_TYPEFACE_BOLD_ITALIC  = 2;
    public static final int DEFAULT_TYPEFACE_ITALIC   = 3;

    // Helvetica nueue fonts
    public static final int HELVETICA_NORMAL = 0;
    public static final int HELVETICA_BOLD = 1;
    public static final int HELVETICA_BOLD_ITALIC = 2;
    public static final int HELVETICA_ITALIC = 3;
    public static final int HELVETICA_LIGHT = 4;
    public static final int HELVETICA_LIGHT_ITALIC = 5;
    public static final int HELVETICA_MEDIUM = 6;
    public static final int HELVETICA_ULTRALIGHT = 7;
    public static final int HELVETICA_ULTRALIGHT_ITALIC = 8;

    // Roboto fonts
    public static final int ROBOTO_THIN = 9;
    public static final int ROBOTO_THIN_ITALIC = 10;
    public static final int ROBOTO_LIGHT = 11;
    public static final int ROBOTO_LIGHT_ITALIC = 12;
    public static final int ROBOTO_REGULAR = 13;
    public static final int ROBOTO_ITALIC = 14;
    public static final int ROBOTO_MEDIUM = 15;
    public static final int ROBOTO_MEDIUM_ITALIC = 16;
    public static final int ROBOTO_BOLD = 17;
    public static final int ROBOTO_BOLD_ITALIC = 18;
    public static final int ROBOTO_BLACK = 19;
    /**
     * The codes are not contiguous: 20 and 29 have no constant and no case, so they throw, and
     * ROBOTO_BLACK_ITALIC sits apart at 30.
     */
    public static final int ROBOTO_CONDENSED = 21;
    public static final int ROBOTO_CONDENSED_ITALIC = 22;
    public static final int ROBOTO_CONDENSED_BOLD = 23;
    public static final int ROBOTO_CONDENSED_BOLD_ITALIC = 24;
    public static final int ROBOTO_BLACK_ITALIC = 30;

    // Futura Today
    public final static int FUTURA_TODAY_BOLD = 25;
    public final static int FUTURA_TODAY_DEMIBOLD = 26;
    public final static int FUTURA_TODAY_LIGHT = 27;
    public final static int FUTURA_TODAY_NORMAL = 28;


    /**
     * Static, so one cache is shared by all callers and outlives any Context; the 20 is only the
     * initial capacity and the array grows as more codes are loaded.
     */
    private static final SparseArray<Typeface> mTypefaces = new SparseArray<Typeface>(20);

    /**
     * Returns the cached Typeface for the code, loading and storing it on the first request, so
     * later calls reuse that load whatever Context they pass. An unknown code throws before
     * anything is stored, so every retry with it throws again.
     */
    public static Typeface obtainTypeface(Context context, int typefaceValue) throws IllegalArgumentException {
        // SparseArray.get returns null for a code never stored, which the check below treats as
        // not yet loaded.
        Typeface typeface = mTypefaces.get(typefaceValue);
        if (typeface == null) {
            typeface = createTypeface(context, typefaceValue);
            mTypefaces.put(typefaceValue, typeface);
        }
        return typeface;
    }

    /**
     * Each case reads one asset path through the given Context's AssetManager; adding a font means
     * a new constant above, a case below and the matching file under fonts/.
     */
    private static Typeface createTypeface(Context context, int typefaceValue)
            throws IllegalArgumentException {
        Typeface typeface;

        // Case labels use only the family constants, not the DEFAULT_ ones; since those share the
        // values 0 to 3, listing both would be a duplicate label and would not compile.
        switch (typefaceValue) {
            case HELVETICA_NORMAL:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeue.ttf");
                break;
            case HELVETICA_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueBold.ttf");
                break;
            case HELVETICA_BOLD_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueBoldItalic.ttf");
                break;
            case HELVETICA_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueItalic.ttf");
                break;
            case HELVETICA_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueLight.ttf");
                break;
            case HELVETICA_LIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueLightItalic.ttf");
                break;
            case HELVETICA_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueMedium.ttf");
                break;
            case HELVETICA_ULTRALIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueUltraLight.ttf");
                break;
            case HELVETICA_ULTRALIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/HelveticaNeueUltraLightItalic.ttf");
                break;
            case ROBOTO_THIN:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Thin.ttf");
                break;
            case ROBOTO_THIN_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-ThinItalic.ttf");
                break;
            case ROBOTO_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Light.ttf");
                break;
            case ROBOTO_LIGHT_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-LightItalic.ttf");
                break;
            case ROBOTO_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Regular.ttf");
                break;
            case ROBOTO_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Italic.ttf");
                break;
            case ROBOTO_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Medium.ttf");
                break;
            case ROBOTO_MEDIUM_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-MediumItalic.ttf");
                break;
            case ROBOTO_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Bold.ttf");
                break;
            case ROBOTO_BOLD_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-BoldItalic.ttf");
                break;
            case ROBOTO_BLACK:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-Black.ttf");
                break;
            case ROBOTO_BLACK_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto-BlackItalic.ttf");
                break;
            case ROBOTO_CONDENSED:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/RobotoCondensed-Regular.ttf");
                break;
            case ROBOTO_CONDENSED_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/RobotoCondensed-Italic.ttf");
                break;
            case ROBOTO_CONDENSED_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/RobotoCondensed-Bold.ttf");
                break;
            case ROBOTO_CONDENSED_BOLD_ITALIC:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/RobotoCondensed-BoldItalic.ttf");
                break;

            // Futura Today fonts

            case FUTURA_TODAY_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/FuturaTodayBold.otf");
                break;

            case FUTURA_TODAY_DEMIBOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/FuturaTodayDemiBold.otf");
                break;

            case FUTURA_TODAY_LIGHT:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/FuturaTodayLight.otf");
                break;

            case FUTURA_TODAY_NORMAL:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/FuturaTodayNormal.otf");
                break;



            // Reached for any code without a case, such as -1, 20, 29 or anything above 30; the
            // message carries the value.
            default:
                throw new IllegalArgumentException("Unknown `typeface` attribute value " +
                        typefaceValue);
        }

        return typeface;
    }

}
