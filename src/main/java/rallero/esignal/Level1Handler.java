package rallero.esignal;

/**
 * A level 1 request: the bridge hands it each level 1 message of its symbol.
 */
interface Level1Handler
{
    void onData2(String exchangeID, String txnexchid, String bidexchid, String askexchid, String formtexchid,
            int openint, double bid, double ask, int bidsize, int asksize, double vwap, double open, double prev,
            double low, double high, int tradevolume, double lastnewhi, double lastnewlo, int tradesize,
            int formatsize, long lasttradetime, long timestamp, long srvtimesent, long datetimemillis,
            int clientlatency, int trdtick, int bidtick, char cond, char optattrib, String goption, String expiry,
            double optstrike, double contsiz, double hidhi, double hilo, long extratime, long extrastamp,
            long bitflag, int numdps, boolean end);
}
