package android.support.v4.d;

import android.util.LruCache;

/**
 * Stand-in for the support library's LRU cache: hands on to android.util.LruCache.
 */
public class f {
    private final LruCache<Object, Object> cache;

    public f(int maxSize) {
        cache = new SizedCache(this, maxSize);
    }

    public final Object a(Object key) {
        return cache.get(key);
    }

    public final Object a(Object key, Object value) {
        return cache.put(key, value);
    }

    protected int b(Object key, Object value) {
        return 1;
    }

    static final class SizedCache extends LruCache<Object, Object> {
        private final f owner;

        SizedCache(f owner, int maxSize) {
            super(maxSize);
            this.owner = owner;
        }

        @Override
        protected int sizeOf(Object key, Object value) {
            return owner.b(key, value);
        }
    }
}
