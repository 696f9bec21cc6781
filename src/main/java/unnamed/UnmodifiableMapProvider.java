/*
 * Base for providers over a read-only view of the given map; later changes to that map still show
 * through.
 */
package unnamed;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public abstract class UnmodifiableMapProvider<K,V> implements Provider<Map <K,V>> {
    public final Map<K,V> map;

    public UnmodifiableMapProvider(Map<K,V> map) {
        this.map = Collections.unmodifiableMap(map);
    }
}
