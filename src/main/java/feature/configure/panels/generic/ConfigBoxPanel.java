/*
 * Lays out configuration rows in a content panel that sits at the left of a horizontal row, with
 * optional trailing glue after it. Rows are registered through applyConfigTo before they are
 * added, so they join this panel's load and commit cycle. Every add call is routed into the
 * content panel.
 */
package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.ComponentFactory;

public class ConfigBoxPanel extends ConfigContainerPanel {

	private final JPanel contentPanel;
	/**
	 * Trailing filler in the row; when visible it takes the spare width, so the content panel
	 * keeps its preferred width at the left edge.
	 */
	private final Component glue;

	public ConfigBoxPanel() {
		this(true, false);
	}
	public ConfigBoxPanel(boolean setGlueVisible, boolean autoDelegate) {
		contentPanel = new BoxContentPanel(autoDelegate);
		JPanel rowPanel = new JPanel();
		rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));
		rowPanel.add(contentPanel);
		rowPanel.add(glue = Box.createHorizontalGlue());
		setGlueVisible(setGlueVisible);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		super.add(rowPanel);
	}
	public void setGlueVisible( boolean glueVisible ) {
		glue.setVisible(glueVisible);
	}

	@Override
	public void addChildPanel(ConfigContainerPanel panel) {
		// registered like a row, so the nested box loads and commits with this one
		super.applyConfigTo(panel);
		contentPanel.add(panel);
	}

	public void addRow(ConfigFieldPanel cs) {
		// A row is neither registered nor shown when there is no marker or the field has no UI.
		if ((ConfigPanel.getMarker() != null) && cs.supportsUi()) {
			super.applyConfigTo(cs);
			this.add(cs);
		}
	}
	
	public void addRowPair(ConfigFieldPanel cs1, ConfigFieldPanel cs2) {
		if (cs1.supportsUi() && cs2.supportsUi()) {
			super.applyConfigTo(cs1);
			super.applyConfigTo(cs2);
			// cs1 sits on top and cs2 goes underneath, shifted right by a spacer; both must
			// support UI or neither is added.
			JPanel rhsPairPanel = new JPanel();
			rhsPairPanel.setLayout(new BoxLayout(rhsPairPanel, BoxLayout.X_AXIS));
			rhsPairPanel.setOpaque(false);
			rhsPairPanel.add(ComponentFactory.createHorizontalSpacer());
			rhsPairPanel.add(cs2);
			JPanel rowPanel = new JPanel(new BorderLayout());
			rowPanel.setOpaque(false);
			rowPanel.add(cs1,BorderLayout.NORTH);
			rowPanel.add(rhsPairPanel,BorderLayout.SOUTH);
			this.add(rowPanel);
		}
	}

	public void setRowTooltip(ConfigFieldPanel rowPanel, String tooltipText) {
		if (rowPanel.supportsUi()) {
			addRow(rowPanel);
			rowPanel.getInput().setToolTipText(tooltipText);
		}
	}
	
	@Override
	public Component add(Component component) {
		// Sends every add, including those from addRow and addRowPair, into the content panel
		// rather than into this panel's own vertical layout.
		return contentPanel.add(component);
	}
	
	@Override
	public boolean supportsUi() {
		// A box with no registered children reports no UI, so a parent's onShow hides it.
		return !getChildren().isEmpty();
	}

}
