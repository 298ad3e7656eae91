package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.font.FontType;

/**
 * A page of a sidecar: it has a title, builds its content when shown and clears it on reset. The
 * sidecar around it asks it for its title component, its button panel (none by default) and the
 * component shown while it has nothing to show (none by default).
 */
public abstract class SidecarBase extends JPanel {

	private static final long serialVersionUID = 1L;

	private final String title;

	protected SidecarBase(String title) {
		this.title = title;
		setOpaque(false);
	}

	public String getTitle() {
		return title;
	}

	/** What drives the sidecar this page is shown in (its view), or null while it is shown in none. */
	public SidecarView getSidecar() {
		Sidecar sidecar = (Sidecar) SwingUtilities.getAncestorOfClass(Sidecar.class, this);
		return sidecar == null ? null : sidecar.getController();
	}

	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	public Component getTitleComponent() {
		return createTitle(title, getFontType());
	}

	protected Component createTitle(String text, FontType fontType) {
		JLabel label = new JLabel(text);
		label.setFont(fontType.font());
		return label;
	}

	/** The buttons shown under the page, or null for none. */
	public Component createButtonPanel() {
		return null;
	}

	/** The component shown while the page has nothing to show, or null for none. */
	public Component getEmptyComponent() {
		return null;
	}

	public Color getBackgroundColor() {
		return getBackground();
	}

	public abstract void buildContent();

	public void reset() {
		removeAll();
	}
}
