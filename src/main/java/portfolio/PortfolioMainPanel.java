package portfolio;

import javax.swing.JPanel;

import jclient.ModelPosition;
import jclient.Position;

/**
 * The portfolio tab's panel: it shows one of its pages (PortfolioPageType) at a time.
 */
public class PortfolioMainPanel extends JPanel
{
	private PortfolioPageType page = PortfolioPageType.PortfolioPage;
	private final ModelPopupMenu modelSetupMenu = new ModelPopupMenu(this, null, 0);
	private PortfolioPageModelsSupport$InvestmentType investmentType;
	private ModelPosition investmentModel;

	public void showPage(PortfolioPageType type)
	{
		if (page != type)
		{
			final PortfolioPageType old = page;
			page = type;
			firePropertyChange("page", old, type);
		}
	}

	public PortfolioPageType getPage()
	{
		return page;
	}

	/** The menu of the model setup page, which follows the selected row (see updateActionStates). */
	static ModelPopupMenu modelSetupMenu(PortfolioMainPanel panel)
	{
		return panel.modelSetupMenu;
	}

	/** The investments the model row can start, a bit (1 << ordinal) each; none for a placeholder row. */
	public int getPositionFlags(ModelPosition position)
	{
		int flags = 0;
		if (position != null && position.isValid())
		{
			for (PortfolioPageModelsSupport$InvestmentType type : ModelPopupMenu.TYPES)
			{
				flags |= ModelPopupMenu.flagOf(type);
			}
		}
		return flags;
	}

	/** Enables the model actions for the selected row: all of a model row's, none otherwise. */
	public void updateActionStates(Position selected)
	{
		ModelPosition model = selected instanceof ModelPosition ? (ModelPosition) selected : null;
		modelSetupMenu.setPosition(model, getPositionFlags(model));
	}

	/** Starts an investment of the type for the model: the reallocation page or the model setup page shows it. */
	public void startInvestment(PortfolioPageModelsSupport$InvestmentType type, ModelPosition model)
	{
		investmentType = type;
		investmentModel = model;
		firePropertyChange("investment", null, type);
		showPage(type == PortfolioPageModelsSupport$InvestmentType.Reallocate ? PortfolioPageType.ReAllocationPage : PortfolioPageType.ModelSetupPage);
	}

	public PortfolioPageModelsSupport$InvestmentType getInvestmentType()
	{
		return investmentType;
	}

	public ModelPosition getInvestmentModel()
	{
		return investmentModel;
	}
}
