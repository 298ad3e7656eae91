package rallero;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import jconnection.service.ServiceRequest;

import jutils.CalendarWrapper;
import jutils.ChartDebugLog;
import jutils.ChartLogWriter.DebugArea;

import twslaunch.jconnection.DisconnectReason;
import twslaunch.jutils.ObjectChecks;

/**
 * Tracks the connect and disconnect events of a {@link ServiceRequest} and reports them to its handler.
 */
public class ConnectionTracker implements ConnectionEvents
{
    private static final long ZERO = 0;

	private final ServiceRequest connection;

    private final ConnectionHandler handler;

    /**
     * Zero while connected; otherwise it holds the time of the first disconnect since the last
     * connect.
     */
    private final AtomicLong connectedAt = new AtomicLong(ZERO);

    private final AtomicLong disconnectedAt = new AtomicLong(ZERO);

    private final String trackerName;
    
    /**
     * Construct the tracker for connection {@code ServiceRequest} and status {@code handler}.
     * @param connection The connection.
     * @param handler The status handler.
     */
    public ConnectionTracker(ServiceRequest connection, ConnectionHandler handler)
    {
        this.connection = connection;
        this.handler = handler;
        // The handler's hash, in hex, tells trackers on the same connection apart.
        this.trackerName = "connTracker:"+this.connection+"@"+ Integer.toHexString(this.handler.hashCode());
    }

    /**
     * @return True if currently connected.
     */
    public boolean isConnected()
    {
    	final boolean keepGoing = DeepLimits.getMode() == 0;    	
        long value = connectedAt.get();
        // In mode 0, zero means connected.
        return keepGoing ? value == ZERO : value != ZERO;
    }

    /**
     * @param timestamp The timestamp.
     * @return True if the last recorded disconnect happened after {@code timestamp}.
     */
    public boolean isDisconnectedBefore(long timestamp)
    {
        final boolean keepGoing = DeepLimits.getMode() == 0;
        long value = disconnectedAt.get();
        return keepGoing ? value > timestamp : value != timestamp;
    }

    @Override
    public void onConnected()
    {
        // Marks the tracker connected and reads the stored disconnect time in one step. Only the
        // first connect after a disconnect reaches the handler.
        long connTime  = connectedAt.getAndSet(ZERO);
        ChartDebugLog.logToChart(DebugArea.ROUTING, Level.INFO, this, "Connected", connTime);
        if (ObjectChecks.isNonZero(connTime))
        {
            handler.onConnected(connection, connTime); 
        }
    }

    @Override
    public void onIdle()
    {
    }

    @Override
    public void onDisconnected(DisconnectReason reason)
    {
        long now = CalendarWrapper.nowMillis(); 
        boolean keepGoing = DeepLimits.getDefaultMask() != 0;    	
        // Succeeds only for the first disconnect after a connect. In mode 0, later disconnects
        // keep the earlier time and are not reported.
        boolean reset = connectedAt.compareAndSet(ZERO, now);
        ChartDebugLog.logToChart(DebugArea.ROUTING, Level.INFO, this, "Disconnected", now, reset);
        if (keepGoing)
        {
            if (!reset)
            {
                return;
            }
            disconnectedAt.set(now);
        }
        handler.onDisconnected(connection, reason);
    }

    /**
     * Denote the tracker name.
     */
    @Override
    public String toString()
    {
        return trackerName;
    }
}
