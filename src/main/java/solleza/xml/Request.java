package solleza.xml;

import jconnection.service.ServiceRequest;

/**
 * A message to the historical data service: a query, or the cancel of one. Its id is the id the
 * answers name again; the service request says which connection it goes out on.
 */
public abstract class Request
{
	private final String id;
	private ServiceRequest request;

	protected Request(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public ServiceRequest getRequest()
	{
		return request;
	}

	public void setRequest(ServiceRequest request)
	{
		this.request = request;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + id + "]";
	}
}
