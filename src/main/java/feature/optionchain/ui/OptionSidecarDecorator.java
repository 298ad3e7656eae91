package feature.optionchain.ui;

import java.awt.Color;

import veldaren.sidecar.SidecarDecorator;
import veldaren.sidecar.SidecarDialog;

/**
 * Draws the frame of the option and order entry sidecars: a dark line around the content, the
 * colour of their white-on-black panels.
 */
public class OptionSidecarDecorator extends SidecarDecorator {

	private static final Color BORDER = new Color(0x505050);

	public OptionSidecarDecorator(SidecarDialog dialog) {
		super(dialog);
	}

	@Override
	protected Color getBorderColor() {
		return BORDER;
	}
}
