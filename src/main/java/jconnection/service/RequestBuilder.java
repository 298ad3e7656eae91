package jconnection.service;

import jfix.SecurityType;

/**
 * What a service connection is looked up by: an exchange, the service id the exchange belongs to
 * (-1 for any), a security type and the mode of use.
 */
public class RequestBuilder
{
	private final String exchange;
	private final int serviceId;
	private final SecurityType type;
	private final ServiceMode mode;

	public RequestBuilder( String exchange, int serviceId, SecurityType type, ServiceMode mode)
	{
		this.exchange = exchange;
		this.serviceId = serviceId;
		this.type = type;
		this.mode = mode;
	}

	/** A lookup for any service id. */
	public RequestBuilder( String exchange, SecurityType type, ServiceMode mode)
	{
		this( exchange, -1, type, mode);
	}

	public String getExchange() { return exchange; }

	public int getServiceId() { return serviceId; }

	public SecurityType getType() { return type; }

	public ServiceMode getMode() { return mode; }

	@Override
	public String toString() { return exchange + "/" + serviceId + "/" + type + "/" + mode; }
}
