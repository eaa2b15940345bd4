package app.theme;

/**
 * Holds two public int arrays: themeAttrs with three entries and extraAttrs with one.
 */
public final class ThemeAttrs {

    //Attrs
    public static final int[] themeAttrs = new int[]{
            2130968830,
            2130969316,
            2130969320,
    };

    public static final int[] extraAttrs = new int[]{
            2130968982,
    };

    public ThemeAttrs() {
    }
}
