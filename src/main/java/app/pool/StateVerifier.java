/*
 * Per-object pool state; the volatile isReleased flag makes a release visible across threads.
 */
package app.pool;

/**
 * The pooled state of a {@link FactoryPools.Poolable}, kept by {@link FactoryPools.FactoryPool}.
 */
public abstract class StateVerifier {

    public static class DefaultStateVerifier extends StateVerifier {
        public volatile boolean isReleased;
    }
}
