package ia.jalvatra;

import bravania.OdmRequestRegisterITF;

/**
 * The risk server as the risk client reaches it: over the on-demand transport, which sends the
 * position updates.
 */
public class RiskPricingService {
	private final OdmRequestRegisterITF transport;
	private final PositionUpdater positionUpdater;

	public RiskPricingService(OdmRequestRegisterITF transport) {
		this.transport = transport;
		this.positionUpdater = new PositionUpdater(transport);
	}

	public OdmRequestRegisterITF getTransport() {
		return transport;
	}

	public PositionUpdater getPositionUpdater() {
		return positionUpdater;
	}
}
