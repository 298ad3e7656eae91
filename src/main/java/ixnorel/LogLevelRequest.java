/*
 * Sets the session's logging level, taken from either the parameters or the message and checked
 * against LogLevels in validate. execute changes the session's level only when the request is not
 * bypassed and the level differs, logs in every case, and wraps any failure in a
 * ProcessingException carrying its message.
 */
package ixnorel;

import java.util.Vector;

import trader.common.tag.TagType;

public class LogLevelRequest
  extends BaseRequest
{
  /**
   * Defaults to 2 until a value is read from the parameters or the message.
   */
  int logLevel = 2;
  
  LogLevelRequest(RequestContext t)
  {
    super(t);
  }
  
  @Override
  protected void readParams(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
    throws Exception
  {
    setLimit(reqVersion);
    // The level arrives as the start id string; a non-numeric string makes parseInt throw
    // NumberFormatException.
    logLevel = Integer.parseInt(startServerReqId);
  }
  
  @Override
  protected void readMessage(MessageReader in)
    throws Exception
  {
    setRequestId(readInt(in));
    // The message carries the request id first and the level second.
    logLevel = readInt(in);
  }
  
  @Override
  protected Vector getFields()
  {
    return null;
  }
  
  @Override
  protected void validate()
    throws RequestException
  {
    if (!LogLevels.isValid(logLevel)) {
      throw new RequestException(Messages.INVALID_VALUE.format(TagType.LOG_LEVEL, logLevel));
    }
  }
  
  @Override
  protected void execute()
    throws ProcessingException
  {
    try
    {
      if (!isBypassed())
      {
        if (this.session.getLogSettings().getLevel() != logLevel) {
          session.getLogSettings().setLevel(logLevel);
        }
      }
      // This log line is written even when the request is bypassed or the level is unchanged.
      log("Set logging level.", 4);
    }
    catch (Exception e)
    {
      throw new ProcessingException(e.getMessage());
    }
  }
  
  @Override
  protected String describe()
  {
    SettingsBuilder sb = new SettingsBuilder(this);
    sb.add("logLevel", logLevel);
    return sb.toString();
  }
}
