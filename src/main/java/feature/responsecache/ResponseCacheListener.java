package feature.responsecache;

import java.io.IOException;
import java.net.CacheResponse;
import java.net.URI;

/**
 * Answers a request of the program's URL connections from a cache of its own; null lets the
 * request go to the network.
 */
public interface ResponseCacheListener {
  CacheResponse getCacheResponse(URI uri, String method) throws IOException;
}
