package jconnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.ClientApp;
import jutils.Log;

/**
 * The connection helpers of a client: the application it serves, the thread that connection
 * events are handled on, and the FIX routing mode the connection asks for.
 */
public class Utils
{
	/** The system property that lists the services to start, separated by ','. */
	public static final String SERVICES_PROPERTY = "jconnection.services";

	/** Routing modes. */
	public static final String DIRECT_ROUTING = "DIRECT";
	public static final String COMPATIBLE_ROUTING = "COMPATIBLE";

	private static volatile Utils current;

	private final ClientApp context;
	private final ExecutorService executor = Executors.newSingleThreadExecutor( Utils::newThread);
	/** True while direct routing is allowed; read and set by name by the routing hotkey. */
	private boolean j = true;
	private volatile String fixRoutingMode = DIRECT_ROUTING;

	public Utils( ClientApp context)
	{
		this.context = context;
	}

	private static Thread newThread( Runnable task)
	{
		Thread thread = new Thread( task, "ConnectionEvents");
		thread.setDaemon( true);
		return thread;
	}

	public ClientApp getContext() { return context; }

	/** Makes the helpers the current ones. */
	public static void init( Utils owner)
	{
		current = owner;
	}

	public static Utils getCurrent() { return current; }

	/** The services named by SERVICES_PROPERTY, or null when it is not set. */
	public static String [] loadStrings()
	{
		String services = System.getProperty( SERVICES_PROPERTY);

		return services == null ? null : services.split( ",");
	}

	/** Runs the task on the connection event thread, one task after the other. */
	public void execute( Runnable task)
	{
		executor.execute( task);
	}

	public String getFixRoutingMode() { return fixRoutingMode; }

	/** Takes the routing mode from the direct routing flag. */
	private void r()
	{
		fixRoutingMode = j ? DIRECT_ROUTING : COMPATIBLE_ROUTING;
		Log.info( "FIX routing mode " + fixRoutingMode);
	}
}
