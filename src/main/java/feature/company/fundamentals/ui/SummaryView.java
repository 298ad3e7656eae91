package feature.company.fundamentals.ui;

import javax.swing.JScrollPane;

import feature.description.DescriptionPane;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The summary columns under the description (the company's officers): all panes are built over the
 * document of the owner's description text, like the header's column descriptions.
 */
class SummaryView extends DescriptionPanel
{
	final OwnershipDataModel parent;

	SummaryView(OwnershipDataModel owner, jalrotor.models.Callback<String> fontSource)
	{
		// assigned first because the super constructor already creates the panes
		parent = owner;
		super(fontSource);
	}

	@Override
	protected String getIdPrefix()
	{
		return "SummaryColumn_";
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
