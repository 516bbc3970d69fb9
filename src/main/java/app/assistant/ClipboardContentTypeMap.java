/*
 * Builds, once at class load, an int array indexed by ClipboardTool.ContentType ordinal that gives
 * each listed constant a fixed number from 1 to 7, so switch code can branch on those numbers.
 */
package app.assistant;

import dev.tallerix.launcher.engine.tools.ClipboardTool;

public abstract class ClipboardContentTypeMap {
    public static final int[] $SwitchMap$dev$tallerix$launcher$engine$tools$ClipboardTool$ContentType;

    static {
        // Sized by values().length, so any constant not listed below keeps the default 0.
        int[] map = new int[ClipboardTool.ContentType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the later ones still filled.
        try {
            map[ClipboardTool.ContentType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.PHONE_NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.UPI_ID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.ADDRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.PLAIN_TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ClipboardTool.ContentType.EMPTY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$tallerix$launcher$engine$tools$ClipboardTool$ContentType = map;
    }
}
