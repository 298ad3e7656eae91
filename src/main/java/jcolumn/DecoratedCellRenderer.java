/*
 * Renders a table cell as a root panel holding a left field panel and a right-aligned field panel.
 * Labels are added to either side and take the host component's font and colors. Callers clear or
 * reset the fields, add labels or panels, and then lay out the cell. Color changes reach both
 * panels and every child already added. Tick dot state is stored by setTickDotState and applied by
 * renderTickDot, which inserts or removes a small label drawn by a TickDotLabelUI bound to this
 * renderer.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.layout.LineLayout;
import veldaren.layout.LineScaleAwareLayout;

import qmor.tickdot.TickDotIndicator;
import qmor.tickdot.TickDotLocation;

import feature.search.recorder.Recordable;

import trader.common.ComponentFactory;

import jutils.Log;

/**
 * A {@link DecoratedCell} implementation with left and right field
 * panels and tick dot rendering.
 */
public class DecoratedCellRenderer implements DecoratedCell, Recordable {

	public static final int PADDING = 5;
	public static final int GAP = 5;
	public static final int SPACING = 10;
	private final JPanel root, rightPanel, leftPanel;
	private final JComponent host;
	private final JLabel tickDotLabel;
	private TickDotLocation tickDotLocation = TickDotLocation.NONE;
	private Color tickDotColor;
	private TickDotIndicator tickDotPainter;

	/**
	 * Use this constructor, the host component is used to obtain default fonts
	 * and colors.
	 */
	public DecoratedCellRenderer(JComponent host) {
		this.host = host;
		root = new TooltipPanel(this);
		root.setLayout(new BorderLayout(0, 0));
		
		// createPanel is called from this constructor, so an override sees only the subclass
		// fields that were assigned before super() was called.
		leftPanel = createPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
		rightPanel = new JPanel();
		rightPanel.setLayout(new LineLayout(1, LineScaleAwareLayout.Type.REGULAR,
				LineScaleAwareLayout.Alignment.RIGHT));
		root.add(leftPanel, BorderLayout.WEST);
		root.add(rightPanel, BorderLayout.EAST);
		tickDotLabel = new JLabel();
		tickDotLabel.setUI(new TickDotLabelUI(this));
		// The tick dot label gets a fixed 10 by 10 minimum, preferred and actual size, so it
		// always takes up the same space.
		Dimension dims = new Dimension(10, 10);
		tickDotLabel.setMinimumSize(dims);
		tickDotLabel.setPreferredSize(dims);
		tickDotLabel.setSize(dims);
		tickDotLabel.setText(".");
	}

	/**
	 * Result is added to {@link #root}, so use this method to add any late
	 * binding elements to the panel.
	 * 
	 * @return the panel holding the left side fields.
	 */
	protected TooltipPanel createPanel() {
		return new TooltipPanel(this);
	}
	
	@Override
	public boolean hasCustomFields() {
		// The non-short-circuit | reads both counts, and the result is true if either side holds
		// any component, including an inserted tick dot label.
		return (leftPanel.getComponentCount() > 0)
				| (rightPanel.getComponentCount() > 0);
	}
	
	@Override
	public boolean hasTickDotState() {
		// A location other than NONE counts, and so does NONE with an active painter; this matches
		// the cases where renderTickDot shows the dot.
		return tickDotLocation != TickDotLocation.NONE ||
				(tickDotPainter != null && tickDotPainter.isActive());
	}

	/**
	 * Checks if this cell contains a duplicate of the host's text.
	 * 
	 * @return true, if a left side label has the same text.
	 */
	public boolean hasDuplicateText() {
		boolean result = false;
		// Only a JLabel host with non-empty text is compared, and any other host gives false.
		if (host instanceof JLabel &&
				Log.isNotEmpty(((JLabel)host).getText())) {
			String mainText = ((JLabel)host).getText();
			for (int i = 0; i < leftPanel.getComponentCount(); i++) {
				Component c = leftPanel.getComponent(i);
				if (c instanceof JLabel) {
					// Each label overwrites result and the loop stops at the first match, so the
					// method returns true only when some left label's text equals the host's text.
					result = mainText.equals(((JLabel)c).getText());
					if (result) {
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	public void setBorder(Border border) {
		if (root != null) {
			root.setBorder(border);
		}
	}

	@Override
	public void setText(String text) {
		// The text argument is ignored: the method only empties both field panels, and subclasses
		// such as attached-order renderers refill them.
		if (leftPanel != null) {
			leftPanel.removeAll();
		}
		if (rightPanel != null) {
			rightPanel.removeAll();
		}
	}
	
	@Override
	public void clear() {
		leftPanel.removeAll();
		rightPanel.removeAll();		
	}

	@Override
	public JLabel addText(String text, Icon icon, String tooltip,
			boolean leftSide) {
		// The text is placed to the left of its icon, and the tooltip is only stored on the label
		// as the iconTooltip client property.
		JLabel result = new JLabel(text, icon, JLabel.LEFT);
		result.setFont(host.getFont());
		result.setHorizontalTextPosition(JLabel.LEFT);
		result.putClientProperty("iconTooltip", tooltip);
		return attachLabel(result, leftSide);
	}

	@Override
	public JLabel addText(String text, Icon icon, String tooltip) {
		return addText(text, icon, tooltip, true);
	}

	@Override
	public JLabel addText(String text, Icon icon) {
		return addText(text, icon, null);
	}

	/**
	 * The shorter overloads default to no icon, no tooltip and the left side.
	 */
	@Override
	public JLabel addText(String text) {
		return addText(text, null);
	}

	/**
	 * Each label copies the host's colors at the moment it is attached; later changes reach it
	 * only through setForeground or setBackground.
	 */
	protected JLabel attachLabel(JLabel c, boolean left) {
		c.setForeground(host.getForeground());
		c.setBackground(host.getBackground());
		if (left) {
			leftPanel.add(c);
		} else {
			rightPanel.add(c);
		}
		return c;
	}

	/**
	 * Adds a panel to the left side, using the host's colors.
	 * 
	 * @param p
	 *            A panel to add.
	 */
	protected void attachPanel(JPanel p) {
		p.setForeground(host.getForeground());
		p.setBackground(host.getBackground());
		leftPanel.add(p);
	}

	@Override
	public void setForeground(Color foreground) {
		if (leftPanel != null) {
			leftPanel.setForeground(foreground);
			// Children that are already present are recolored too, while labels added later get
			// the host's colors from attachLabel.
			for (Component c : leftPanel.getComponents()) {
				c.setForeground(foreground);
			}
		}
		if (root != null) {
			root.setForeground(foreground);
		}
		if (rightPanel != null) {
			rightPanel.setForeground(foreground);
			for (Component c : rightPanel.getComponents()) {
				c.setForeground(foreground);
			}
		}
	}

	@Override
	public void setBackground(Color background) {
		if (leftPanel != null) {
			leftPanel.setBackground(background);
			for (Component c : leftPanel.getComponents()) {
				c.setBackground(background);
			}
		}
		if (root != null) {
			root.setBackground(background);
		}
		if (rightPanel != null) {
			rightPanel.setBackground(background);
			for (Component c : rightPanel.getComponents()) {
				c.setBackground(background);
			}
		}
	}

	@Override
	public String getText() {
		// Always returns null; the visible text is held in the field labels instead.
		return null;
	}

	@Override
	public int getComponentCount() {
		int result = 0;
		if (leftPanel != null) {
			result += leftPanel.getComponentCount();
		}
		if (rightPanel != null) {
			result += rightPanel.getComponentCount();
		}
		return result;
	}

	@Override
	public void doLayout() {
		if (root != null) {
			leftPanel.doLayout();
			rightPanel.doLayout();
			root.doLayout();
		}
	}

	@Override
	public JPanel panel() {
		return root;
	}

	@Override
	public void setBounds(Rectangle r) {
		root.setBounds(r);
	}

	@Override
	public Component[] getComponents() {
		Component[] lc = null, rc = null;
		if (leftPanel != null) {
			lc = leftPanel.getComponents();
		}
		if (rightPanel != null) {
			rc = rightPanel.getComponents();
		}
		// Left components come first, then right ones. For example, 2 left and 1 right give an
		// array of 3, with the right component at index 2.
		Component[] result = new Component[
			(lc == null ? 0 : lc.length) +
			(rc == null ? 0 : rc.length)];
		if (lc != null) {
			System.arraycopy(
					lc, 0, result, 0, lc.length);
		}
		if (rc != null) {
			System.arraycopy(
					rc, 0, result, lc == null ? 0 : lc.length,
					rc.length);
		}
		return result;
	}

	@Override
	public void addMouseListener(MouseListener l) {
		leftPanel.addMouseListener(l);
		rightPanel.addMouseListener(l);
	}

	@Override
	public void setTickDotState(Color c, TickDotLocation l, TickDotIndicator p) {
		tickDotColor = c;
		tickDotLocation = l;
		tickDotPainter = p;
	}

	@Override
	public void renderTickDot() {
		// NONE with an active painter falls through to LEFT and shows the dot, while NONE without
		// an active painter removes it.
		switch (tickDotLocation) {
		case NONE:
			if (tickDotPainter == null || !tickDotPainter.isActive()) {
				leftPanel.remove(tickDotLabel);
				break;
			}
		case LEFT:
			// Index 0 puts the dot before every left field; adding a child that is already present
			// moves it instead of duplicating it.
			leftPanel.add(tickDotLabel, 0);
			ComponentFactory.refresh(tickDotLabel);
			break;
		default:
			// Any other location is only logged and leaves the panels unchanged.
			Log.error("Unxpected state:" + tickDotLocation);
		}
	}
	
	/**
	 * These static accessors let same-package code read a given renderer's private tick dot color
	 * and location.
	 */
	static Color getTickDotColor(DecoratedCellRenderer renderer) {
		return renderer.tickDotColor;
	}
	
	static TickDotLocation getTickDotLocation(DecoratedCellRenderer renderer) {
		return renderer.tickDotLocation;
	}
}
