package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import app.util.MiscUtils;

import java.util.List;

/**
 * 池化工具包
 * {@link FactoryPool}
 */
public final class FactoryPools {
    private static final String TAG = "FactoryPools";

    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull Factory<T> factory) {
        // Every object here is Poolable, so only its released flag is tracked; the no-op resetter
        // leaves its fields as they were.
        return createPool(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter) NOOP_RESETTER);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Returned lists are cleared by ListResetter, so every list handed out starts empty.
        return createPool(new Pools.SynchronizedPool(20), new ListFactory(), new ListResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * An object whose pooled state is tracked by {@link FactoryPool}: it is marked as released
     * when returned to the pool and as in use when acquired from it.
     */
    public interface Poolable {

        @NonNull
        StateVerifier getPoolableState();
    }

    /**
     * Responsible for creating new instances of the given type when the pool is empty.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Resets state when objects are returned to the pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Takes objects from the wrapped pool first and falls back to the factory; objects are reset
     * before they are offered back to that pool.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        @NonNull
        public final Factory<T> factory;
        @NonNull
        public final Resetter<T> resetter;
        @NonNull
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty wrapped pool yields null, so a new object is built by the factory instead.
            T result = pool.acquire();
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, MiscUtils.newBuilderWith("Created new ").append(result.getClass()).toString());
                }
            }
            // getPoolableState must return a DefaultStateVerifier; any other verifier throws
            // ClassCastException here.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolableState()).isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag and the reset happen whatever the wrapped pool then returns.
            if (instance instanceof Poolable) {
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getPoolableState()).isReleased = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
