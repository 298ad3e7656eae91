package ixnorel;

import jclient.Order;

/**
 * Where a request's answers go: the notices it sends under a request id and the orders it
 * reports.
 */
public interface ApiOutput
{
  void sendNotice(int id, String text);
  
  void sendOrder(Order order);
}
