package veldaren.sidecar;

import feature.desktop.DesktopContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A desktop container with a tool row at its top: panels shown in it hand their own buttons to the
 * container, which shows a button on the first toggle and takes it away on the next.
 */
public class ToolRowContainer extends DesktopContainer {

	private static final long serialVersionUID = 1L;

	/** The plain font of sidecar texts. */
	public static final Font DEFAULT_FONT = UIManager.getFont("Label.font") != null
			? UIManager.getFont("Label.font") : new Font(Font.DIALOG, Font.PLAIN, 12);

	private final JPanel toolRow = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	public ToolRowContainer() {
		toolRow.setOpaque(false);
		add(toolRow, BorderLayout.NORTH);
	}

	/** Shows the component in the tool row, or takes it away when it is already shown there. */
	public void toggleComponent(Component component) {
		if (component.getParent() == toolRow) {
			toolRow.remove(component);
		} else {
			toolRow.add(component);
		}
		toolRow.revalidate();
		toolRow.repaint();
	}
}
