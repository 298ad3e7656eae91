package bravania;

/**
 * Learns the answers to on-demand risk requests.
 */
public interface OdmTransporterObserverITF {
	void onResponseReady(long requestId, String response);

	void onRequestRejected(long requestId, String message);
}
