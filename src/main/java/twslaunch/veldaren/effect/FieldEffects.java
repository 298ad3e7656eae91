package twslaunch.veldaren.effect;

import javax.swing.JComponent;

/**
 * The effects of input fields: the focus ring.
 */
public final class FieldEffects {
	private FieldEffects() {
	}

	public static void install(JComponent field, FocusStyle style) {
		FocusEffect.install(field, style);
	}
}
