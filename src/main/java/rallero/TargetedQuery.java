package rallero;

import jconnection.service.ServiceRequest;

/**
 * A query that names the connection it must go out on.
 */
public interface TargetedQuery extends HmdsQuery
{
	ServiceRequest getTarget();
}
