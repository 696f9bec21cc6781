package unnamed;

/**
 * What the member searched the merchant list for: free text and a place. Either may be null or
 * empty; then the list is not filtered by it.
 */
public final class SearchParams {
    private final String query;
    private final String location;

    public SearchParams(String query, String location) {
        this.query = query;
        this.location = location;
    }

    /** The default-argument form: bit 1 of mask leaves query null, bit 2 leaves location null. */
    public SearchParams(String query, String location, int mask, Object marker) {
        this((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? null : location);
    }

    public String getQuery() {
        return query;
    }

    public String getLocation() {
        return location;
    }
}
