/*
 * Stores a client's identity, IP and free-form extra properties and flattens them into one
 * Properties map; each subclass supplies the key and value of its own main entry through getKey
 * and getValue.
 */
package feature.mt.shared;

import java.util.Properties;

public abstract class ClientRecord implements ClientEntry {
  private ClientIdentity identity;
  private String ip;
  /**
   * Returned live by getExtras, so callers fill it directly and toProperties copies whatever it
   * holds at call time.
   */
  private final Properties extras = new Properties();

  @Override
  public ClientIdentity getIdentity() {
    return identity;
  }

  @Override
  public String getIp() {
    return ip;
  }
  
  public Properties getExtras() {
    return extras;
  }
  
  @Override
  public abstract String getValue();

  protected abstract String getKey();

  @Override
  public void setIdentity(ClientIdentity identity) {
    this.identity = identity;
  }

  @Override
  public void setIp(String ip) {
    this.ip = ip;
  }

  public ClientRecord(ClientIdentity identity) {
    this.identity = identity;
  }

  public ClientRecord(ClientIdentity identity, String ip) {
    this(identity);
    this.ip = ip;
  }

  @Override
  public Properties toProperties() {
    String value = getValue();
    
    Properties properties = new Properties();
    // Extras are copied first, so the subclass entry and the url_key, fingerprint and ip entries
    // overwrite any extra of the same name.
    properties.putAll(extras);
    properties.setProperty(getKey(), value);
    
    // A null identity leaves out url_key and fingerprint, while null identity fields become ""
    // because Properties cannot hold null values.
    if (identity != null) {
      String key = identity.getUrlKey();
      if (key == null)
        key = "";
      properties.setProperty("url_key", key);
      
      String fingerprint = identity.getFingerprint();
      if (fingerprint == null)
        fingerprint = "";
      properties.setProperty("fingerprint", fingerprint);
    }
    
    if (ip != null) {
      properties.setProperty("ip", ip);
    }
    
    return properties;
  }
}
