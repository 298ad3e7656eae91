package scanner.sidecar.vehicle.fields.selector;

import java.awt.FlowLayout;

/**
 * Lays out the parts of a row from the left, one after the other with no gap, going on to a new
 * row where the width runs out.
 */
public class FlowRowLayout extends FlowLayout {

	private static final long serialVersionUID = 1L;

	public FlowRowLayout() {
		super(FlowLayout.LEADING, 0, 0);
	}
}
