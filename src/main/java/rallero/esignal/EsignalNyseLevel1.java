/*
 * Builds a two-sided top-of-book view for one symbol from level 1 quote callbacks, keyed by
 * exchange. onSubscribe clears the DepthBook, stamps the request DONE and subscribes to the symbol
 * with "=*" appended, using flag 1. Each onData2 call scales the sizes, uses the numdps bit mask
 * to decide which sides changed, posts each changed side as an update, delete or clear, and
 * processes the book when the batch ends. acquire keeps a static cache of the last DONE handle.
 * onUnsubscribe drops that cache for this symbol, deletes both the "=*" form and the plain symbol,
 * and clears pending updates; reset clears them too.
 */
package rallero.esignal;

import jutils.StringUtils;
import jutils.Log;

/*******************************************************************
     *
     * The Level 1 with NYSE book for a particular symbol.
     *
     *******************************************************************/
    class EsignalNyseLevel1 extends FeedRequest implements Level1Handler
    {

        /**
         * The key is the symbol unchanged.
         */
        public static Object keyFor(String removeId) {
            return removeId;
        }

        /**
         * A cached handle is returned when it is DONE and for the same symbol; otherwise the
         * connection is asked. Only a non-null DONE result is cached and returned, and anything
         * else clears the cache and yields null, so every handle returned here is DONE.
         */
        public static SymbolHandle acquire(String symbol, LookupConnection connection) {

        SymbolHandle sh = cached;
        if (  sh != null  ) {
            if (sh.getStatus() == OrderStatus.DONE) {
                if (sh.getSymbol().equals(symbol)) {
                    return cached;
                } else {
                    sh = (SymbolHandle) connection.lookup(keyFor(symbol));
                }
            } else {
                sh = (SymbolHandle) connection.lookup(keyFor(symbol));
            }
        } else {
            sh = (SymbolHandle) connection.lookup(keyFor(symbol));
        }
        if ((sh != null) && (sh.getStatus() == OrderStatus.DONE)) {
            cached = sh;
            return sh;
        } else {
            cached = null;
            return null;
        }

    }

    /**
     * Holds the per-exchange bid and ask entries; unlike the NYOB book, it is built on the
     * STANDARD feed and without a suffix.
     */
    private final DepthBook buffer;

    public EsignalNyseLevel1(String sym, int desiredLevels){
        super(DataOrderType.LEVEL1_NYSE, sym, desiredLevels);
        buffer = new DepthBook(sym, FeedType.STANDARD, DepthBook.depthHandler, desiredLevels);
    }

    @Override
    public String toString() {
       return "{" + this.getClass().getName() + " " + getSymbol() + "}";
    }

    /**
     * Most parameters are only traced; the book uses bid, ask, their sizes and exchanges, bitflag,
     * numdps and endOfBatch.
     */
    @Override
    public void onData2(
            String exchangeID,
            String txnexchid,
            String bidexchid,
            String askexchid,
            String formtexchid,
            int    openint,
            double bid,
            double ask,
            int    bidsize,
            int    asksize,
            double vwap,
            double open,
            double prev,
            double low,
            double high,
            int    tradevolume,
            double lastnewhi,
            double lastnewlo,
            int    tradesize,
            int    formatsize,
            long   lasttradetime,
            long   timestamp,
            long   srvtimesent,
            long   datetimemillis,
            int    clientlatency,
            int    trdtick, int bidtick, char cond, char optattrib, String goption,
            String expiry,
            double optstrike,
            double contsiz,
            double hidhi,
            double hilo,
            long extratime,
            long extrastamp,
            long bitflag,
            int numdps, boolean endOfBatch )
    {
         // The response is marked OK before any size scaling, trace or book change.
         setResponseStatus(OrderResponseStatus.OK);

        // Sizes are multiplied by 100 before tracing and posting, so a reported bid size of 7
        // enters the book as 700.
        bidsize *= 100;
        asksize *= 100;

        if (TraceSwitches.isBookDataTraced()) Log.trace("L1NYSE :: onData( SYMBOL:" + getSymbol() +

                                                   " bid:"    + bid +
                                                   " ask:"    + ask +
                                                   " bidsize:" + bidsize +
                                                   " asksize:" + asksize +

                                                   " bidexg:"  + bidexchid +
                                                   " askexg:"  + askexchid +

                                                   " flags:" + Bits.describeFlags(bitflag) +
                                                   " bitmask:" + StringUtils.toBitString(numdps) +
                                                   " end:"   + endOfBatch +
                                                   " ) " + this);

        // the bit mask tells which side was updated: 1 for the ask, 2 for the bid
        if (Bits.isBitSet(numdps, 1)) {

            UpdateType whichOp = DepthBook.NONE;

            // The checks run in order. A zero price ends as CLEAR because the later test overrides
            // the DELETE chosen here, a delete flag with a nonzero price gives DELETE, and
            // anything else is UPDATE. For example, ask 0 with no flag gives CLEAR, and ask 20.1
            // with the delete flag gives DELETE.
            if ((ask == 0.0) || (Bits.hasDeleteFlag(bitflag)) ) {
                whichOp = DepthBook.DELETE;
            } else {
                whichOp = DepthBook.UPDATE;
            }
            // check for a clear - sending it down on offer side
            if (ask == 0) {
                whichOp = DepthBook.CLEAR;
            }


            // The ask exchange ID serves as both the book key and the label, with timestamp 0.
            buffer.onAskUpdate(askexchid, askexchid, 0, ask, asksize, whichOp) ;

        }

        if (Bits.isBitSet(numdps, 2)) {

            UpdateType whichOp = DepthBook.NONE;

            // Same order as the ask side: a zero bid means CLEAR, a flagged nonzero bid means
            // DELETE, and otherwise UPDATE.
            if ((bid == 0.0) || (Bits.hasDeleteFlag(bitflag)) ) {
                whichOp = DepthBook.DELETE;
            } else {
                whichOp = DepthBook.UPDATE;
            }
            // check for a clear
            if (bid == 0) {
                whichOp = DepthBook.CLEAR;
            }
            buffer.onBidUpdate(bidexchid, bidexchid, 0, bid, bidsize, whichOp);
        
        }

        // Side changes from this callback and from earlier callbacks in the batch are applied
        // together in a single processUpdate pass when the batch ends.
        if (endOfBatch) {
            buffer.processUpdate(false);
        }

    }

    /**
     * Shared by every instance; it is only ever set to a DONE handle or to null.
     */
    private static SymbolHandle cached = null;

    @Override
    public int onSubscribe(LookupConnection connection) {

        // Pending updates are dropped before subscribing.
        buffer.clearUpdates();

        String failMessage = null;

        if (TraceSwitches.isBookCommandTraced()) {
            failMessage = " dbcAddDMSymbol( CONN.ID:" + connection.getConnectionId() +
                               " SYMBOL:" + getSymbol() + "=*" +
                               " FLAG:" + 1 +
                               " )";
            Log.debug("<<< " + failMessage);
        }

        // DONE is set before the command and kept even if it fails. Unlike the other requests, no
        // subscribed flag is set here.
        setStatus(OrderStatus.DONE);
        
        // The "=*" form is sent, so "IBM" becomes "IBM=*", with flag 1.
        int status = EsignalConnector.instance().dbcAddDMSymbol(  connection.getConnectionId(),
                                                                  getSymbol() + "=*",
                                                                  1 );
        if (status < 0) {
            if( failMessage == null)
                    failMessage =  " dbcAddDMSymbol( CONN.ID:" + connection.getConnectionId() +
                                   " SYMBOL:" + getSymbol() + "=*" +
                                   " FLAG:" + 1 +
                                   " )";
            if (TraceSwitches.isCommandFailureTraced()) {
                Log.error(LookupConnection.formatFailure(failMessage));
                Log.error(LookupConnection.describeError(status));
            }
        }
        
        return status;

    }


    @Override
    public int onUnsubscribe(LookupConnection connection) {

        if (cached != null) {
            if (cached.getSymbol().equals(getSymbol())) {
                cached = null;
            }
        }

        String failMessage = null;

        if (TraceSwitches.isBookCommandTraced()) {
            failMessage = "dbcDeleteDMSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + "=* )";
            Log.debug("<<< " + failMessage);
        }

        // Deletes the "=*" form first and then the plain symbol. Only the first status is checked,
        // logged and returned; the second call's result is discarded.
        int status = EsignalConnector.instance().dbcDeleteDMSymbol(connection.getConnectionId(), getSymbol() + "=*" );
        EsignalConnector.instance().dbcDeleteDMSymbol(connection.getConnectionId(), getSymbol() );
        if (status < 0) {

            if( failMessage == null)
                failMessage = "dbcDeleteDMSymbol( CONN.ID:" + connection.getConnectionId() + " SYMBOL:" + getSymbol() + "=* )";
            if (TraceSwitches.isCommandFailureTraced()) {
                Log.error(LookupConnection.formatFailure(failMessage));
                Log.error(LookupConnection.describeError(status));
            }

        }

        buffer.clearUpdates();
       
        return status;

    }


    /**
     * Synchronized; runs the FeedRequest reset before dropping this book's pending updates.
     */
    @Override
    public synchronized void reset() {
            super.reset();  
            buffer.clearUpdates();
    }
    

}
