package feature.greekportfolio;

/** Repaints a greek portfolio panel once its series changed. */
class RefreshRunnable implements Runnable
{
	private final GreekPortfolioPanel panel;

	RefreshRunnable(GreekPortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		panel.revalidate();
		panel.repaint();
	}
}
