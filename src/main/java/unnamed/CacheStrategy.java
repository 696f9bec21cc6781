/*
 * Decides from an HTTP response's status code and the Cache-Control directives of both response
 * and request whether the response may be stored, and pairs a network request with a cached
 * response as plain public fields.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;

public final class CacheStrategy {

    public final Request networkRequest;
    public final Response cacheResponse;

    public CacheStrategy(Request networkRequest, Response cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }

    /**
     * Status 200, 203, 204, 410, 414 and 501 go straight to the no-store test, as do 300, 301,
     * 308, 404 and 405; 302 and 307 fall through to the freshness check below, and any other code
     * returns false.
     */
    public static final boolean isCacheable(Response response, Request request) {
        int code = response.code();
        if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
            if (code != 307) {
                if (code == 308 || code == 404 || code == 405) {
                    return !response.cacheControl().noStore() && !request.cacheControl().noStore();
                }
                switch (code) {
                    case 300:
                    case 301:
                        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
                    case 302:
                        break;
                    default:
                        return false;
                }
            }
            // 302 and 307 responses need explicit freshness information to be cached.
            if (response.header("Expires") == null
                    && response.cacheControl().maxAgeSeconds() == -1
                    && !response.cacheControl().isPublic()
                    && !response.cacheControl().isPrivate()) {
                return false;
            }
        }
        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }
}
