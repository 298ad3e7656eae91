/*
 * Builds the quote details settings section, stacking a column layout table, the display mode
 * chooser and a font chooser vertically. Loading only resyncs the display mode buttons from
 * config. Committing runs the base commit, applies the display mode and the font, and fires the
 * quote details config change only when the display mode changed. A SelectionSyncListener on the
 * table's list data lets items with field 2005 be refused.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigException;
import feature.configure.ConfigurationNode;
import feature.configure.FontConfigPanel;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.event.ListDataListener;

import jclient.ClientApp;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

import jcolumn.LayoutColumns;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class QuoteDetailsSectionPanel extends ConfigContainerPanel
{
	public QuoteDetailsSectionPanel(ConfigurationNode node)
	{
	  detailsPanel = new DisplayModePanel();
		fontChooser = new FontConfigPanel(FontType.QUOTE_DETAILS);

		// The listener must exist before the table so it can be attached right after the table is
		// built. It holds this panel so that it can reach the table.
		listener = new SelectionSyncListener(this);
		table = new LayoutColumnsPanel(node, LayoutColumns.QUOTE_DETAILS_PRIMARY, LayoutColumns.QUOTE_DETAILS_SECONDARY, getClientApp().getConfiguration().getPageSettings().getQuoteDetailsConfig(), SparseTableLayoutStyle.TICKER, getClientApp().getConfiguration().getPageSettings().getQuoteDetailsConfig().getLayout(), 100);
		table.setBorder(TagType.QUOTE_DETAILS_COLUMNS.createBorder());
		((LayoutColumnsPanel) table).addListDataListener(listener);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		addComponent(table);
		add(ComponentFactory.createGap());
		addComponent(detailsPanel);
		add(ComponentFactory.createGap());
		add(ComponentFactory.wrap(fontChooser, BorderLayout.NORTH));
	}

	@Override
	protected void loadValue()
	{
		detailsPanel.syncSelection();
	}

	@Override
	protected void commitValue(boolean apply) throws ConfigException
	{
		super.commitValue(apply);
		// applyMode writes the mode without firing, so the single fireChanged below covers it; a
		// font change on its own never fires this event.
		boolean changed = detailsPanel.applyMode();
		fontChooser.onOK();
		if (changed)
		{
			getClientApp().getConfiguration().getPageSettings().getQuoteDetailsConfig().fireChanged();
		}
	}

	/**
	 * This accessor and getTable below let SelectionSyncListener reach the app and the private
	 * table.
	 */
	protected static ClientApp getApp()
	{
		return getClientApp();
	}

	static ConfigContainerPanel getTable(QuoteDetailsSectionPanel panel)
	{
		return panel.table;
	}

	private final ListDataListener listener;

	private final FontConfigPanel fontChooser;

	private final DisplayModePanel detailsPanel;

	private final ConfigContainerPanel table;
}
