package twslaunch.veldaren.effect;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A ring in the focus colour around the component that has the focus: shown by
 * {@link #show}, taken away by {@link #hide}. Components with the shared focus listener installed
 * show it while they have the focus.
 */
public class FocusEffect {
	private static final String STYLE = "FocusEffect.style";
	private static final String SUPPRESS = "SUPPRESS_FOCUS_EFFECT";
	private static final FocusEffect shared = new FocusEffect();
	private static final FocusListener listener = new FocusListener() {
		@Override
		public void focusGained(FocusEvent e) {
			JComponent c = (JComponent) e.getComponent();
			if (!Boolean.TRUE.equals(c.getClientProperty(SUPPRESS))) {
				shared.show(c, (FocusStyle) c.getClientProperty(STYLE));
			}
		}

		@Override
		public void focusLost(FocusEvent e) {
			shared.hide();
		}
	};

	private JComponent target;
	private Border saved;

	/** The listener that shows the effect on the component that gains the focus. */
	public static FocusListener getFocusListener() {
		return listener;
	}

	/** Shows the effect, in that style (the default one when null), whenever c has the focus. */
	public static void install(JComponent c, FocusStyle style) {
		c.putClientProperty(STYLE, style);
		c.removeFocusListener(listener);
		c.addFocusListener(listener);
	}

	/** Rings c, taking the ring away from the component that had it. */
	public void show(JComponent c, FocusStyle style) {
		hide();
		FocusStyle s = style != null ? style : new FocusStyle(null);
		target = c;
		saved = c.getBorder();
		Border ring = BorderFactory.createLineBorder(s.getColor(), s.getThickness());
		c.setBorder(saved == null ? ring : BorderFactory.createCompoundBorder(ring, saved));
	}

	public void hide() {
		if (target != null) {
			target.setBorder(saved);
			target = null;
			saved = null;
		}
	}
}
