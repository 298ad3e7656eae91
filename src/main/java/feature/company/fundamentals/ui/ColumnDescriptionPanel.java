/*
 * Supplies the column-description variant of DescriptionPanel: its three panes and its scroll pane
 * all draw on the holder that OwnershipDataModel.getHolder returns for the owning model, and the
 * id prefix and style index feed the merge of the bottom and main documents.
 */
package feature.company.fundamentals.ui;

import javax.swing.JScrollPane;

import veldaren.wintab.WintabColorSchemaStyle;

import feature.description.DescriptionPane;

class ColumnDescriptionPanel extends DescriptionPanel
{
	/**
	 * Must be set before any create method runs, since each one passes it to
	 * OwnershipDataModel.getHolder.
	 */
	final OwnershipDataModel parent;

	public ColumnDescriptionPanel(OwnershipDataModel owner, jalrotor.models.Callback fontSource)
	{
		// assigned first because the super constructor already creates the panes
		parent = owner;
		super(fontSource);
	}

	@Override
	protected String getIdPrefix()
	{
		return "TableColumn_";
	}

	@Override
	protected int getStyleIndex()
	{
		return 7;
	}

	@Override
	protected DescriptionPane createTopPane()
	{
		return new DescriptionPane(OwnershipDataModel.getHolder(parent).getDocument(),
			ContentStyles.HEADER_STYLE);
	}

	@Override
	protected DescriptionPane createBottomPane()
	{
		return new DescriptionPane(OwnershipDataModel.getHolder(parent).getDocument());
	}

	@Override
	protected DescriptionPane createMainPane()
	{
		return new DescriptionPane(OwnershipDataModel.getHolder(parent).getDocument());
	}

	@Override
	protected JScrollPane createScrollPane(DescriptionPane mainPane)
	{
		return FundamentalsPanel.wrapScrolled(OwnershipDataModel.getHolder(parent), mainPane,
			WintabColorSchemaStyle.IBIS_BLACK, "Center");
	}
}
