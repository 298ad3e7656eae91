package feature.fx.matrix;

import javax.swing.JPanel;

/**
 * A view of the FX matrix inside the settings: it shows the config's values and writes its edits
 * back on OK.
 */
public abstract class FxMatrixView extends JPanel {

	/** Writes the view's edits into the config. */
	public abstract void onOk();

	/** Shows the config's values again after the config changed or finished loading. */
	public abstract void onConfigUpdated();
}
