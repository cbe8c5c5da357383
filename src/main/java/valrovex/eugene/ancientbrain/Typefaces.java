/*
 * Caches typefaces loaded from asset fonts, keyed by asset path, so each path is loaded at most
 * once.
 */
package valrovex.eugene.ancientbrain;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces made from asset fonts, each made once and then kept.
 */
public class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized, so two callers can't both miss and load the same font; the context is used
     * only on a miss.
     */
    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
