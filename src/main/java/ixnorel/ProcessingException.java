package ixnorel;

/**
 * A valid request that failed while it was carried out.
 */
public class ProcessingException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  
  public ProcessingException(String message)
  {
    super(message);
  }
  
  public ProcessingException(Message message)
  {
    super(message.getText());
  }
}
