package e.d.a.r.m;

/**
 * No-op hooks: every call does nothing and {@link #b(String)} returns -1.
 */
public final class b {
    public static void a(String name) {}

    /**
     * The name is ignored, and every input gets -1.
     */
    public static int b(String name) {
        return -1;
    }

    public static void c(String format, Object first, Object second) {}

    public static void d(String format, Object first, Object second, Object third) {}

    public static void e() {}

    public static void f(String name, int value) {}
}
