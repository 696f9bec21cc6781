package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The signed-in session: the access token ("EAT") and the replies cached under it, by call name.
 */
public final class Session {
    private Map<String, CachedResponse> map;
    private final String eat;

    public Session(Map<String, CachedResponse> map, String eat) {
        this.map = map;
        this.eat = eat;
    }

    /** Bit 0 of mask gives a new empty map in place of map. */
    public Session(Map<String, CachedResponse> map, String eat, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new HashMap<>() : map, eat);
    }

    public Map<String, CachedResponse> getMap() {
        return map;
    }

    /** Replaces the cached replies, e.g. with an empty map once the member has changed. */
    public void setMap(Map<String, CachedResponse> map) {
        this.map = map;
    }

    public String getEat() {
        return eat;
    }
}
