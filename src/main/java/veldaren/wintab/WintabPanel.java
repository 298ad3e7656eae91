package veldaren.wintab;

import javax.swing.JPanel;

/**
 * The panel a wintab host shows, painted in the host's color scheme. destroy() empties it.
 */
public class WintabPanel extends JPanel {

	private final WintabHost wintabHost;

	public WintabPanel(WintabHost wintabHost, WintabColorSchemaStyle colorScheme) {
		this.wintabHost = wintabHost;
		if (colorScheme != null) {
			setBackground(colorScheme.background());
			setForeground(colorScheme.foreground());
			setOpaque(colorScheme != WintabColorSchemaStyle.TRANSPARENT);
		}
	}

	public WintabHost getWintabHost() {
		return wintabHost;
	}

	public void destroy() {
		removeAll();
	}
}
