/*
 * Subscribes to one account value through the shared client session and reports it to a callback.
 * Each lookup builds a request for the single stored key. It registers a new ValueTracker holding
 * the request and callback as a session listener, then marks the request as a subscription and
 * sends it.
 */
package jalrotor;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

import jclient.ClientApp;
import jfix.AccountValueRequest;
import jutils.AsyncLookup;
import jutils.DataValue;
import trader.order.OrderContext;

/** 
 * Requests the value of a single account key for a given account and reports
 * the result to a callback.
 */
public class AccountDataRequest implements AsyncLookup<AccountSpec, DataValue> {
  private final String accountKey;
  private final OrderContext orderContext;

  private static ClientApp getSession() {
    return ClientApp.getInstance();
  }

  public AccountDataRequest( String accountKey, OrderContext orderContext) {
    this.accountKey = accountKey;
    this.orderContext = orderContext;
  }
  
  @Override
  public void lookup( AccountSpec account, Callback<DataValue> requestCallback) {
    AccountValueRequest request = new AccountValueRequest( account, new String[]{ accountKey}, null, orderContext);
    // The tracker is registered before the request is sent, so it is already listening when a
    // reply comes back.
    getSession().getListeners().add( new ValueTracker( this, request, requestCallback));
    request.setSubscribe(true);
    getSession().send(request);
  }

  static ClientApp getSessionAccessor() {
    return getSession();
  }

  static String getAccountKey( AccountDataRequest request) {
    return request.accountKey;
  }

}
