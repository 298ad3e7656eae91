package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.RequestBuilder;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceSession;
import jconnection.service.ServiceType;

/**
 * The route table of the services: per service type its primary connection and the connection of
 * each exchange, the tasks that wait for a type's routes, and who hears each connection's events.
 */
public class ServiceRoutes
{
	private final Map<ServiceType, ServiceRequest> primaries = new HashMap<ServiceType, ServiceRequest>();
	private final Map<ServiceType, Map<String, ServiceRequest>> byExchange = new HashMap<ServiceType, Map<String, ServiceRequest>>();
	private final Map<ServiceType, List<Runnable>> waiting = new HashMap<ServiceType, List<Runnable>>();
	private final Map<ServiceRequest, List<ConnectionEvents>> registered = new HashMap<ServiceRequest, List<ConnectionEvents>>();

	public synchronized boolean hasRoutes(ServiceType type)
	{
		return primaries.containsKey(type);
	}

	public synchronized ServiceRequest getPrimary(ServiceType type)
	{
		return primaries.get(type);
	}

	/**
	 * The route table of a type arrives: its primary connection and the connection of each
	 * exchange. The tasks that waited for it run, in the order they came.
	 */
	public void setRoutes(ServiceType type, ServiceRequest primary, Map<String, ServiceRequest> exchanges)
	{
		List<Runnable> tasks;
		synchronized (this) {
			primaries.put(type, primary);
			byExchange.put(type, new LinkedHashMap<String, ServiceRequest>(exchanges));
			tasks = waiting.remove(type);
		}
		if (tasks != null) {
			for (Runnable task : tasks) {
				task.run();
			}
		}
	}

	/** Runs the task now if the type's routes are known, else once they are. */
	public void whenReady(Runnable task, ServiceType type)
	{
		synchronized (this) {
			if (!primaries.containsKey(type)) {
				List<Runnable> tasks = waiting.get(type);
				if (tasks == null) {
					tasks = new ArrayList<Runnable>();
					waiting.put(type, tasks);
				}
				tasks.add(task);
				return;
			}
		}
		task.run();
	}

	/** The sink hears the events of the connection from now on. */
	public synchronized void register(ServiceRequest con, ConnectionEvents sink)
	{
		List<ConnectionEvents> sinks = registered.get(con);
		if (sinks == null) {
			sinks = new ArrayList<ConnectionEvents>();
			registered.put(con, sinks);
		}
		if (!sinks.contains(sink)) {
			sinks.add(sink);
		}
	}

	public synchronized List<ConnectionEvents> getRegistered(ServiceRequest con)
	{
		List<ConnectionEvents> sinks = registered.get(con);
		return sinks == null ? new ArrayList<ConnectionEvents>() : new ArrayList<ConnectionEvents>(sinks);
	}

	/** The connection that serves the request's exchange, or with primary the primary; null if none. */
	public ServiceRequest findRoute(RequestBuilder request, boolean primary)
	{
		return findRoute(null, request, primary);
	}

	/** As findRoute, but never the connection of the bad session. */
	public synchronized ServiceRequest findRoute(ServiceSession bad, RequestBuilder request, boolean primary)
	{
		for (Map.Entry<ServiceType, Map<String, ServiceRequest>> e : byExchange.entrySet()) {
			ServiceRequest found = e.getValue().get(request.getExchange());
			if (found != null && (bad == null || !found.equals(bad.getFarm()))) {
				return found;
			}
		}
		if (primary) {
			for (Map.Entry<ServiceType, Map<String, ServiceRequest>> e : byExchange.entrySet()) {
				ServiceRequest found = primaries.get(e.getKey());
				if (found != null && (bad == null || !found.equals(bad.getFarm()))) {
					return found;
				}
			}
		}
		return null;
	}

	/** The connection that serves the request's exchange, never the bad session's; null if none. */
	public ServiceRequest resolve(ServiceSession bad, RequestBuilder request)
	{
		return findRoute(bad, request, false);
	}
}
