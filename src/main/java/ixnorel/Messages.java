package ixnorel;

/**
 * The messages of the API and of the order checks that it shares with the order dialogs.
 */
public final class Messages
{
  public static final Message INVALID_VALUE = new Message("Invalid value of {0}: {1}");
  public static final Message UNKNOWN_ALGORITHM = new Message("Unknown algorithm");
  public static final Message UNKNOWN_ATTRIBUTE = new Message("Unknown algorithm attribute: {0}");
  public static final Message INVALID_ALGO_PARAMETERS = new Message("Invalid algorithm parameters: {0}");
  public static final Message INVALID_ATTRIBUTE_VALUE = new Message("Invalid value of an algorithm attribute: {0}");
  public static final Message ATTRIBUTE_NOT_ALLOWED = new Message("The algorithm attribute {0} is not allowed for this order");
  public static final Message ATTRIBUTE_CHECK_FAILED = new Message("The algorithm attribute {attribute} failed its check: {0}");
  public static final Message MARKET_DATA_UNAVAILABLE = new Message("Market data is not available for this contract");
  public static final Message NEWS_REQUEST_FAILED = new Message("The news request failed:");
  public static final Message CONTRACT_BLOCKED = new Message("Trading this contract is blocked.");
  public static final Message ORDER_RESTRICTED = new Message("This order is restricted and cannot be changed.");
  public static final Message READ_ONLY = new Message("This order is read-only.");
  public static final Message CONFIRM_ALL = new Message("Transmit all orders?");
  public static final Message CONFIRM_INSTRUMENT = new Message("Transmit the orders for {0}?");
  public static final Message CONFIRM_CONTRACT = new Message("Transmit the order for this contract?");
  
  private Messages() {}
}
