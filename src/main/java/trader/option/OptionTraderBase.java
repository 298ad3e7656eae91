package trader.option;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.table.TableModel;

import belvalio.OptionTraderContent;

import feature.derivatives.DerivativeRequest;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.action.ActionCommand;
import trader.common.data.ContentValue;
import trader.configuration.data.TraderConfig;
import trader.option.data.OptionData;
import trader.option.gui.ContentTable;
import trader.option.gui.OptionChainModel;
import trader.option.gui.TraderViewBase;
import trader.option.logic.OptionLogic;
import trader.option.logic.TableView;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.TraverseContext;

/**
 * An option trader window's page over the contracts of its content: initialize makes its data,
 * logic, table and view (each by a subclass), load starts the logic, and the title goes to the
 * window it is placed in.
 */
public abstract class OptionTraderBase implements OptionContext {
	private final List<Instrument2> instruments;
	private final TabEvent tab;
	private final OptionTraderContent content;
	private final TabPlacement placement;
	private final OptionChainModel tableModel = new OptionChainModel();
	/** The table of the page's contracts; its content puts the contracts found into the table. */
	protected ContentTable contentTable;
	private OptionData data;
	private OptionLogic logic;
	private TableView tableView;
	private TraderViewBase view;

	protected OptionTraderBase(List<Instrument2> list, TabEvent tab, OptionTraderContent content, TabPlacement placement) {
		this.instruments = new ArrayList<Instrument2>(list);
		this.tab = tab;
		this.content = content;
		this.placement = placement;
	}

	protected OptionTraderBase(TabEvent tab, OptionTraderContent content, TabPlacement placement) {
		this(new ArrayList<Instrument2>(), tab, content, placement);
	}

	protected abstract OptionData createData(OptionTraderContent content);

	protected abstract OptionLogic createLogic();

	/** The scrolling view of the table, or null for a page that shows none. */
	protected abstract TableView createTableView();

	/** Makes the page's view, which makes itself the page's view as it is built. */
	protected abstract void createView();

	public abstract TraderConfig getTraderConfig();

	public abstract Layout getColumnLayout();

	public abstract boolean isSeriesMode();

	public abstract ActionCommand getAction(String key);

	public abstract JMenuItem createMenuItem(String key);

	public abstract AccountSearchListener createSearchListener(Container container, TraverseContext context);

	public abstract DerivativeRequest getDerivativeRequest();

	public abstract boolean hasDerivatives();

	public abstract Instrument2 getInstrument();

	public abstract void setValue(double value);

	public abstract double getValue();

	@Override
	public TraderConfig getSettings() {
		return getTraderConfig();
	}

	/** The application the page's window runs in. */
	public ClientApp getTabContext() {
		return ClientApp.getInstance();
	}

	public List<Instrument2> getInstruments() {
		return instruments;
	}

	public TabEvent getTab() {
		return tab;
	}

	public OptionTraderContent getContent() {
		return content;
	}

	public TabPlacement getPlacement() {
		return placement;
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	public ContentTable getContentTable() {
		return contentTable;
	}

	public OptionData getData() {
		return data;
	}

	public OptionLogic getLogic() {
		return logic;
	}

	public TableView getTableView() {
		return tableView;
	}

	public TraderViewBase getView() {
		return view;
	}

	public void setView(TraderViewBase view) {
		this.view = view;
	}

	public void initialize() {
		data = createData(content);
		logic = createLogic();
		contentTable = new ContentTable(tableModel, new TableContent());
		tableView = createTableView();
		createView();
	}

	/** Starts the logic once initialized. */
	public void load() {
		if (logic != null) {
			logic.start();
		}
	}

	/** The page shows again: its view is brought up to date. */
	public void onActivate() {
		if (view != null) {
			view.onUpdate();
		}
	}

	/** Shows the title on the window the page is placed in. */
	public void applyTitle(String title) {
		if (tab != null && title != null) {
			tab.setTitle(title);
		}
	}

	public void destroy() {
		if (logic != null) {
			logic.destroy();
		}
		if (data != null) {
			data.dispose();
		}
	}

	/** Puts the contracts found for the content into the table. */
	private class TableContent implements ContentValue {
		@Override
		public void onResolved(Instrument2[] contracts) {
			List<Instrument2> list = new ArrayList<Instrument2>();
			for (Instrument2 contract : contracts) {
				list.add(contract);
			}
			tableModel.setContracts(list);
		}
	}
}
