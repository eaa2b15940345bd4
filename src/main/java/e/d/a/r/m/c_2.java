package e.d.a.r.m;

/**
 * Keeps a released flag for a pooled object and throws when the object is used after release.
 */
public abstract class c_2 {

    public c_2() {}

    /**
     * Each call gives a new tracker whose flag starts false, so a new object counts as in use.
     */
    public static c_2 a() {
        return new b();
    }

    /**
     * Sets the released state of the object.
     */
    public abstract void b(boolean released);

    /**
     * Throws {@link IllegalStateException} if the object is in released state.
     */
    public abstract void c();

    public static class b extends c_2 {
        /**
         * The flag is volatile, so a release flagged on one thread is seen by c() on another.
         */
        public volatile boolean a;

        public b() {
        }

        @Override
        public void b(boolean released) {
            this.a = released;
        }

        @Override
        public void c() {
            if (this.a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
