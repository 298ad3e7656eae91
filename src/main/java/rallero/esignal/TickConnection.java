/*
 * Tick-data connection whose connect step is a single tick request sent through the shared
 * EsignalConnector, and which counts as connected only if that request returns 0. It does not send
 * orders: sendOrder logs a warning and returns 0.
 */
package rallero.esignal;

import jutils.Log;

class TickConnection extends BaseConnection
{


    @Override
    public String getName()
    {
        return "Esignal_connection_tick";
    }

    @Override
    protected int getRequestType()
    {
        return 2;
    }

    public TickConnection()
    {
        super("TICK");
    }


    /**
     * Lets subclasses pass their own connection name; getName still returns the fixed text unless
     * it is overridden.
     */
    protected TickConnection(String name) {
        super(name);
    }

    @Override
    protected int sendOrder(final Order order)
    {
        Log.warning("Functionality is not implemented");
        return 0;
    }

    @Override
    protected void connect()
    {
        // A failed request leaves the connection unconnected, so a later connect tries again; an
        // already connected instance sends nothing.
        if(!isConnected() && sendTickRequest("SEGMENT=T") == 0)
            setConnected(true);
    }

    private int sendTickRequest(final String params)
    {
        final String command = "$TSDAYS";
        String debug_request = null;

        final long today = System.currentTimeMillis();

        if(EsignalSession.traceRequests())
        {
            debug_request = "dbcRequestTicDataEx( CONN.ID:"+getConnectionId()+
                    " SYMBOL:"+command+" START:"+today / 1000+" END:"+today / 1000+
                    " OPTIONS:"+params+" )";
            Log.debug("SEND OPTION COMMAND");
            Log.debug("<<< "+debug_request);
        }

        // Start and end are both the current time in whole seconds, narrowed to int: 5,250 ms
        // gives 5.
        final int res = EsignalConnector.instance().dbcRequestTicDataEx(getConnectionId(), command,
                (int)(today / 1000), (int)(today / 1000), params, -1, 0);

        if(res < 0 && EsignalSession.traceErrors())
        {
            // Reuses the traced request text when one was built; otherwise it builds the same text
            // for the error log.
            final String command_debug = (debug_request == null) ?
                    "dbcRequestTicDataEx( CONN.ID:"+getConnectionId()+
                            " SYMBOL:"+command+" START:"+today / 1000+" END:"+today / 1000+
                            " OPTIONS:"+params+" )"
                    :
                    debug_request;

            Log.error(Connection.failedRequestText(command_debug));
            Log.error(Connection.errorText(res));
        }

        return res;
    }

}
