/*
 * Represents the news headline request and tracks which symbols want news, grouped under a base
 * key. The constructor publishes the newest instance through a static field. addSubscription and
 * removeSubscription maintain a map from base key to a set of full symbols, and an all-symbols
 * flag sits beside it. onSubscribe stamps the request DONE and asks the connector for headlines
 * for this request's id. onHeadline2 callbacks are traced and mark the response OK without storing
 * the headline.
 */
package rallero.esignal;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jutils.Log;

class EsignalNewsFeed extends FeedRequest implements NewsHandler{

    /**
     * Set by each constructor call, so the last instance built wins; it is null until one is
     * built.
     */
    private static EsignalNewsFeed instance;

    public static EsignalNewsFeed getInstance() {
        return instance;
    }

    /**
     * Maps a base key to the set of full symbols sharing it.
     */
    private final Map subscriptions2 = new HashMap();
    private boolean allSymbols = false;

    public EsignalNewsFeed(){
        super(DataOrderType.NEWS);
        instance = this;
    }

    public boolean isAllSymbols(){
        return allSymbols;
    }

    public void setAllSymbols(boolean val){
        allSymbols = val;
    }

    /**
     * Uses the same key rule as addSubscription: "IBM-N" goes under "IBM", while "-X" keeps "-X"
     * because a dash at position 0 is ignored. An unknown key is a no-op, and a group is removed
     * once its last symbol goes.
     */
    public void removeSubscription(String symbol){
        String key = symbol;
        int pos = key.indexOf('-');
        if(pos > 0){
            key = key.substring(0, pos);
        }
        Set symbols = getSymbolSet(key);
        if(symbols == null)
            return;
        symbols.remove(symbol);
        if(symbols.size() == 0)
            subscriptions2.remove(key);
    }

    private Set getSymbolSet(String symbol){
        return (Set)subscriptions2.get(symbol);
    }

    public void addSubscription(String symbol){
        // entries are grouped by the part before the first '-'
        String key = symbol;
        int pos = key.indexOf('-');
        if(pos > 0)
            key = key.substring(0, pos);
        Set symbols = getSymbolSet(key);
        if(symbols == null){
            symbols = new HashSet();
            subscriptions2.put(key, symbols);
        }
        symbols.add(symbol);
    }

    @Override
    public String toString() {
        return "{" + this.getClass().getName() + " " + getSymbol() + subscriptions2 +  (allSymbols ? " ALL" : "") + "}";
    }

    @Override
    public void onHeadline2(int status, String headID, String headLine, long timemillis, String symbols, String categories, String source, String locator, boolean lastMSG) {

        if (TraceSwitches.isNewsDataTraced()) Log.trace("CALLBACK :: onHeadline( RET.CODE:"  + status + " ID:" + headID + " TEXT:" + headLine + " TIME:"  + new Date(timemillis) + " SYMBOLS:" + symbols + " CATEGORIES:" + categories +  " SOURCE:" + source + " LOCATOR:" + locator + " ) " + this );

        setResponseStatus(OrderResponseStatus.OK);

    }


   @Override
   public int onSubscribe(LookupConnection connection) {

       String failMessage = null;

       if (TraceSwitches.isNewsCommandTraced()) {

           failMessage = "dbcRequestHeadlines( CONN.ID:" + connection.getConnectionId() + " )";
           Log.debug("<<< " + failMessage);
       }

       setStatus(OrderStatus.DONE);

       // The request id from getId() is sent with the connection id; a negative status means
       // failure and is returned as is.
       int status = EsignalConnector.instance().dbcRequestHeadlines(  connection.getConnectionId(), getId() );

       if (status < 0 ) {
            if( failMessage == null)
                failMessage = "dbcRequestHeadlines( CONN.ID:" + connection.getConnectionId() + " )";
            if (TraceSwitches.isCommandFailureTraced()) {
                    Log.error(LookupConnection.formatFailure(failMessage));
                    Log.error(LookupConnection.describeError(status));
            }

       }

       return status;

   }        


    /**
     * No command is sent; only the connection's unsubscribed flag is set, and 0 is returned.
     */
    @Override
    public int onUnsubscribe(LookupConnection connection) {
        connection.setUnsubscribed(true);
        return 0;
    }

    /**
     * Cancelling does nothing and reports 0.
     */
    @Override
    public int onCancel(LookupConnection connection) {
        return 0;
    }

}
