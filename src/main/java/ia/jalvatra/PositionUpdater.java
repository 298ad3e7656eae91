package ia.jalvatra;

import bravania.OdRiskServiceControlIf;
import bravania.OdmRequestRegisterITF;
import bravania.OnDemandQuery;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * Sends the positions' sizes, prices and states to the risk server, one request each, through the
 * on-demand transport; the answers reach the transport's observers.
 */
public class PositionUpdater {
	static final String UPDATE_PATH = "position/update";
	static final String STATUS_PATH = "position/status";

	private final OdmRequestRegisterITF transport;

	public PositionUpdater(OdmRequestRegisterITF transport) {
		this.transport = transport;
	}

	/** Null values are left out of the request. */
	public OdRiskServiceControlIf updatePosition(ContractID contractId, Double size, String volatility, Double price,
			Currency currency) {
		StringBuilder body = new StringBuilder("conid=").append(contractId.getConid());
		append(body, "size", size);
		append(body, "vol", volatility);
		append(body, "price", price);
		append(body, "currency", currency);
		return transport.submitRequest(new OnDemandQuery(UPDATE_PATH, OdmRequestRegisterITF.HttpRequestMethod.POST, body.toString()));
	}

	public OdRiskServiceControlIf reportStatus(ContractID contractId, int code, String message) {
		StringBuilder body = new StringBuilder("conid=").append(contractId.getConid());
		append(body, "code", code);
		append(body, "message", message);
		return transport.submitRequest(new OnDemandQuery(STATUS_PATH, OdmRequestRegisterITF.HttpRequestMethod.POST, body.toString()));
	}

	private static void append(StringBuilder body, String name, Object value) {
		if (value != null) {
			body.append('&').append(name).append('=').append(java.net.URLEncoder.encode(value.toString(), java.nio.charset.StandardCharsets.UTF_8));
		}
	}
}
