package ixnorel;

import jclient.Instrument2;
import jclient.Order;

/**
 * Where a request's answers go: the notices it sends under a request id and the orders it
 * reports.
 */
public interface ApiOutput
{
  void sendNotice(int id, String text);
  
  default void sendNotice(int id, Message message)
  {
    sendNotice(id, message.getText());
  }
  
  void sendOrder(Order order);
  
  /** Answers a contract request with one of its contracts. */
  void sendContract(int id, Instrument2 contract);
}
