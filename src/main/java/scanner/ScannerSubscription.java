package scanner;

import belvalio.ScannerContent;

import jclient.ClientApp;

import jutils.Log;

/**
 * A scan of one scanner content. Started, it waits at the session's scan manager for the scan's
 * responses under a request id of its own; each response hands its contracts to the listener.
 * A scan that is not refreshed automatically is complete with its first response. Subclasses
 * filter the contracts of a response and hear of the scan's end and errors.
 */
public class ScannerSubscription
{
	private final ScannerContent content;
	private final ScanListener listener;
	private volatile ScanParametersContext context = ScanParametersContext.Default;
	private volatile ScannerSession session;
	private volatile boolean finished;

	public ScannerSubscription(ScannerContent content) {
		this(content, null);
	}

	/** @param listener hears of the scan's start, contracts and end; null for none */
	public ScannerSubscription(ScannerContent content, ScanListener listener) {
		this.content = content;
		this.listener = listener;
	}

	/** No scan: what the scan manager names before any scan started. */
	public static final ScannerSubscription NONE = new ScannerSubscription(null);

	private volatile int id;

	/** The number of the scan's current run (its request id's), 0 before the start. */
	public int getId() {
		return id;
	}

	public ScannerContent content() {
		return content;
	}

	public ScanParametersContext getContext() {
		return context;
	}

	/** The context whose scanner parameters the scan reads. */
	public void setContext(ScanParametersContext context) {
		this.context = ScanParametersContext.notNull(context);
	}

	/** The scan's manager: the session's. */
	protected ScanManager manager() {
		return ClientApp.getInstance().getScannerModule().getScanManager();
	}

	/** The scanner parameters of the scan's context, EMPTY before they arrived. */
	public ScanParameterResponse getParameterResponse() {
		return manager().getScanParameters(context, null);
	}

	/** The current run, null before the start and after the end. */
	public ScannerSession getSession() {
		return session;
	}

	public boolean isFinished() {
		return finished;
	}

	/** Starts the scan: its responses come under a new request id. */
	public void start() {
		finished = false;
		id = manager().nextId();
		ScannerSession started = new ScannerSession("SCAN:" + id, content);
		session = started;
		manager().subscribe(started.getRequestId(), this);
		if (content != null) {
			manager().send(rallero.HmdsRequestType.SCANNER_SUBSCRIPTION, started.getRequestId(), content);
		}
		if (listener != null) {
			listener.onScanStart();
		}
	}

	/** A response of the scan. */
	void onScanData(ScanResponse response) {
		ScannerSession current = session;
		if (current == null || finished) {
			return;
		}
		Contracts contracts = processResponse(response);
		current.setContracts(contracts);
		if (listener != null && listener.resultHandler() != null) {
			listener.resultHandler().handle(response);
		}
		if (listener != null && contracts != null) {
			for (Contract contract : contracts) {
				listener.onScanResult(contract, response);
			}
		}
		if (content == null || !content.isAutoRefresh()) {
			onScanComplete(current);
		}
	}

	/** The contracts of the response that the scan shows; all of them here. */
	public Contracts processResponse(ScanResponse response) {
		return response.contracts();
	}

	/** The scan delivered its results. */
	public void onScanComplete(ScannerSession session) {
		finish();
	}

	public void onScanError(String message) {
		Log.warn("scan of " + (content == null ? null : content.getScanType()) + " failed: " + message);
		if (listener != null) {
			listener.onScanError(message);
		}
		finish();
	}

	/** Ends the scan: no more responses reach it. */
	public void finish() {
		if (!finished) {
			finished = true;
			unsubscribe();
			if (listener != null) {
				listener.onScanEnd();
			}
		}
	}

	/** Stops waiting for the scan's responses; the server ends the scan. */
	public void unsubscribe() {
		ScannerSession current = session;
		if (current != null && manager().isSubscribed(current.getRequestId())) {
			manager().unsubscribe(current.getRequestId());
			manager().send(rallero.HmdsRequestType.SCANNER_DESUBSCRIPTION, current.getRequestId(), null);
		}
	}

	/** Lets go of the scan's run. */
	public void release() {
		unsubscribe();
		session = null;
	}

	public void destroy() {
		finished = true;
		release();
	}
}
