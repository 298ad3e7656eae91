package trader.tab;

import jclient.PositionModel;

import veldaren.sidecar.Sidecar;

/**
 * A sidecar that works on the positions of a position model: it may select and move their rows.
 * Whether a position in it may be rolled is set when it is made.
 */
public class PositionsSidecar extends Sidecar {

	private static final long serialVersionUID = 1L;

	private final PositionModel positionModel;
	private final boolean rolloverSupported;

	public PositionsSidecar(PositionModel positionModel, boolean rolloverSupported) {
		this.positionModel = positionModel;
		this.rolloverSupported = rolloverSupported;
	}

	public PositionModel getPositionModel() {
		return positionModel;
	}

	/** Whether a position of this sidecar may be rolled to another contract. */
	public boolean isRolloverSupported() {
		return rolloverSupported;
	}
}
