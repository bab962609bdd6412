/*
 * Clears each list returned to the pool, so its next user gets it empty.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(@NonNull Object t) {
        ((List<?>)t).clear();
    }
}
