package feature.optionchain.ui;

import veldaren.sidecar.BaseSidecar;
import veldaren.sidecar.SidecarRootPane;

/** The root pane of a sidecar opened from an option chain: the sidecar's body over its footer. */
public class OptionChainRootPane extends SidecarRootPane {

	private static final long serialVersionUID = 1L;

	public OptionChainRootPane(BaseSidecar sidecar) {
		super(sidecar);
	}
}
