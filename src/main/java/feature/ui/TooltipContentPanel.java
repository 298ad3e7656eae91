package feature.ui;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A tooltip content panel whose components take the tooltip's look.
 */
public abstract class TooltipContentPanel extends ToolTipView {

	protected TooltipContentPanel(LayoutManager layout) {
		super(layout);
	}

	/** Gives a component of the content the tooltip's font and colors. */
	protected void installComponent(JComponent component) {
		component.setFont(UIManager.getFont("ToolTip.font"));
		component.setForeground(UIManager.getColor("ToolTip.foreground"));
		component.setBackground(UIManager.getColor("ToolTip.background"));
		component.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	}
}
