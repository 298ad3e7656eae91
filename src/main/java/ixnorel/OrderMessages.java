package ixnorel;

/**
 * The notices that follow a list of open orders: how many orders were left out of it, and why.
 */
public final class OrderMessages
{
  public static final Message EXPIRED = new Message("{0} open orders are for expired contracts.");
  public static final Message FROZEN = new Message("{0} open orders are for contracts whose trading is frozen.");
  public static final Message RESTRICTED = new Message("{0} open orders are for restricted contracts.");
  public static final Message FORWARDED = new Message("{0} open orders were forwarded.");
  
  private OrderMessages() {}
}
