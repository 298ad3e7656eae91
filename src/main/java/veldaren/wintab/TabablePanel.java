package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.ClientApp;

import trader.configuration.data.TraderConfig;

/**
 * The panel of a tabable: it shows the tabable's content, either as the top level of its window
 * or inside another panel, in the background colour its subclass gives.
 */
public abstract class TabablePanel extends JPanel implements TabableComponent {

	private static final long serialVersionUID = 1L;

	private final Tabable tabable;
	private final boolean toplevel;

	protected TabablePanel(Tabable tabable, boolean toplevel) {
		super(new BorderLayout());
		this.tabable = tabable;
		this.toplevel = toplevel;
	}

	public Tabable getTabable() {
		return tabable;
	}

	/** True when the panel is the top level of its window, not nested in another panel. */
	public boolean isToplevel() {
		return toplevel;
	}

	protected static ClientApp getClient() {
		return ClientApp.instance();
	}

	protected Color getDefaultBackground() {
		return UIManager.getColor("Panel.background");
	}

	public Color getBackgroundColor() {
		return getDefaultBackground();
	}

	public PanelType getPanelType() {
		return PanelType.DEFAULT;
	}

	public abstract TraderConfig getTraderConfig();
}
