package ixnorel;

/**
 * The connection of one API client, as its requests see it: the client's id and version, its
 * order ids, its log level, and the messages that close a list of open orders.
 */
public interface ApiSession
  extends ApiOutput
{
  int getClientId();
  
  /** The version the client announced when it connected. */
  int getVersion();
  
  /** The next order id of this client; each call hands out a new one. */
  int nextOrderId();
  
  LogSettings getLogSettings();
  
  /** Stops the request of the given id. */
  void cancel(int id);
  
  /** Sends what is buffered. */
  void flush();
  
  /** Tells the client that the list of open orders is complete. */
  void finishOpenOrders();
  
  boolean isClosed();
}
