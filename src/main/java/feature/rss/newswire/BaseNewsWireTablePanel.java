package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JPanel;

import belvalio.IContentProvider;

import feature.rss.NewsItem;

import jtable.basic.BranchFlags;
import jtable.basic.LockableScrollPane;

import jutils.thread.EdtThrottle;

import trader.common.cheatsheet.ClientPanel;
import trader.tab.Tab;
import veldaren.wintab.grid.WintabViewMode;

/**
 * A panel of news in a table, in a scroll pane whose view the table can lock. Changes of the
 * table's rows lay it out again after a short delay (later while the user holds the mouse on it),
 * and inserted rows scroll it back to the top unless its view is locked.
 */
public class BaseNewsWireTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final int REFRESH_DELAY = 100;
	private static final int DEFERRED_DELAY = 500;

	private final BranchFlags<NewsItem> tableModel;
	private final Tab tab;
	private final boolean topNews;
	private final WintabViewMode viewMode;
	private final AtomicBoolean busy = new AtomicBoolean();
	private final EdtThrottle refresh = EdtThrottle.create(REFRESH_DELAY, () -> refreshLayout(this));
	private final EdtThrottle deferredRefresh = EdtThrottle.create(DEFERRED_DELAY, this::refreshWhenIdle);
	private final EdtThrottle insertRefresh = EdtThrottle.create(REFRESH_DELAY, new ScrollResetTask(this));
	private BaseNewsWireTablePanel$NewsTable<NewsItem> table;
	private LockableScrollPane scrollPane;

	public BaseNewsWireTablePanel(BranchFlags<NewsItem> tableModel, IContentProvider customizer, Tab tab, boolean topNews,
			WintabViewMode viewMode) {
		super(new BorderLayout());
		this.tableModel = tableModel;
		this.tab = tab;
		this.topNews = topNews;
		this.viewMode = viewMode;
		table = new BaseNewsWireTablePanel$NewsTable<NewsItem>(this, tableModel, tableModel.getColumns().getColumnModel(),
				customizer, "News", null, null);
		scrollPane = new LockableScrollPane(table);
		scrollPane.addMouseWheelListener(new ToolTipWheelListener(this));
		add(scrollPane, BorderLayout.CENTER);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				busy.set(true);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				busy.set(false);
			}
		});
		tableModel.addTableModelListener(new TableModelChangeListener(this));
		BaseNewsWireTablePanel$NewsTable._access$1400(table);
	}

	/** The deferred refresh waits until the user lets go of the table. */
	private void refreshWhenIdle() {
		if (busy.get()) {
			deferredRefresh.schedule();
		} else {
			refreshLayout(this);
		}
	}

	/** Stops the refreshes and the table's listening, when the panel closes. */
	public void destroy() {
		refresh.destroy();
		deferredRefresh.destroy();
		insertRefresh.destroy();
		table.destroy();
	}

	static AtomicBoolean getBusyFlag(BaseNewsWireTablePanel panel) {
		return panel.busy;
	}

	static EdtThrottle getRefresh(BaseNewsWireTablePanel panel) {
		return panel.refresh;
	}

	static EdtThrottle getDeferredRefresh(BaseNewsWireTablePanel panel) {
		return panel.deferredRefresh;
	}

	static EdtThrottle getInsertRefresh(BaseNewsWireTablePanel panel) {
		return panel.insertRefresh;
	}

	static LockableScrollPane getScrollPane(BaseNewsWireTablePanel panel) {
		return panel.scrollPane;
	}

	static BaseNewsWireTablePanel$NewsTable getTable(BaseNewsWireTablePanel panel) {
		return panel.table;
	}

	static BranchFlags<NewsItem> getTableModel(BaseNewsWireTablePanel panel) {
		return panel.tableModel;
	}

	static Tab getTab(BaseNewsWireTablePanel panel) {
		return panel.tab;
	}

	static WintabViewMode getViewMode(BaseNewsWireTablePanel panel) {
		return panel.viewMode;
	}

	/** Compact views show whole rows only. */
	static boolean isRowAligned(BaseNewsWireTablePanel panel) {
		return panel.viewMode == WintabViewMode.COMPACT;
	}

	static boolean isTopNews(BaseNewsWireTablePanel panel) {
		return panel.topNews;
	}

	/** Fits the columns to the table's rows and lays the panel out again; nothing before the panel holds its table. */
	static void refreshLayout(BaseNewsWireTablePanel panel) {
		if (panel.table == null) {
			return;
		}
		BaseNewsWireTablePanel$NewsTable._access$1500(panel.table);
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Shows the cheat sheet over the window (over the tab's book when there is no window); the
	 * callback runs when it is closed.
	 */
	static void showCheatSheet(ClientPanel sheet, Window owner, IntroClosedTask onClose, Tab tab) {
		Window parent = owner != null ? owner : tab instanceof Window ? (Window) tab : null;
		JDialog dialog = new JDialog(parent, sheet.getSpec().getTitle());
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setContentPane(sheet);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				onClose.run();
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
