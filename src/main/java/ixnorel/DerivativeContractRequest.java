/*
 * Looks up derivative contracts matching a symbol, exchange, security type and contract id read
 * from a message. After validate accepts the fields, execute builds a derivative request and hands
 * it to the derivative manager found by name in the client's services, together with a callback
 * that holds this request and a holder for the listener the manager returns. The private exchange
 * is readable from outside through the static getExchange accessor.
 */
package ixnorel;

import java.util.List;
import java.util.Vector;

import javax.naming.NameNotFoundException;

import feature.derivatives.DerivativeRequest;
import feature.derivatives.DerivativeRequestManager;
import feature.derivatives.LightWeightDerivativeRequestManager;
import jclient.ContractValidator;
import jfix.SecurityType;
import jutils.Log;
import twslaunch.trader.common.AccountSearchListener;

public class DerivativeContractRequest
  extends BaseRequest
{
  private String symbol;
  private String exchange;
  private SecurityType securityType;
  private int contractId;
  
  public DerivativeContractRequest(RequestContext t)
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
    // Fields are read in a fixed order: limit, symbol, exchange, security type, contract id.
    setLimit(readInt(in));
    symbol = readString(in);
    exchange = readString(in);
    securityType = SecurityType.fromString(readString(in));
    contractId = readCount(in);
  }
  
  @Override
  protected List<?> getFields()
  {
    Vector<String> fields = new Vector();
    fields.add(symbol);
    fields.add(exchange);
    // Concatenation turns the security type into text, giving "null" rather than throwing when it
    // is unset.
    fields.add(securityType + "");
    fields.add(contractId + "");
    return fields;
  }
  
  @Override
  protected void validate()
    throws RequestException
  {
    boolean bypassed = isBypassed();
    // Unless bypassed, only the FUT, OPT, FOP and WAR types are accepted.
    if ((!bypassed) && (securityType != SecurityType.FUT) && (securityType != SecurityType.OPT) && (securityType != SecurityType.FOP) && (securityType != SecurityType.WAR)) {
      throw new RequestException("Invalid security type - " + securityType);
    }
    // For FUT the exchange decides the outcome: bypassed requests need it empty and skip the
    // contract id check, others need it present and then go on to that check.
    if (securityType == SecurityType.FUT)
    {
      boolean noExchange = Log.isEmpty(exchange);
      // when bypassed, a FUT request passes only with an empty exchange
      if (bypassed)
      {
        if (!noExchange) {
          throw new RequestException("Invalid contract id");
        }
        return;
      }
      if (noExchange) {
        throw new RequestException("Missing exchange for security type FUT");
      }
    }
    // Every request that has not returned above, including bypassed ones of any type, must carry a
    // contract id that ContractValidator accepts.
    if (!ContractValidator.isValidId(contractId)) {
      throw new RequestException("Invalid contract id");
    }
  }
  
  private DerivativeRequestManager getDerivativeManager()
  {
    try
    {
      // The manager is found by name; a failed lookup is logged and null is returned.
      return (DerivativeRequestManager)getClient().getServices().lookup("LightWeightDerivativeRequestManager");
    }
    catch (NameNotFoundException e)
    {
      Log.error(e);
    }
    return null;
  }
  
  @Override
  protected void execute()
    throws ProcessingException
  {
    sendRequest();
  }
  
  private void sendRequest()
  {
    // A one-element array lets the listener returned by the manager be stored after the callback
    // holding that array has already been created.
    final AccountSearchListener[] listener = new AccountSearchListener[1];
    // An empty exchange is passed on as null.
    DerivativeRequest d2 = DerivativeRequest.create(contractId, symbol, securityType, Log.emptyToNull(exchange));
    listener[0] = getDerivativeManager().request(d2, LightWeightDerivativeRequestManager.DerivativeCacheType.COMPLETE, new DerivativeContractCallback(this, listener));
  }
  
  /**
   * Static accessor giving read access to an instance's private exchange.
   */
  static String getExchange(DerivativeContractRequest request)
  {
    return request.exchange;
  }
}
