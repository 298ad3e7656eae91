package app.talredor;

import com.ib.jolt.util.Holder.AtomicReferenceHolder;

import java.awt.Color;
import java.awt.Component;

/**
 * A colour picked in a settings panel; the panel is drawn again when it changes.
 */
final class ColorHolder extends AtomicReferenceHolder<Color> {

	private final Component panel;

	ColorHolder(Component panel, Color initial) {
		super(initial);
		this.panel = panel;
	}

	@Override
	public void set(Color value) {
		super.set(value);
		panel.repaint();
	}
}
