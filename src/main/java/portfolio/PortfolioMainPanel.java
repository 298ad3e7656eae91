package portfolio;

import javax.swing.JPanel;

/**
 * The portfolio tab's panel: it shows one of its pages (PortfolioPageType) at a time.
 */
public class PortfolioMainPanel extends JPanel
{
	private PortfolioPageType page = PortfolioPageType.PortfolioPage;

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
}
