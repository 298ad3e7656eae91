/*
 * Tracks a level 1 quote request for one symbol on a lookup connection. onSubscribe stamps the
 * request DONE and sends dbcAddDMSymbol with flag 3 through the shared EsignalConnector. The feed
 * then calls onData2, which traces the quote, records the reported currency for the symbol in
 * CurrencyRegistry and marks the request answered, unsubscribed and deleted. acquire finds an
 * existing request through the connection, using the bare symbol as the key. onUnsubscribe sends
 * no command and returns 0.
 */
package rallero.esignal;

import java.util.Date;

import jutils.Log;

class EsignalLevel1 extends FeedRequest implements Level1Handler
{
    
        /**
         * The lookup key is the symbol itself, unchanged, which is the same scheme
         * EsignalNyseLevel1 uses; the NYOB book appends a suffix instead.
         */
        public static Object keyFor(String removeId) {
            return removeId;
        }

        /**
         * Looks the request up by keyFor(symbol) and casts the result. No cache is kept here,
         * unlike the book handlers, so each call goes to the connection.
         */
        public static Level1Handler acquire(String symbol, LookupConnection connection) {
            return (Level1Handler) connection.lookup(keyFor(symbol));
        }

    public EsignalLevel1(String sym, int desiredLevels){
        super(DataOrderType.LEVEL1, sym, desiredLevels);
        // This request listens on two feed types, LEGACY and BASIC, given together in one array.
        setSubscriptions(new FeedType[]{FeedType.LEGACY, FeedType.BASIC});
    }

    @Override
    public String toString() {
       return "{" + super.toString() + " " + getSymbol() + "}";
    }

    /**
     * Handles a quote callback and is synchronized on this request. Apart from the trace, only
     * goption and the request's own symbol are used.
     */
    @Override
    public synchronized void onData2(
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
           int    trdtick, int bidtick,
           char cond, char optattrib, String goption,
           String expiry,
           double optstrike,
           double contsiz,
           double hidhi,
           double hilo,
           long extratime,
           long extrastamp,
           long bitflag,
           int numdps, boolean end
            ) {
            
            // The long trace string, including four Date objects built from the millisecond times,
            // is assembled only when level 1 data tracing is switched on.
            if (TraceSwitches.isLevel1DataTraced()) Log.trace("SL1TOS :: onData( SYMBOL:" + getSymbol() +

                                                   " time(upd):" + new Date(lasttradetime) +
                                                   " time(chg):" + new Date(timestamp) +
                                                   " time(data):" + new Date(srvtimesent) +
                                                   " time(formt):" + new Date(datetimemillis) +
                                                   " last:" + lastnewhi +
                                                   " lastsize:" + tradesize +
                                                   " formt:" + lastnewlo +
                                                   " formtsize:" + formatsize+
                                                   " volume:" + tradevolume +
                                                   " bidprice:" + bid +
                                                   " bidsize:" + bidsize +
                                                   " askprice:" + ask +
                                                   " asksize:" + asksize +
                                                   " vwap:" + vwap +
                                                   " listexg:" + exchangeID +
                                                   " tradeexg:" + txnexchid +
                                                   " bidexg:" + bidexchid +
                                                   " askexg:" + askexchid +
                                                   " formtexg:" + formtexchid +
                                                   " openinter:" + openint +
                                                   " open:" + open +
                                                   " prev:" + prev +
                                                   " low:" + low +
                                                   " high:" + high  +
                                                   " tick:" + TickFormat.formatTick(trdtick) +
                                                   " tradetick:" + TickFormat.formatTick(trdtick) +
                                                   " bidtick:" + TickFormat.formatTick(bidtick) +
                                                   " cat:'" + cond +
                                                   "' subcat:'" + optattrib +
                                                   "' curr:" + goption +

                                                   " flags:" + Bits.describeFlags(bitflag) +

                                                   " ) " + this);
        // One callback completes the request. It is marked answered, taken out of the subscribed
        // state and flagged deleted, in that order, before the currency is stored.
        setResponseStatus(OrderResponseStatus.OK);
        setSubscribed(false);
        setDeleted(true);

        // goption is recorded as the symbol's currency; for example, symbol IBM with goption USD
        // stores USD under IBM.
        CurrencyRegistry.getInstance().put(getSymbol(), goption);

    }

    /**
     * Issues the add-symbol command. The failure text is built only when command tracing is on or
     * when the call fails, and the traced text is reused for the error log rather than rebuilt.
     */
    @Override
    public int onSubscribe(LookupConnection connection) {

        String failMessage = null;

        if (TraceSwitches.isLevel1CommandTraced()) {
            failMessage = "dbcAddDMSymbol( CONN.ID:" + connection.getConnectionId() +
                               " SYMBOL:" + getSymbol() +
                               " FLAG:" + 3 + " )";
            Log.debug("<<< " + failMessage);
        }
        // Status is set to DONE before the command is sent and is left at DONE even when the call
        // fails.
        setStatus(OrderStatus.DONE);
        int status =  EsignalConnector.instance().dbcAddDMSymbol(  connection.getConnectionId(),
                                                                  getSymbol(),
                                                                  3 );
        // The request is marked subscribed whatever the status, including negative ones.
        setSubscribed(true);
        // A negative status is treated as failure. Errors are logged only if failure tracing is
        // on, and the status is returned unchanged in every case.
        if (status < 0) {
            if( failMessage == null)
                failMessage = "dbcAddDMSymbol( CONN.ID:" + connection.getConnectionId() +
                               " SYMBOL:" + getSymbol() +
                               " FLAG:" + 3 + " )";
            if (TraceSwitches.isCommandFailureTraced()) {
                Log.error(LookupConnection.formatFailure(failMessage));
                Log.error(LookupConnection.describeError(status));
            }
        }
        
        return status;

      }


    /**
     * Sends no delete command, leaves the request's flags untouched and always returns 0.
     */
    @Override
    public int onUnsubscribe(LookupConnection connection) {

        return 0;

    }


}
