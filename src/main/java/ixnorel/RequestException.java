package ixnorel;

/**
 * A request that is not valid: its fields do not make a request that can be carried out.
 */
public class RequestException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  
  public RequestException(String message)
  {
    super(message);
  }
  
  public RequestException(Message message)
  {
    super(message.getText());
  }
}
