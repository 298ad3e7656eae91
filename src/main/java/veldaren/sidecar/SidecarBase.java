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

	/** The sidecar this page is shown in, or null while it is shown in none. */
	public Sidecar getSidecar() {
		return (Sidecar) SwingUtilities.getAncestorOfClass(Sidecar.class, this);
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

	/** Shows or hides the empty component, adding it to the page the first time. */
	protected void setEmptyVisible(boolean visible) {
		Component empty = getEmptyComponent();
		if (empty == null) {
			return;
		}
		if (visible && empty.getParent() != this) {
			add(empty);
		}
		empty.setVisible(visible);
		revalidate();
		repaint();
	}

	public Color getBackgroundColor() {
		return getBackground();
	}

	public abstract void buildContent();

	public void reset() {
		removeAll();
	}
}
