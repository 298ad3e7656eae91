package rallero;

import java.util.List;

import jconnection.service.ServiceMode;
import jconnection.service.ServiceRequest;

import jfix.SecurityType;

/**
 * A query that is routed by what it asks for: the exchanges of its contract (the first one that a
 * route serves takes it), the contract's security type, service mode and service id; its route
 * handler hears which connection it went out on.
 */
public interface IHmdsRoutingInfo extends HmdsQuery
{
	/** Hears the connection a query was routed to, and names who hears that connection's events. */
	interface RouteHandler
	{
		ConnectionEvents route(IHmdsRoutingInfo query, ServiceRequest connection);
	}

	RouteHandler getRouteHandler();

	List<String> getExchanges();

	SecurityType getSecurityType();

	ServiceMode getServiceMode();

	int getServiceId();
}
