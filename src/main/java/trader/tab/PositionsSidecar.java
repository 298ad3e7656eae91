package trader.tab;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import jclient.PositionModel;

import veldaren.sidecar.Sidecar;

/**
 * A sidecar that shows the positions of a position model, in the model's table. Whether a
 * position in it may be rolled is set when it is made.
 */
public class PositionsSidecar extends Sidecar {

	private static final long serialVersionUID = 1L;

	private final PositionModel positionModel;
	private final boolean rolloverSupported;

	public PositionsSidecar(PositionModel positionModel, boolean rolloverSupported) {
		this.positionModel = positionModel;
		this.rolloverSupported = rolloverSupported;
		if (positionModel.getTable() != null) {
			add(new JScrollPane(positionModel.getTable()), BorderLayout.CENTER);
		}
	}

	public PositionModel getPositionModel() {
		return positionModel;
	}

	/** Whether a position of this sidecar may be rolled to another contract. */
	public boolean isRolloverSupported() {
		return rolloverSupported;
	}
}
