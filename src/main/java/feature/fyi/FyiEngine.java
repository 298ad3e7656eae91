package feature.fyi;

import feature.fyi.lib.communication.CommandListener;
import feature.fyi.lib.communication.FyiConnection;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The FYI engine: its connection to the FYI server, through which it loads the notification
 * configurations, their disclaimers and delivery settings into its manager, and its connected and
 * configured states, whose changes the state signal tells.
 */
public class FyiEngine
{
    private static final Logger LOGGER = LogManager.getLogger("FYI");

    private final EngineDialogs dialogs;
    private final SignalVoid<Void> stateSignal;
    private final AtomicBoolean connectedState = new AtomicBoolean();
    private final AtomicBoolean configuredState = new AtomicBoolean();
    private final FyiConnection connection = new FyiConnection();
    private final ConnectionListener connectionListener = new ConnectionListener(this);
    private final FyiManager manager = new FyiManager(this);

    public FyiEngine(EngineDialogs dialogs, SignalVoid<Void> stateSignal)
    {
        this.dialogs = dialogs;
        this.stateSignal = stateSignal;
    }

    /** Connects, then asks for the configurations; their disclaimers and deliveries follow. */
    public void start()
    {
        connection.addConnectionListener(connectionListener);
        connection.connect();
        connectedState.set(connection.isConnected());
        stateSignal.fire();
        connection.requestConfigurations(new ConfigurationCallback(this,
                new ViewConnectionCallback(this, new DeliveryConfigCallback(this, null))));
    }

    public void stop()
    {
        connection.removeConnectionListener(connectionListener);
        connection.reset(new ResetCallback(this));
    }

    public FyiConnection getConnection()
    {
        return connection;
    }

    EngineDialogs getDialogs()
    {
        return dialogs;
    }

    static ClientApp getClient()
    {
        return ClientApp.getInstance();
    }

    static FyiManager getManager(FyiEngine owner)
    {
        return owner.manager;
    }

    /** The configurations are in: asks for the disclaimers, which report to communication. */
    static void loadDisclaimers(FyiEngine owner, CommandListener communication)
    {
        owner.configuredState.set(true);
        owner.stateSignal.fire();
        owner.connection.requestDisclaimers(new DisclaimerCallback(owner, communication));
    }

    static AtomicBoolean connectedState(FyiEngine owner)
    {
        return owner.connectedState;
    }

    static AtomicBoolean configuredState(FyiEngine owner)
    {
        return owner.configuredState;
    }

    static SignalVoid<Void> stateSignal(FyiEngine owner)
    {
        return owner.stateSignal;
    }

    static Logger getLogger()
    {
        return LOGGER;
    }

    static void log(String text)
    {
        LOGGER.info(text);
    }

    static void log(String text, String detail)
    {
        LOGGER.info(text + ": " + detail);
    }

    static void logInfo(String text)
    {
        LOGGER.info(text);
    }

    static void logWarning(String text)
    {
        LOGGER.warn(text);
    }

    /** The switches of the FYI views' normal paths: the primary one set, the secondary one clear. */
    private static int primaryFlag = 1;
    private static int secondaryFlag;

    static int primaryFlag()
    {
        return primaryFlag;
    }

    static int secondaryFlag()
    {
        return secondaryFlag;
    }
}
