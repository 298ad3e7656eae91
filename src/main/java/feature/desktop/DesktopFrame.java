package feature.desktop;

import java.awt.Component;
import java.beans.PropertyVetoException;

import trader.tab.TabEvent;

/**
 * A window placed on a desktop: it shows one content (a tab book or a panel), can be iconified
 * and selected on its desktop, and, where allowed, detached into a window of its own.
 */
public interface DesktopFrame {
	/** The content shown in the frame. */
	Component getContent();

	/** The content as the frame's inner panel holds it; the same as getContent(). */
	Component content();

	DesktopPane getDesktop();

	/** The top window that holds the frame's desktop. */
	DesktopWindow getDesktopWindow();

	/** The tab book shown in the frame, or null for other content. */
	TabEvent getTab();

	boolean isDetachable();

	boolean isDetached();

	/** True when the frame draws the title itself, so toolbars need not show it. */
	boolean showsTitle();

	/** True when a component inside the frame owns the focus. */
	boolean hasFocusedChild();

	boolean isSelected();

	void setSelected(boolean selected) throws PropertyVetoException;

	void setIcon(boolean icon) throws PropertyVetoException;
}
