package veldaren.sidecar;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import feature.font.FontType;

/**
 * A panel of a sidecar, titled where it is a sidecar's content. It takes the font of its font
 * type as it is shown.
 */
public class SidecarPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final String title;

	public SidecarPanel(String title) {
		this.title = title;
		setOpaque(false);
	}

	public SidecarPanel(LayoutManager layout) {
		super(layout);
		this.title = null;
		setOpaque(false);
	}

	/** The title; subclasses whose title is computed override it, with protected access. */
	protected String getTitle() {
		return title;
	}

	/** The application the panel is shown in. */
	protected jclient.ClientApp getContext() {
		return jclient.ClientApp.instance();
	}

	/** The font type the panel is drawn in; subclasses give their sidecar's. */
	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		setFont(getFontType().font());
	}
}
