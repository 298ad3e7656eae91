package rallero.paced;

import solleza.xml.QueryResponse;

import jconnection.service.ServiceRequest;

/**
 * The manager's side of one wire query: its clients leave it, its responses come to it, and it
 * is cancelled on the wire once the last client left.
 */
interface QueryHandler
{
    ClientCallback removeClient(Object clientId);

    /**
     * @return the task that hands the response to the clients; run it without the manager's lock.
     */
    Runnable handleResponse(QueryResponse response, String responseXml, byte[] responseBytes, boolean isChain);

    void cancel(ServiceRequest request);
}
