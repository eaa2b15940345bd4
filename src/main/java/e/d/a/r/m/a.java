package e.d.a.r.m;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps {@link Pools.Pool} pools so that missing instances are created by a factory and
 * released instances are reset before they go back into the pool.
 */
public final class a {
    /** Resetter that leaves released objects untouched. */
    public static final g_2<Object> a = new g_2<Object>() {
        @Override
        public void a(Object object) {
        }
    };

    /**
     * Wraps another pool so that b() never hands out null: an empty inner pool falls back to the
     * factory. Objects implementing f_2 are marked released on return and marked in use on
     * acquire.
     */
    public static final class e_2<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c;
        public final d_2<T> a;
        public final g_2<T> b;

        public e_2(Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public boolean release(T instance) {
            // mark poolable objects as released before handing them back
            if (instance instanceof f_2) {
                ((f_2) instance).e().b(true);
            }
            // The resetter runs before the inner pool is offered the object, even if the inner
            // pool then declines it. The inner pool's result is returned unchanged.
            this.b.a(instance);
            return this.c.release(instance);
        }

        @Override
        public T acquire() {
            T result = this.c.acquire();
            if (result == null) {
                result = this.a.a();
                // Level 2 is Log.VERBOSE, so each factory creation is logged only when verbose
                // logging is on for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Clearing the flag after both paths means a reused object and a new one alike pass
            // c_2.c().
            if (result instanceof f_2) {
                ((f_2) result).e().b(false);
            }
            return result;
        }
    }

    /** Creates new instances when the pool is empty. */
    public interface d_2<T> {
        T a();
    }

    /** Object that exposes its release state. */
    public interface f_2 {
        c_2 e();
    }

    /** Resets an object before it is put back into the pool. */
    public interface g_2<T> {
        void a(T value);
    }

    public static <T> Pools.Pool<List<T>> e() {
        return f(20);
    }

    public static <T> Pools.Pool<List<T>> f(int initialCapacity) {
        return b(new Pools.SynchronizedPool<>(initialCapacity), new d_2<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<>();
            }
        }, new g_2<List<T>>() {
            @Override
            public void a(List<T> list) {
                // A reused list always comes back empty, whatever the previous holder left in it.
                list.clear();
            }
        });
    }

    /**
     * The unchecked cast holds for any T because the shared resetter never touches its argument.
     */
    @SuppressWarnings("unchecked")
    public static <T> g_2<T> c() {
        return (g_2<T>) a;
    }

    /**
     * Nothing is reset on release, but release state is still tracked because T must be an f_2.
     */
    public static <T extends f_2> Pools.Pool<T> a(Pools.Pool<T> pool, d_2<T> factory) {
        return b(pool, factory, c());
    }

    public static <T> Pools.Pool<T> b(Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    public static <T extends f_2> Pools.Pool<T> d(int size, d_2<T> factory) {
        return a(new Pools.SynchronizedPool<>(size), factory);
    }
}
