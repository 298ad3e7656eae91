package feature.optionchain.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarDecoration;

/**
 * Decorates a sidecar's content: a thin border in the theme's grid color frames it, and it is
 * laid out again.
 */
public class BorderDecoration implements SidecarDecoration {

	private final SidecarContent content;

	public BorderDecoration(SidecarContent content) {
		this.content = content;
	}

	@Override
	public void decorate() {
		if (content instanceof JComponent) {
			JComponent component = (JComponent) content;
			java.awt.Color color = ThemeColors.get("MosaicUIColors.gridColor");
			if (color != null) {
				component.setBorder(BorderFactory.createLineBorder(color));
			}
		}
		if (content instanceof Component) {
			((Component) content).revalidate();
		}
	}
}
