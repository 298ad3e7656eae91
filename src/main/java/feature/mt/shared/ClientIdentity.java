package feature.mt.shared;

/**
 * Who a client of the news service is: the key in its URL and its fingerprint.
 */
public class ClientIdentity {
  private final String urlKey;
  private final String fingerprint;

  public ClientIdentity(String urlKey, String fingerprint) {
    this.urlKey = urlKey;
    this.fingerprint = fingerprint;
  }

  public String getUrlKey() {
    return urlKey;
  }

  public String getFingerprint() {
    return fingerprint;
  }
}
