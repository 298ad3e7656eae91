package rallero;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;

import jconnection.Utils;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceType;

import jfix.SessionFixMessage;
import jfix.FixWriter;

import solleza.xml.CancelQuery;
import solleza.xml.HmdsMessage;
import solleza.xml.Query;
import solleza.xml.Request;

import twslaunch.jconnection.ConnectionState;
import twslaunch.jconnection.ServerConnection;

/**
 * A service of the historical data farm: its route table, an entry for each connection it sends
 * on (a connection is up while the session's connection to the server is), the listeners of its
 * connections, and how a query goes out: as a 35=W with the query's id (6158), contract (6008, 55)
 * and kind of data (6117), as QueryClient sends it.
 */
public abstract class BaseHmdsService
{
	private final ServiceType serviceType;
	private final ServiceRoutes serviceManager = new ServiceRoutes();
	private final ListenerRegistry listenerRegistry = new ListenerRegistry(Utils.getCurrent());
	private final Map<ServiceRequest, ConnectionEntry> entries = new LinkedHashMap<ServiceRequest, ConnectionEntry>();

	protected BaseHmdsService(ServiceType serviceType)
	{
		this.serviceType = serviceType;
	}

	public ServiceType getServiceType()
	{
		return serviceType;
	}

	protected ClientApp getApp()
	{
		return ClientApp.getInstance();
	}

	public ServiceRoutes getServiceManager()
	{
		return serviceManager;
	}

	public ListenerRegistry getListenerRegistry()
	{
		return listenerRegistry;
	}

	public abstract void stop();

	public abstract AllServiceStatus getServiceStatus();

	abstract void onShutdown();

	/** The entry of the connection, made unconnected on first use. */
	synchronized ConnectionEntry entryFor(ServiceRequest con)
	{
		ConnectionEntry entry = entries.get(con);
		if (entry == null) {
			entry = new ConnectionEntry(con, this::isServerConnected);
			entries.put(con, entry);
		}
		return entry;
	}

	/** The entries of the connections this service used, in the order it first used them. */
	synchronized List<ConnectionEntry> getConnectionEntries()
	{
		return new ArrayList<ConnectionEntry>(entries.values());
	}

	private boolean isServerConnected()
	{
		ClientApp app = getApp();
		ServerConnection server = app == null ? null : app.lookup(ServerConnection.class);
		return server != null && server.isConnected();
	}

	/** A connection came up or went down: its entry follows it. */
	void onConnectionChanged(ServiceRequest con, boolean connected, ConnectionState state)
	{
		entryFor(con).setConnected(connected);
	}

	/**
	 * Sends a message of the service on the connection: each history query of it as a 35=W; a
	 * cancel stops the answers of its query from being taken.
	 */
	void send(ServiceRequest con, Query message)
	{
		HmdsQuery[] parts = message instanceof HmdsMessage ? ((HmdsMessage) message).getParts() : new HmdsQuery[] { (HmdsQuery) message };
		for (HmdsQuery part : parts) {
			if (part instanceof Request) {
				((Request) part).setRequest(con);
			}
			if (part instanceof CancelQuery) {
				getApp().getQueryService().unroute(part.getId());
			} else if (part instanceof Query) {
				Query query = (Query) part;
				StringBuilder sb = new StringBuilder();
				FixWriter.appendField(sb, 35, "W"); // $NON-NLS-1$
				FixWriter.appendField(sb, 6158, query.getId());
				if (query.getContract() != null) {
					FixWriter.appendField(sb, 6008, Integer.toString(query.getContract().getConid()));
					FixWriter.appendField(sb, 55, query.getContract().getSymbol());
				}
				if (query.getDataType() != null) {
					FixWriter.appendField(sb, 6117, query.getDataType().toString());
				}
				getApp().submitMessage(new SessionFixMessage(sb.toString()));
			}
		}
	}
}
