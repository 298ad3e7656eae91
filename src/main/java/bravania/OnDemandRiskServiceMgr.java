package bravania;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.risknav.pfanalytics.PortfolioAnalyticsRequest;

/**
 * The on-demand risk service: asks the risk server for the analytics of portfolios, or for the
 * risk summary of the session, through the on-demand transport. The answer, or why there is none,
 * goes to the listener of the request.
 */
public class OnDemandRiskServiceMgr implements OdmTransporterObserverITF {
	static final String ANALYTICS_PATH = "portfolio/analytics";
	static final String SUMMARY_PATH = "risk/summary";

	/** Told the risk server's answer to one request. */
	public interface RiskListener {
		void onRiskReady(String response);

		void onRiskRejected(String message);
	}

	private final OdmRequestRegisterITF transport;
	private final Map<Long, RiskListener> listeners = new ConcurrentHashMap<Long, RiskListener>();

	public OnDemandRiskServiceMgr(OdmRequestRegisterITF transport) {
		this.transport = transport;
		transport.addObserver(this);
	}

	/**
	 * Asks for the analytics of the request's portfolios: body id, portfolios (comma separated),
	 * nav=true when the net asset value is asked for, date (yyyyMMdd) when one is given.
	 */
	public OdRiskServiceControlIf requestRisk(PortfolioAnalyticsRequest request, RiskListener listener) {
		StringBuilder body = new StringBuilder("id=").append(encode(request.getId()));
		body.append("&portfolios=").append(encode(String.join(",", request.getPortfolios())));
		if (request.isNav()) {
			body.append("&nav=true");
		}
		if (request.getDate() != null) {
			body.append("&date=").append(request.getDate().toYYYYMMDD());
		}
		return submit(new OnDemandQuery(ANALYTICS_PATH, OdmRequestRegisterITF.HttpRequestMethod.POST, body.toString()), listener);
	}

	/** Asks for the risk summary of the session's portfolios. */
	public OdRiskServiceControlIf requestRisk(RiskListener listener) {
		return submit(new OnDemandQuery(SUMMARY_PATH, OdmRequestRegisterITF.HttpRequestMethod.GET, null), listener);
	}

	private OdRiskServiceControlIf submit(OnDemandQuery query, RiskListener listener) {
		// kept before the query goes out, so that no answer can come first
		listeners.put(Long.valueOf(query.getQueryID()), listener);
		return transport.submitRequest(query);
	}

	@Override
	public void onResponseReady(long requestId, String response) {
		RiskListener listener = listeners.remove(Long.valueOf(requestId));
		if (listener != null) {
			listener.onRiskReady(response);
		}
	}

	@Override
	public void onRequestRejected(long requestId, String message) {
		RiskListener listener = listeners.remove(Long.valueOf(requestId));
		if (listener != null) {
			listener.onRiskRejected(message);
		}
	}

	private static String encode(String value) {
		return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
