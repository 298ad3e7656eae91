package feature.mt.shared;

/**
 * A record about a client of the news service: who it is, from which address, and its value.
 */
public interface ClientEntry extends PropertiesSource {
  ClientIdentity getIdentity();

  void setIdentity(ClientIdentity identity);

  String getIp();

  void setIp(String ip);

  String getValue();
}
