package bravania;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One on-demand risk request: its id, the path it goes to on the risk server, the method and
 * body, and its state.
 */
public class OnDemandQuery {
	private static final AtomicLong nextId = new AtomicLong(1);

	private final long queryId = nextId.getAndIncrement();
	private final String path;
	private final OdmRequestRegisterITF.HttpRequestMethod method;
	private final String body;
	private final AtomicReference<OdRiskServiceControlIf.RequestState> state =
			new AtomicReference<OdRiskServiceControlIf.RequestState>(OdRiskServiceControlIf.RequestState.Queued);

	public OnDemandQuery(String path, OdmRequestRegisterITF.HttpRequestMethod method, String body) {
		this.path = path;
		this.method = method;
		this.body = body;
	}

	public long getQueryID() {
		return queryId;
	}

	public String getPath() {
		return path;
	}

	public OdmRequestRegisterITF.HttpRequestMethod getMethod() {
		return method;
	}

	public String getBody() {
		return body;
	}

	public AtomicReference<OdRiskServiceControlIf.RequestState> getStateRef() {
		return state;
	}

	public boolean isCanceled() {
		return state.get() == OdRiskServiceControlIf.RequestState.Canceled;
	}

	@Override
	public String toString() {
		return "OnDemandQuery[" + queryId + " " + method + " " + path + " " + state.get() + "]";
	}
}
