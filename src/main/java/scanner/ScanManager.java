package scanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.Log;

/**
 * Keeps the session's scanner parameters, one copy for each context that asks for them, and the
 * listeners that wait for them under a name; routes the responses of each running scan to its
 * subscription by the scan's request id.
 */
public class ScanManager implements jconnection.AccountMessageListener
{
	private final AtomicInteger ids = new AtomicInteger();
	private final Map<String, ScanListener> listeners = new ConcurrentHashMap<String, ScanListener>();
	private final Map<ScanParametersContext, ScanParameterResponse> parameters = new ConcurrentHashMap<ScanParametersContext, ScanParameterResponse>();
	private final List<ScanListener> waiting = new CopyOnWriteArrayList<ScanListener>();
	private final Map<String, ScannerSubscription> subscriptions = new ConcurrentHashMap<String, ScannerSubscription>();
	private volatile ScanParameterResponse latest = ScanParameterResponse.EMPTY;
	/** The contexts that the parameters requests on their way ask for, by request id. */
	private final Map<String, ScanParametersContext> asked = new ConcurrentHashMap<String, ScanParametersContext>();

	/** A new id for a request or a listener's name, unique in the session. */
	public int nextId() {
		return ids.incrementAndGet();
	}

	/** Registers the listener under the name: it hears of each scanner parameters of its context. */
	public void put(String name, ScanListener listener) {
		listeners.put(name, listener);
	}

	public void remove(String name) {
		listeners.remove(name);
	}

	/**
	 * The parameters of the context as far as they arrived, EMPTY before; the given listener hears
	 * of them once when they arrive later.
	 */
	public ScanParameterResponse getScanParameters(ScanParametersContext context, ScanListener listener) {
		ScanParameterResponse response = parameters.get(ScanParametersContext.notNull(context));
		if (response == null) {
			if (listener != null) {
				((CopyOnWriteArrayList<ScanListener>) waiting).addIfAbsent(listener);
			}
			return ScanParameterResponse.EMPTY;
		}
		return response;
	}

	/** The parameters that arrived last, for any context; EMPTY before any. */
	public ScanParameterResponse getLatestParameters() {
		return latest;
	}

	/** The parameters arrived for the context: kept, and told to the listeners of that context. */
	public void setScanParameters(ScanParametersContext context, ScanParameterResponse response) {
		ScanParametersContext key = ScanParametersContext.notNull(context);
		parameters.put(key, response);
		latest = response;
		List<ScanListener> told = new ArrayList<ScanListener>();
		for (ScanListener listener : waiting) {
			if (ScanParametersContext.notNull(listener.getContext()) == key) {
				waiting.remove(listener);
				told.add(listener);
			}
		}
		for (ScanListener listener : listeners.values()) {
			if (ScanParametersContext.notNull(listener.getContext()) == key && !told.contains(listener)) {
				told.add(listener);
			}
		}
		for (ScanListener listener : told) {
			listener.onScanParameters(response);
		}
	}

	/** Forgets the parameters that arrived: each context reads EMPTY until they arrive again. */
	public void resetParameters() {
		parameters.clear();
		latest = ScanParameterResponse.EMPTY;
	}

	/** Asks the server for the scanner parameters; false when the request could not be sent. */
	public boolean requestParameters() {
		return requestParameters(ScanParametersContext.Default, null);
	}

	/**
	 * Asks the server for the scanner parameters of the context; the given listener hears of them
	 * once when they arrive. False when the request could not be sent.
	 */
	public boolean requestParameters(ScanParametersContext context, ScanListener listener) {
		if (listener != null) {
			waiting.add(listener);
		}
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		ParametersRequest request = new ParametersRequest();
		asked.put(Integer.toString(request.getRequestId()), ScanParametersContext.notNull(context));
		return app != null && app.sendRequest(request);
	}

	/** The scanner service's answers: the parameters (6040=10001) and the results of the scans (10003). */
	@Override
	public boolean isAllowed(int messageType) {
		return messageType == rallero.HmdsRequestType.SCANNER_PARAMETERS.subType() || messageType == rallero.HmdsRequestType.SCANNER_SUBSCRIPTION.subType();
	}

	/** An answer of the scanner service, under the id of its request (6158), its XML in 6118 or its error in 58. */
	@Override
	public void onMessage(int messageType, jfix.SessionFixMessage message) {
		String requestId = message.getField(jfix.FixRequest.REQUEST_ID_TAG);
		if (messageType != rallero.HmdsRequestType.SCANNER_PARAMETERS.subType()) {
			if (message.getField(58) != null) {
				onScanError(requestId, message.getField(58));
			} else {
				onScanData(requestId, ScanMessageReader.readScan(message.getField(6118)));
			}
			return;
		}
		ScanParametersContext context = requestId == null ? null : asked.remove(requestId);
		setScanParameters(context, ScanMessageReader.readParameters(message.getField(6118)));
	}

	/** A scan request (6040=10003, the scan in the XML of 6118) or its cancel (10004), under the scan's request id. */
	static final class ScanRequest extends jfix.FixRequest
	{
		private final rallero.HmdsRequestType type;
		private final String id;
		private final belvalio.ScannerContent content;

		ScanRequest(rallero.HmdsRequestType type, String id, belvalio.ScannerContent content) {
			this.type = type;
			this.id = id;
			this.content = content;
		}

		@Override
		public void encode(StringBuffer sb) {
			jfix.FixWriter.appendField(sb, 35, "U");
			jfix.FixWriter.appendField(sb, 6040, type.subType());
			jfix.FixWriter.appendField(sb, REQUEST_ID_TAG, id);
			if (content != null) {
				jfix.FixWriter.appendField(sb, 6118, "<ScanSubscription><instrument>" + (content.getInstrument() == null ? "" : content.getInstrument().getCode())
						+ "</instrument><locationCode>" + content.getLocationKey() + "</locationCode><scanCode>" + content.getScanCode()
						+ "</scanCode><numberOfRows>" + content.getNumberOfRows() + "</numberOfRows></ScanSubscription>");
			}
		}
	}

	/** Sends the request of a scan, or its cancel; false when it could not be sent. */
	boolean send(rallero.HmdsRequestType type, String requestId, belvalio.ScannerContent content) {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		return app != null && app.sendRequest(new ScanRequest(type, requestId, content));
	}

	/**
	 * Hands the scanner parameters XML to the session as the answer of the parameters request
	 * (35=U of the scanner parameters sub-type, the XML in 6118), as if the server had sent it.
	 */
	public void sendXml(String xml) {
		StringBuffer sb = new StringBuffer();
		jfix.FixWriter.appendField(sb, 35, "U");
		jfix.FixWriter.appendField(sb, 6040, rallero.HmdsRequestType.SCANNER_PARAMETERS.subType());
		jfix.FixWriter.appendField(sb, 6118, xml);
		jclient.ClientApp.getInstance().processMessage(sb.toString());
	}

	/** The scanner parameters request: an HMDS message (35=U) of the scanner parameters sub-type. */
	static final class ParametersRequest extends jfix.FixRequest
	{
		@Override
		public void encode(StringBuffer sb) {
			jfix.FixWriter.appendField(sb, 35, "U");
			jfix.FixWriter.appendField(sb, 6040, rallero.HmdsRequestType.SCANNER_PARAMETERS.subType());
			jfix.FixWriter.appendField(sb, REQUEST_ID_TAG, getRequestId());
		}
	}

	void subscribe(String requestId, ScannerSubscription subscription) {
		subscriptions.put(requestId, subscription);
		current = subscription;
	}

	private volatile ScannerSubscription current = ScannerSubscription.NONE;

	/** The scan started last (NONE before any): the scanner the user works with now. */
	public ScannerSubscription currentScanner() {
		return current;
	}

	void unsubscribe(String requestId) {
		subscriptions.remove(requestId);
	}

	/** True while a scan of the request id runs. */
	public boolean isSubscribed(String requestId) {
		return requestId != null && subscriptions.containsKey(requestId);
	}

	/** A response of the scan of the request id; a request that no longer runs drops it. */
	public void onScanData(String requestId, ScanResponse response) {
		ScannerSubscription subscription = subscriptions.get(requestId);
		if (subscription == null) {
			Log.log("ScanManager: no scan runs for " + requestId);
			return;
		}
		subscription.onScanData(response);
	}

	/** The scan of the request id failed. */
	public void onScanError(String requestId, String message) {
		ScannerSubscription subscription = subscriptions.get(requestId);
		if (subscription != null) {
			subscription.onScanError(message);
		}
	}

	/** Writes the running scans and the listeners that wait for answers, for the diagnostics. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.writeLine("Scanner: " + subscriptions.size() + " running scans, " + listeners.size() + " listeners, " + waiting.size() + " waiting for parameters");
		for (Map.Entry<String, ScannerSubscription> entry : subscriptions.entrySet()) {
			writer.writeLine("  scan " + entry.getKey() + ": " + entry.getValue());
		}
	}

	/** The scan of the request id found no route (unresolved) or several: it fails. */
	public void onRouteResult(boolean unresolved, String requestId) {
		onScanError(requestId, unresolved ? "no route to the scanner service" : "several routes to the scanner service");
	}

	/** The scan of the request id stopped: its id is free again. */
	public void release(String requestId) {
		unsubscribe(requestId);
	}
}
