/*
 * Collects entries into an insertion-ordered map pre-sized for the expected count, then hands out
 * a read-only result.
 */
package inject;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
    public final Map<K, V> map;

    public MapBuilder(int size) {
        this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    public static <K, V> MapBuilder<K, V> builder(int size) {
        return new MapBuilder<K, V>(size);
    }

    public Map<K, V> build() {
        switch (map.size()) {
            case 0:
                return Collections.emptyMap();
            default:
                // This is an unmodifiable view, not a copy, so later put calls still show through.
                // A repeated key keeps its last value.
                return Collections.unmodifiableMap(map);
        }
    }

    public MapBuilder<K, V> put(K key, V value) {
        this.map.put(key, value);
        return this;
    }
}
