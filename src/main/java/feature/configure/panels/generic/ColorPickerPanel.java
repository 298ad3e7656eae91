package feature.configure.panels.generic;

import feature.configure.data_holders.layout.ColorChooserFactory;
import feature.configure.data_holders.layout.ColorChooserPanel;
import feature.configure.data_holders.layout.LayoutKind;

import java.awt.Color;

/**
 * The colour field of a settings row: a sample with its colour buttons, laid out by kind.
 */
class ColorPickerPanel extends ColorChooserPanel {

	ColorPickerPanel(String label, Color foreground, Color background, boolean textEnabled, boolean backgroundEnabled,
			LayoutKind kind, ColorChooserFactory factory) {
		super(label, foreground, background, textEnabled, backgroundEnabled, kind != LayoutKind.DEFAULT || backgroundEnabled,
				factory != null ? factory : ColorChooserFactory.DEFAULT);
	}
}
