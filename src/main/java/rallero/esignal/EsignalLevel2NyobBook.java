/*
 * Maintains an NYSE open book depth view for one symbol, fed by per-level callbacks into a
 * DepthBook. onSubscribe clears the book, stamps the request DONE and sends dbcAddNYOBSymbol. Each
 * onData4 call turns an update code and a side into an ask or bid change, and the book is
 * processed once the feed marks the last message of a batch. A static cache shared by all
 * instances remembers the last handle returned by acquire, and onUnsubscribe drops it when it
 * belongs to the same symbol. onActivate republishes the book when it holds no pending updates.
 */
package rallero.esignal;

import jutils.Log;

/*******************************************************************
 *
 * The NYSE open book (level 2) for a particular symbol.
 *
 *******************************************************************/
class EsignalLevel2NyobBook extends FeedRequest implements SymbolHandle
{

    /**
     * Appended to lookup keys and passed to the DepthBook; keyFor("IBM") gives "IBM+NYOB".
     */
    private static final String suffix = "NYOB";

    public static Object keyFor(String symbol) {
        return symbol + "+" + suffix;
    }

    /**
     * Returns the cached handle only when it is DONE and has the same symbol. In every other case
     * the connection is asked for keyFor(symbol), and whatever comes back, even null, replaces the
     * cache and is returned.
     */
    public static SymbolHandle acquire(String symbol, LookupConnection connection) {

        SymbolHandle sh = cached;
        if (  sh != null  ) {

            if (sh.getStatus() == OrderStatus.DONE) {
                if (sh.getSymbol().equals(symbol)) {
                    return sh;
                }
                sh = (SymbolHandle) connection.lookup(keyFor(symbol));
                cached = sh;
            } else {
                sh = (SymbolHandle) connection.lookup(keyFor(symbol));
                cached = sh;
            }
        } else {
            sh = (SymbolHandle) connection.lookup(keyFor(symbol));
            cached = sh;
        }
        return cached;

    }


    public EsignalLevel2NyobBook(String sym, FeedType whichFeed, int desiredLevels){
        super(DataOrderType.LEVEL2_NYOB, sym, desiredLevels);
        // The book carries the symbol, the chosen feed, the shared depth handler, the NYOB suffix
        // and the level count.
        buffer = new DepthBook(sym, whichFeed, DepthBook.depthHandler, suffix, desiredLevels);
        setSubscription(whichFeed);
    }

    @Override
    public String toString() {
       return "{" + this.getClass().getName() + " " + getSymbol() + "}";
    }

    @Override
    public void onData4(String mmIDStr, double price, int size,
                    long timestamp, char sideChar, char updateChar,boolean closed, boolean unused2,
                    boolean lastMsg) {

        // Book entries are keyed by price plus the suffix, so a level at 10.5 becomes "10.5NYOB";
        // mmIDStr travels alongside as the second identifier.
        String mmID = price + suffix;


        setResponseStatus(OrderResponseStatus.OK);

        if (TraceSwitches.isBookDataTraced()) Log.trace("CALLBACK :: onData( mmid: " + mmIDStr + " mmid: " + mmID + " price: " + price + " size: " + size + " time: " + timestamp + " side: "  + sideChar + " closed: " + closed + " update: " + updateChar + " end: " + lastMsg + " ) " + this);

        char sideAsks = 'A';
        UpdateType whichOp = DepthBook.NONE;

        // Update codes map as follows: A or U gives UPDATE when closed is true and DELETE
        // otherwise, C gives UPDATE, D gives CLEAR, and any other code leaves NONE.
        switch (updateChar) {
            case 'A':
            case 'U': whichOp = closed ? DepthBook.UPDATE : DepthBook.DELETE; break;
            case 'C': whichOp = DepthBook.UPDATE; break;
            case 'D': whichOp = DepthBook.CLEAR; break;
            default: break;
        }

        // Only 'A' selects the ask side; every other side character, including unexpected ones, is
        // applied to the bids.
        if  (sideChar == sideAsks) {
            buffer.onAskUpdate(mmID, mmIDStr, timestamp, price, size, whichOp);
        } else {
            buffer.onBidUpdate(mmID, mmIDStr, timestamp, price, size, whichOp);
        }

        // Changes collect in the book until the batch's last message, then one processUpdate pass
        // applies them.
        if (lastMsg) {
            buffer.processUpdate(false);
        }

    }

     @Override
     public int onSubscribe(LookupConnection connection) {

        String failMessage = null;

        // Pending updates are dropped first, so nothing left from an earlier subscription is mixed
        // with updates for this one.
        buffer.clearUpdates();

        if (TraceSwitches.isBookCommandTraced()) {
            failMessage = "dbcAddNYOBSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
            Log.debug("<<< " + failMessage);
        }

        setStatus(OrderStatus.DONE);        
        
        int status =  EsignalConnector.instance().dbcAddNYOBSymbol(  connection.getConnectionId(),
                                                                  getSymbol());
        if (status < 0) {

            if( failMessage == null)
                failMessage = "dbcAddNYOBSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
            if ( TraceSwitches.isCommandFailureTraced() ) {
                Log.error(LookupConnection.formatFailure(failMessage));
                Log.error(LookupConnection.describeError(status));
            }
            
        }
        
        // Subscribed is set after the status check, so it is true even when the command failed.
        setSubscribed(true);

        return status;
      }


    @Override
    public int onUnsubscribe(LookupConnection connection) {
        
        // The static cache is cleared only if it holds this symbol, so a cached handle for another
        // symbol survives.
        if (cached != null) {
            if (cached.getSymbol().equals(getSymbol())) {
                cached = null;
            }
        }

        String failMessage = null;

        if (TraceSwitches.isBookCommandTraced()) {
            failMessage = "dbcDeleteNYOBSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
            Log.debug("<<< " + failMessage);
        }

        int status = EsignalConnector.instance().dbcDeleteNYOBSymbol(connection.getConnectionId(), getSymbol() );
        if (status < 0) {

            if( failMessage == null)
                failMessage = "dbcDeleteNYOBSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
            if (TraceSwitches.isCommandFailureTraced()) {
                Log.error(LookupConnection.formatFailure(failMessage));
                Log.error(LookupConnection.describeError(status));
            }

        }

        setSubscribed(false);
        // The book's pending updates are cleared after the delete command, whatever its status.
        buffer.clearUpdates();

        return status;

    }

    @Override
    public void onEmptyMessage() {
        setResponseStatus( OrderResponseStatus.OK);
    }

    /**
     * Synchronized on this request. When hasUpdates() is false, the book is cleared, marked all
     * changed and processed, so the whole book is pushed out again. When updates are pending,
     * nothing happens here.
     */
    @Override
    protected synchronized void onActivate() {
        if (TraceSwitches.isBookCommandTraced()) Log.debug("cleanData " + getSymbol() + " empty=" + buffer.hasUpdates());
        if (!buffer.hasUpdates()) {
            buffer.clearUpdates();
            buffer.markAllChanged();
            buffer.processUpdate(false);
        }        
    }

    /**
     * Shared by every instance; holds the last handle acquire returned, which may be null.
     */
    private static SymbolHandle cached = null;

    private final DepthBook buffer;

}
