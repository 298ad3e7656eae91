/*
 * Reads one integer from the message as the limit and asks the session to cancel it; there are no
 * parameters to read and no validation.
 */
package ixnorel;

import java.util.List;
import java.util.Vector;

public class CancelRequest
  extends BaseRequest
{
  CancelRequest(RequestContext t)
  {
    super(t);
  }
  
  @Override
  protected void readParams(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
    throws Exception
  {}
  
  @Override
  protected void readMessage(MessageReader in)
    throws Exception
  {
    // The message's only value becomes the limit, which execute passes to the session's cancel.
    setLimit(readInt(in));
  }
  
  @Override
  protected List<?> getFields()
  {
    // The field list holds just the limit, as text.
    Vector<String> fields = new Vector();
    fields.add(getLimit() + "");
    return fields;
  }
  
  @Override
  protected void validate()
    throws RequestException
  {}
  
  @Override
  protected void execute()
    throws ProcessingException
  {
    session.cancel(getLimit());
  }
}
