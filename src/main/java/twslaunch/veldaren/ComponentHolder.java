package twslaunch.veldaren;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that holds one component, filling it.
 */
public class ComponentHolder extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Component content;

	public ComponentHolder(Component content, boolean opaque) {
		super(new BorderLayout());
		this.content = content;
		setOpaque(opaque);
		add(content, BorderLayout.CENTER);
	}

	public Component getContent() {
		return content;
	}
}
