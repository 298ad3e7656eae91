package ixnorel;

import java.util.List;

import jclient.ClientApp;
import jutils.Log;

/**
 * One request of an API client. It is read from its message (or, in the older form, from its
 * parameters), checked, and carried out on the session that sent it; a request that is not valid
 * or fails is answered with a notice under its id.
 */
public abstract class BaseRequest
{
  protected final ApiSession session;
  private final RequestContext context;
  private int limit;
  private int requestId;
  
  protected BaseRequest(RequestContext context)
  {
    this.context = context;
    this.session = context.getSession();
  }
  
  protected abstract void readParams(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
    throws Exception;
  
  protected abstract void readMessage(MessageReader in)
    throws Exception;
  
  /** The request's fields as the log shows them, or null. */
  protected abstract List<?> getFields();
  
  protected abstract void validate()
    throws RequestException;
  
  protected abstract void execute()
    throws ProcessingException;
  
  /** Reads the request from its message, then checks it and carries it out. */
  public void handle(MessageReader in)
  {
    try
    {
      readMessage(in);
    }
    catch (Exception e)
    {
      fail("Cannot read request: " + e.getMessage());
      return;
    }
    run();
  }
  
  /** Takes the request from its parameters, then checks it and carries it out. */
  public void handle(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
  {
    try
    {
      readParams(reqVersion, startServerReqId, endServerReqId, numServerReqId);
    }
    catch (Exception e)
    {
      fail("Cannot read request: " + e.getMessage());
      return;
    }
    run();
  }
  
  private void run()
  {
    try
    {
      validate();
      log("Request: " + describe(), 5);
      execute();
    }
    catch (RequestException | ProcessingException e)
    {
      fail(e.getMessage());
    }
  }
  
  private void fail(String text)
  {
    log(getClass().getSimpleName() + " failed: " + text, 1);
    session.sendNotice(requestId, text);
  }
  
  protected String describe()
  {
    List<?> fields = getFields();
    return getClass().getSimpleName() + (fields == null ? "" : " " + fields);
  }
  
  /** Logs the text when the session's log level admits the given level. */
  protected void log(String text, int level)
  {
    if (session.getLogSettings().isLogged(level)) {
      Log.info("API client " + session.getClientId() + ": " + text);
    }
  }
  
  protected int readInt(MessageReader in)
    throws Exception
  {
    return in.readInt();
  }
  
  protected String readString(MessageReader in)
    throws Exception
  {
    return in.readString();
  }
  
  /** A number that may not be negative. */
  protected int readCount(MessageReader in)
    throws Exception
  {
    int count = in.readInt();
    if (count < 0) {
      throw new RequestException("Negative value: " + count);
    }
    return count;
  }
  
  protected int getLimit()
  {
    return limit;
  }
  
  protected void setLimit(int limit)
  {
    this.limit = limit;
  }
  
  protected int getRequestId()
  {
    return requestId;
  }
  
  protected void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }
  
  protected boolean isVerbose()
  {
    return context.isVerbose();
  }
  
  protected boolean isBypassed()
  {
    return context.isBypassed();
  }
  
  protected ApiOutput getOutput()
  {
    return context.getOutput();
  }
  
  protected ClientApp getClient()
  {
    return context.getClient();
  }
}
