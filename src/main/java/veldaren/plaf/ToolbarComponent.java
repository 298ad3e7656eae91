package veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import veldaren.ComponentModel;

/**
 * A window's toolbar: its tools, the model that names the window, and the mouse listener that lets
 * the user move the window by dragging the bar.
 */
public class ToolbarComponent extends JPanel {

	private final ToolbarMouseListener mouseListener = new ToolbarMouseListener();
	private ComponentModel model;

	public ToolbarComponent() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		setOpaque(false);
		addMouseListener(mouseListener);
		addMouseMotionListener(mouseListener);
	}

	public ComponentModel getModel() {
		return model;
	}

	public void setModel(ComponentModel model) {
		this.model = model;
	}

	public ToolbarMouseListener getMouseListener() {
		return mouseListener;
	}
}
