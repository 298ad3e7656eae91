package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;

import feature.font.FontType;

/**
 * Flat, rounded button painted in its own colours: background, border, and the hover and pressed
 * colours of its model. A highlighted button and an open selector are marked on the button.
 */
public class StyledButton extends JButton {

	private final List<ActionListener> listenerList = new CopyOnWriteArrayList<ActionListener>();
	private final Selector selector = new Selector();
	private Color backgroundColor;
	private Color borderColor;

	public StyledButton(Action action, FontType fontType) {
		setModel(new Model());
		setAction(action);
		if (fontType != null) {
			setFont(fontType.font());
		}
		setContentAreaFilled(false);
		setFocusPainted(false);
		setRolloverEnabled(true);
		addActionListener(e -> {
			for (ActionListener l : listenerList) {
				l.actionPerformed(e);
			}
		});
	}

	/** The button's model; null while the button constructor still holds its default model. */
	@Override
	public Model getModel() {
		return super.getModel() instanceof Model ? (Model) super.getModel() : null;
	}

	/** Listeners told of each press, after the button's action. */
	public List<ActionListener> getListenerList() {
		return listenerList;
	}

	public Selector getSelector() {
		return selector;
	}

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
		repaint();
	}

	public void setBorderColor(Color color) {
		borderColor = color;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final Model m = getModel();
		Color fill = backgroundColor != null ? backgroundColor : getBackground();
		Color edge = borderColor;
		if (m.isPressed() && m.pressedFill != null) {
			fill = m.pressedFill;
			edge = m.pressedBorder;
		} else if ((m.isRollover() || m.highlighted) && m.hoverFill != null) {
			fill = m.hoverFill;
			edge = m.hoverBorder;
		}
		final int arc = Math.min(getHeight(), 10);
		g2.setColor(fill);
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
		if (edge != null) {
			g2.setColor(edge);
			g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
		}
		if (selector.open) {
			g2.setColor(getForeground());
			g2.fillOval(getWidth() - 8, 3, 5, 5);
		}
		g2.dispose();
		super.paintComponent(g);
	}

	/** Model of the button: its hover and pressed colours, its highlight, and actions run on each press. */
	public class Model extends DefaultButtonModel {
		private final List<Runnable> actions = new ArrayList<Runnable>();
		Color hoverFill;
		Color hoverBorder;
		Color pressedFill;
		Color pressedBorder;
		boolean highlighted;

		public void setHoverColors(Color fill, Color border) {
			hoverFill = fill;
			hoverBorder = border;
			repaint();
		}

		public void setPressedColors(Color fill, Color border) {
			pressedFill = fill;
			pressedBorder = border;
			repaint();
		}

		public void setHighlighted(boolean highlighted) {
			this.highlighted = highlighted;
			repaint();
		}

		public boolean isHighlighted() {
			return highlighted;
		}

		public void addAction(Runnable action) {
			actions.add(action);
		}

		@Override
		protected void fireActionPerformed(ActionEvent e) {
			super.fireActionPerformed(e);
			for (Runnable r : actions) {
				r.run();
			}
		}
	}

	/** Marks on the button whether the position it selects is open. */
	public class Selector {
		boolean open;

		public void setOpen(boolean open) {
			if (this.open != open) {
				this.open = open;
				repaint();
			}
		}

		public boolean isOpen() {
			return open;
		}
	}
}
