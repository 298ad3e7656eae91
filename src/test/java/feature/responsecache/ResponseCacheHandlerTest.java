package feature.responsecache;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CacheResponse;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ResponseCacheHandlerTest {

  static final class Cached extends CacheResponse {
    @Override public Map<String, List<String>> getHeaders() {
      return Collections.emptyMap();
    }

    @Override public InputStream getBody() {
      return new ByteArrayInputStream(new byte[0]);
    }
  }

  @Test
  void requestsAreAnsweredByTheListenerThatKnowsTheAddress() throws Exception {
    ResponseCacheHandler handler = ResponseCacheHandler.getInstance();
    URI known = new URI("http://localhost/known");
    URI other = new URI("http://localhost/other");
    CacheResponse cached = new Cached();
    ResponseCacheListener listener = (uri, method) -> known.equals(uri) && "GET".equals(method) ? cached : null;
    handler.addListener(listener);
    try {
      assertSame(cached, handler.get(known, "GET", Collections.emptyMap()));
      assertNull(handler.get(other, "GET", Collections.emptyMap()));
      assertNull(handler.get(known, "POST", Collections.emptyMap()));
    } finally {
      handler.removeListener(listener);
    }
    assertNull(handler.get(known, "GET", Collections.emptyMap()));
  }
}
