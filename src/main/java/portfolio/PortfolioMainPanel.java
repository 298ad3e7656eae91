package portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.activitymonitor.ActivityMonitorWindow;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

import jclient.ClientApp;
import jclient.CustomTable;

import jclient.ModelPosition;
import jclient.Position;
import jclient.PositionModel;

import portfolio.view.PageHost;
import portfolio.view.PortfolioViewPanel;

/**
 * The portfolio tab's panel: it shows one of its pages (PortfolioPageType) at a time.
 */
public class PortfolioMainPanel extends JPanel implements PageHost
{
	private PortfolioPageType page = PortfolioPageType.PortfolioPage;
	private final ModelPopupMenu modelSetupMenu = new ModelPopupMenu(this, null, 0);
	private PortfolioPageModelsSupport$InvestmentType investmentType;
	private ModelPosition investmentModel;
	private PositionModel portfolio;
	private PageRequest pendingRequest;
	private String message;

	/** The page of the tools menu's portfolio window ("Portfolio" is the predefined tab's). */
	public static boolean isNamed(String name)
	{
		return "Positions".equals(name);
	}

	/**
	 * The portfolio window: the portfolio's panel over the positions of the IB portfolio, as the
	 * server's position and account updates bring them.
	 */
	public static ActivityMonitorWindow open(ClientApp app)
	{
		ActivityMonitorWindow window = new ActivityMonitorWindow(jalrotor.PortfolioType.IB.portfolio().getName());
		window.setContentPane(createPanel(new ActivityMonitorPortfolioTable(window)));
		window.setDefaultCloseOperation(ActivityMonitorWindow.DISPOSE_ON_CLOSE);
		window.setSize(900, 500);
		window.setVisible(true);
		return window;
	}

	/** The portfolio's toolbar (PortfolioViewPanel) above the positions of the monitor's table. */
	public static PortfolioMainPanel createPanel(ActivityMonitorPortfolioTable positions)
	{
		PortfolioMainPanel panel = new PortfolioMainPanel();
		panel.setPortfolio(positions);
		CustomTable table = positions.createTable();
		table.setAutoCreateColumnsFromModel(true); // the layout's columns
		table.createDefaultColumnsFromModel();
		PortfolioViewPanel view = new PortfolioViewPanel(panel);
		// the toolbar's filter narrows the rows to the contracts that match its text
		view.getFilterPanel().addPropertyChangeListener("filter", e -> {
			positions.setFilterText((String) e.getNewValue());
			positions.rebuild(false);
		});
		view.scheduleRefresh();
		panel.setLayout(new BorderLayout());
		panel.add(view, BorderLayout.NORTH);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		positions.rebuild(false);
		// a table built behind another tab queues its rebuild, which its first load once it shows runs
		table.addHierarchyListener(e -> {
			if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && table.isShowing())
			{
				positions.loadRows();
			}
		});
		return panel;
	}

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

	/** The page shown. */
	@Override
	public PortfolioPageType pageType()
	{
		return page;
	}

	/** The portfolio whose positions the pages show. */
	@Override
	public PositionModel portfolio()
	{
		return portfolio;
	}

	/** Shows the portfolio; the portfolio's listeners refresh the title that names its accounts. */
	public void setPortfolio(PositionModel portfolio)
	{
		this.portfolio = portfolio;
		if (jclient.ClientApp.getInstance() != null)
		{
			jclient.ClientApp.getInstance().portfolioEvents().fireTitleChanged();
		}
	}

	@Override
	public boolean isPending()
	{
		return pendingRequest != null;
	}

	/** Asks the page's table for the rows of the request (the "request" property); it is pending until the table completes it. */
	@Override
	public void request(PageRequest request)
	{
		pendingRequest = request;
		firePropertyChange("request", null, request);
	}

	/** The table has loaded the rows of the pending request. */
	public void requestCompleted(PositionModel table)
	{
		PageRequest request = pendingRequest;
		pendingRequest = null;
		if (request != null)
		{
			request.completed(table);
		}
	}

	/** Shows the message above the page (the "message" property); a notice is informative, else a warning. */
	@Override
	public void showMessage(String message, boolean notice)
	{
		final String old = this.message;
		this.message = message;
		firePropertyChange(notice ? "notice" : "message", old, message);
	}

	public String getMessage()
	{
		return message;
	}

	/** An investment started on the setup or reallocation page is not saved yet. */
	@Override
	public boolean hasUnsavedChanges()
	{
		return investmentType != null && (page == PortfolioPageType.ModelSetupPage || page == PortfolioPageType.ReAllocationPage);
	}
}
