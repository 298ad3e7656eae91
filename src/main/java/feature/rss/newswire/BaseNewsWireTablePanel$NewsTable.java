/*
 * News table owned by a BaseNewsWireTablePanel. It adds or removes a sentiment score column
 * according to the sentiment feature, the user's news settings and whether sentiment data is
 * available, and shows the header only while that column is present. It registers a news settings
 * listener on construction, which destroy removes. Its view sizes in compact mode are whole
 * multiples of the row height, and it caps and remembers ideal column widths. The static _access
 * methods let the enclosing panel reach its private methods and fields.
 */
package feature.rss.newswire;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import feature.mt.shared.SharedNewsFlags;
import feature.rss.research.ResearchNewsModel;
import feature.rss.tabable.NewsFeedTabable;
import feature.rss.tabable.NewsTabable;
import feature.rss.topnews.data.TopNewsData;
import feature.ui.ToolTipWindow;

import jclient.AncestorFinder;
import jclient.ClientApp;

import belvalio.IContentProvider;
import belvalio.NewsSettings$INewsSettingsListener;

import jtable.basic.ArIColumn$IdentifierMethod;
import jtable.basic.BranchFlags;
import jtable.basic.HeaderCellRenderer;
import jtable.basic.IdealWidthAdjustable;
import jtable.basic.JtsTableHeader;
import jtable.basic.LockableScrollPane;
import jtable.basic.MaxWidthColumn;
import jtable.basic.ViewLockable;

import veldaren.layout.HeightAdjustable;
import veldaren.layout.ViewSized;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.UiColors;
import veldaren.wintab.grid.WintabViewMode;

import jutils.Log;

import trader.common.cheatsheet.CheatSheetSpec$CustomCheatSheetType;
import trader.common.cheatsheet.ClientPanel;
import trader.common.cheatsheet.CustomCheatSheetSpec;
import trader.common.tag.TagType;
import trader.common.ui.ProfilableJtsTable;
import trader.tab.Tab;

@SuppressWarnings("unchecked")
class BaseNewsWireTablePanel$NewsTable<R> extends ProfilableJtsTable<R>
		implements IdealWidthAdjustable, ViewSized, HeightAdjustable, ViewLockable {

	/**
	 * Set through useExpandedSize and read by getPrefferedViewSize, which then shows the actual
	 * row count clamped to 8..12 rows.
	 */
	private boolean m_useExpandedSize;

	/**
	 * Set through useNoScrollSize; in compact mode it takes precedence over m_useExpandedSize and
	 * fixes the height at 12 rows.
	 */
	private boolean m_useNoScrollSize;

	/**
	 * Read and written only by the enclosing panel through _access$2900 and _access$2902.
	 */
	private ToolTipWindow m_toolTip;

	/**
	 * Maps a view column index to the largest ideal width adjustedIdealWidth has returned for it;
	 * entries only grow.
	 */
	private final Map<Integer, Integer> m_maxWidthMap;

	/**
	 * Added to the news settings only when sentiment columns are enabled, but destroy removes it
	 * in every case.
	 */
	private final NewsSettings$INewsSettingsListener m_newsSettingsListener;

	final BaseNewsWireTablePanel this$0;

	private BaseNewsWireTablePanel$NewsTable(BaseNewsWireTablePanel panel, BranchFlags model,
			TableColumnModel columnModel, IContentProvider customizer, String toolTip, int[] disabledColumns) {
		boolean z = FlowGuard.state() != null;
		this$0 = panel;
		super(model, columnModel, customizer, toolTip, disabledColumns);
		m_maxWidthMap = new HashMap<Integer, Integer>();
		m_newsSettingsListener = new SentimentColumnListener(this);
		// Sentiment columns count as enabled only when the sentiment feature is on and the model
		// is not a ResearchNewsModel.
		if (!z) {
			if (isSentimentConfidenceColumnsEnabled()) {
				control().userSettings().newsSettings().addListener(m_newsSettingsListener);
			}
		}
		putClientProperty("Header_Alignment", 2);
	}

	/**
	 * The header becomes visible when hide is false. If the panel has a scroll pane, the header
	 * view is swapped (null when hiding) between clearing and setting its hidden flag. The panel
	 * layout is refreshed only when the panel already has a table.
	 */
	private void hideHeaders(boolean hide) {
		boolean z = FlowGuard.state() != null;
		boolean visible = hide;
		if (!z) {
			visible = !visible;
		}
		getTableHeader().setVisible(visible);
		if (!z) {
			if (BaseNewsWireTablePanel.getScrollPane(this$0) != null) {
				BaseNewsWireTablePanel.getScrollPane(this$0).setHeaderHidden(false);
				BaseNewsWireTablePanel.getScrollPane(this$0).setColumnHeaderView(hide ? null : getTableHeader());
				BaseNewsWireTablePanel.getScrollPane(this$0).setHeaderHidden(hide);
				BaseNewsWireTablePanel.getScrollPane(this$0).revalidate();
			}
		}

		BaseNewsWireTablePanel$NewsTable table = BaseNewsWireTablePanel.getTable(this$0);
		if (!z) {
			if (table == null) {
				return;
			}
			table = this;
		}
		BaseNewsWireTablePanel.refreshLayout(table.this$0);
	}

	@Override
	public void destroy() {
		control().userSettings().newsSettings().removeListener(m_newsSettingsListener);
		super.destroy();
	}

	/**
	 * Shows the sentiment column and header only when the columns are enabled, the settings do not
	 * hide them and data is available; otherwise it removes the column and hides the header.
	 */
	private void updateColumnsView() {
		boolean z = FlowGuard.state() != null;
		if (!z) {
			if (isSentimentConfidenceColumnsEnabled() && !control().userSettings().newsSettings().hideSentimentColumns()
					&& hasSentimentOrConfidenceData()) {
				addSentimentConfidenceColumns();
				hideHeaders(false);
				if (!z) {
					return;
				}
			}
			removeSentimentConfidenceColumns();
		}
		hideHeaders(true);
	}

	/**
	 * Top news panels read the TopNewsData flag; all other panels read SharedNewsFlags.
	 */
	private boolean hasSentimentOrConfidenceData() {
		boolean z = FlowGuard.state() != null;
		boolean topNews = BaseNewsWireTablePanel.isTopNews(this$0);
		boolean z2 = topNews;
		if (!z) {
			z2 = topNews ? TopNewsData.SENTIMENT_AVAILABLE.get() : SharedNewsFlags.SENTIMENT_AVAILABLE.get();
		}
		return z2;
	}

	private void removeSentimentConfidenceColumns() {
		boolean z = FlowGuard.state() != null;
		// Matching columns are collected first and removed afterwards, so the column model is not
		// changed while its enumeration is still being walked.
		List<TableColumn> arrayList = new ArrayList<TableColumn>();
		Enumeration<TableColumn> columns = getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			TableColumn nextElement = columns.nextElement();
			// A column is identified by its header value equal to the upper-cased SENTIMENT_SCORE
			// text; a column with any other header is left in place.
			boolean matches = TagType.SENTIMENT_SCORE.text().toUpperCase().equals(nextElement.getHeaderValue());
			if (!z && matches) {
				arrayList.add(nextElement);
			}
			if (z) {
				break;
			}
		}
		for (TableColumn next : arrayList) {
			getColumnModel().removeColumn(next);
			if (z) {
				break;
			}
		}
	}

	/**
	 * Inserts one SentimentScoreColumn at view index 1 only when no column with the sentiment
	 * header exists, so repeated calls never add a duplicate.
	 */
	private void addSentimentConfidenceColumns() {
		boolean z = FlowGuard.state() != null;
		boolean missing = true;
		Enumeration<TableColumn> columns = getColumnModel().getColumns();
		while (columns.hasMoreElements()) {
			TableColumn nextElement = columns.nextElement();
			boolean matches = TagType.SENTIMENT_SCORE.text().toUpperCase().equals(nextElement.getHeaderValue());
			if (!z) {
				if (matches) {
					missing = false;
				}
			} else {
				missing = matches;
			}
			if (z) {
				break;
			}
		}
		BranchFlags branchFlags = (BranchFlags) getModel();
		if (missing) {
			branchFlags.getColumns().insertColumn(getColumnModel(), 1, new SentimentScoreColumn(),
					ArIColumn$IdentifierMethod.NONE);
		}
	}

	/**
	 * Raises the sentiment column's maximum width to SentimentScoreColumn.MAX_WIDTH when it is
	 * lower, and never lowers it. Nothing changes while the panel table's header has no font.
	 */
	private void updateColumnMaxSizes() {
		boolean z = FlowGuard.state() != null;
		Font font = BaseNewsWireTablePanel.getTable(this$0).getTableHeader().getFont();
		if (font != null) {
			Enumeration<TableColumn> columns = getColumnModel().getColumns();
			do {
				if (!columns.hasMoreElements()) {
					return;
				}
				TableColumn column = columns.nextElement();
				int value = TagType.SENTIMENT_SCORE.text().toUpperCase().equals(column.getHeaderValue()) ? 1 : 0;
				if (!z) {
					if (value == 0) {
						continue;
					}
					value = column.getMaxWidth();
				}
				if (value >= SentimentScoreColumn.MAX_WIDTH.value()) {
					continue;
				}
				column.setMaxWidth(SentimentScoreColumn.MAX_WIDTH.value());
			} while (!z);
		}
	}

	/**
	 * Opens the NEWS cheat sheet in this table's window. The tab comes from the nearest
	 * NewsTabable ancestor, or the panel's own tab when there is none, and an IntroClosedTask for
	 * this table goes along with it.
	 */
	public void openIntro() {
		boolean z = FlowGuard.state() != null;
		CheatSheetSpec$CustomCheatSheetType customCheatSheet = CheatSheetSpec$CustomCheatSheetType.NEWS;
		CustomCheatSheetSpec cheatSheets = new CustomCheatSheetSpec(customCheatSheet);
		ClientPanel clientPanel = new ClientPanel(cheatSheets, null);
		NewsTabable multiFeed = AncestorFinder.find(NewsTabable.class, this, true);
		Tab tab;
		if (!z) {
			tab = multiFeed == null ? BaseNewsWireTablePanel.getTab(this$0) : multiFeed.getTab();
		} else {
			tab = multiFeed.getTab();
		}
		IntroClosedTask flowLineColumn = new IntroClosedTask(this);
		BaseNewsWireTablePanel.showCheatSheet(clientPanel, SwingUtilities.getWindowAncestor(this), flowLineColumn, tab);
	}

	@Override
	protected JtsTableHeader createTableHeader() {
		NewsTableHeader header = new NewsTableHeader(this);
		HeaderCellRenderer tableCellRenderer = new HeaderCellRenderer();
		// The renderer is marked noDistinctFg, and the header foreground comes from the
		// tableHeaderForeground UI color.
		tableCellRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);
		header.setDefaultRenderer(tableCellRenderer);
		header.putClientProperty(JtsLFTableHeaderUI.FOREGROUND_KEY,
				UiColors.color("MosaicUIColors.tableHeaderForeground"));
		return header;
	}

	@Override
	public void setAutoReSizeColumnWidth(int columnIndex, int columnWidth, boolean isWidth) {
		boolean z = FlowGuard.state() != null;
		// When sentiment columns are enabled and the settings ask for fixed column widths,
		// auto-resize requests are dropped.
		if (!z) {
			if (isSentimentConfidenceColumnsEnabled()
					&& control().userSettings().newsSettings().fixedColumnWidths()) {
				return;
			}
		}
		super.setAutoReSizeColumnWidth(columnIndex, columnWidth, isWidth);
	}

	@Override
	public void lockView(int lockSource) {
		boolean z = FlowGuard.state() != null;
		super.lockView(lockSource);
		if (!z) {
			// The lock state is passed on only when the panel's scroll pane is a
			// LockableScrollPane; unlockView does the same.
			if (!(BaseNewsWireTablePanel.getScrollPane(this$0) instanceof LockableScrollPane)) {
				return;
			}
		}
		BaseNewsWireTablePanel.getScrollPane(this$0)
				.setLocked(isViewLocked());
	}

	/**
	 * True only when the news intro has not been shown yet, the settings do not hide sentiment
	 * columns, sentiment data is available and the columns are enabled, checked in that order.
	 */
	private boolean canShowIntro() {
		boolean z = FlowGuard.state() != null;
		boolean introShown = control().userSettings().cheatSheetSettings().newsIntroShown();
		boolean z2 = introShown;
		if (!z) {
			if (z2) {
				return false;
			}
			z2 = control().userSettings().newsSettings().hideSentimentColumns();
		}
		if (!z) {
			if (z2) {
				return false;
			}
			z2 = hasSentimentOrConfidenceData();
		}
		if (!z) {
			if (!z2) {
				return false;
			}
			z2 = isSentimentConfidenceColumnsEnabled();
		}
		return z2;
	}

	private boolean isSentimentConfidenceColumnsEnabled() {
		boolean z = FlowGuard.state() != null;
		boolean sentimentEnabled = control().features().sentimentEnabled();
		boolean z2 = sentimentEnabled;
		if (!z) {
			if (!z2) {
				return false;
			}
			z2 = getModel() instanceof ResearchNewsModel;
		}
		if (!z) {
			if (!z2) {
				return true;
			}
			z2 = false;
		}
		return z2;
	}

	// Caps the width by the column's maximum and remembers the widest width seen per column
	@Override
	public int adjustedIdealWidth(int viewColumnIdx, int adjustedWidth) {
		boolean z = FlowGuard.state() != null;
		// Every call posts an IntroOpenTask built from the nearest NewsFeedTabable ancestor,
		// before any width is computed.
		NewsTabable multiFeed = AncestorFinder.find(NewsFeedTabable.class, this, true);
		Log.post(new IntroOpenTask(this, multiFeed));
		Object obj = BaseNewsWireTablePanel.getTableModel(this$0).getColumns().get(viewColumnIdx);
		boolean capped = obj instanceof MaxWidthColumn;
		int maxWidth = capped ? 1 : 0;
		if (!z) {
			// Columns that are not MaxWidthColumn get Integer.MAX_VALUE, so no cap applies to
			// them.
			maxWidth = capped ? ((MaxWidthColumn) obj).maxWidth() : Integer.MAX_VALUE;
		}
		Integer previous = m_maxWidthMap.get(viewColumnIdx);
		double width;
		if (z) {
			width = adjustedWidth;
		} else if (adjustedWidth > maxWidth) {
			width = maxWidth;
		} else if (capped) {
			// Capped columns below their maximum get 20% extra, up to the maximum, e.g. 100 becomes 120.
			width = Math.min(adjustedWidth * 1.2, maxWidth);
		} else {
			width = adjustedWidth;
		}
		int idealWidth = (int) width;
		if (z) {
			return previous;
		}
		// The result never shrinks. With 120 stored, 100 returns 120, while 130 is stored and
		// returned.
		if (previous == null || idealWidth > previous) {
			m_maxWidthMap.put(viewColumnIdx, idealWidth);
			return idealWidth;
		}
		return previous;
	}

	@Override
	public void unlockView() {
		boolean z = FlowGuard.state() != null;
		super.unlockView();
		if (!z) {
			if (!(BaseNewsWireTablePanel.getScrollPane(this$0) instanceof LockableScrollPane)) {
				return;
			}
		}
		BaseNewsWireTablePanel.getScrollPane(this$0)
				.setLocked(isViewLocked());
	}

	@Override
	protected Object getRowValue(int row) {
		return BaseNewsWireTablePanel.getTableModel(this$0).valueAt(row, 0);
	}

	@Override
	public int getPreferredScrollIncrement() {
		boolean z = FlowGuard.state() != null;
		// Compact mode scrolls one row per step; other modes scroll 20 pixels.
		return (z || BaseNewsWireTablePanel.getViewMode(this$0) == WintabViewMode.COMPACT) ? getRowHeight() : 20;
	}

	@Override
	protected boolean adjustMaxWidth() {
		return true;
	}

	@Override
	public WintabViewMode wintabViewMode() {
		return BaseNewsWireTablePanel.getViewMode(this$0);
	}

	@Override
	public void adjustToViewSize(int width, int height) {
	}

	// In compact mode the height shows 8 to 12 rows
	@Override
	public Dimension getPrefferedViewSize() {
		boolean z = FlowGuard.state() != null;
		Dimension preferredSize = super.getPreferredSize();
		// Outside compact mode the superclass preferred size is returned unchanged. In expanded
		// mode the row count is clamped: 5 rows give 8, 10 give 10, 30 give 12.
		if (!z) {
			if (BaseNewsWireTablePanel.getViewMode(this$0) != WintabViewMode.COMPACT) {
				return preferredSize;
			}
			if (m_useNoScrollSize) {
				preferredSize.height = calculateHeight(12);
				return preferredSize;
			}
			if (!m_useExpandedSize) {
				preferredSize.height = calculateHeight(8);
				return preferredSize;
			}
			int rows = BaseNewsWireTablePanel.getTable(this$0).getRowCount();
			if (rows < 8) {
				rows = 8;
			} else if (rows > 12) {
				rows = 12;
			}
			preferredSize.height = calculateHeight(rows);
			return preferredSize;
		}
		preferredSize.height = calculateHeight(8);
		return preferredSize;
	}

	@Override
	public Dimension getMinimumViewSize() {
		Dimension minimumSize = super.getMinimumSize();
		// In compact mode the minimum height covers at most 4 rows: 2 rows give 2 row heights, and
		// an empty table gives 0.
		if (BaseNewsWireTablePanel.getViewMode(this$0) == WintabViewMode.COMPACT) {
			minimumSize.height = calculateHeight(
					Math.min(BaseNewsWireTablePanel.getTable(this$0)
							.getRowCount(), 4));
		}
		return minimumSize;
	}

	@Override
	public void useNoScrollSize(boolean useNoScrollSize) {
		m_useNoScrollSize = useNoScrollSize;
	}

	@Override
	public void useExpandedSize(boolean useExpandedSize) {
		m_useExpandedSize = useExpandedSize;
	}

	/**
	 * Assumes every row has the same height, getRowHeight().
	 */
	private int calculateHeight(int numOfRows) {
		return getRowHeight() * numOfRows;
	}

	// Trims the height to a whole number of rows
	@Override
	public int calculateAdjustedHeight(int viewHeight) {
		boolean z = FlowGuard.state() != null;
		// Only row-aligned panels are trimmed. With rows of 20, a view height of 95 leaves a
		// remainder of 15 and gives 80, and the result is never below 0.
		int remainder = BaseNewsWireTablePanel.isRowAligned(this$0) ? 1 : 0;
		if (!z) {
			if (remainder == 0) {
				return viewHeight;
			}
			remainder = viewHeight % getRowHeight();
		}
		int i = viewHeight - remainder;
		if (!z) {
			i = i > 0 ? i : 0;
		}
		return i;
	}

	/**
	 * Package-level constructor that lets the enclosing panel reach the private one; the extra
	 * argument is only part of the signature.
	 */
	BaseNewsWireTablePanel$NewsTable(BaseNewsWireTablePanel panel, BranchFlags model, TableColumnModel columnModel,
			IContentProvider customizer, String toolTip, int[] disabledColumns, NewsTableAccess access) {
		this(panel, model, columnModel, customizer, toolTip, disabledColumns);
	}

	/**
	 * These static forwarders give the enclosing panel access to the private view methods, the
	 * tool-tip field and control().
	 */
	static void _access$1400(BaseNewsWireTablePanel$NewsTable table) {
		table.updateColumnsView();
	}

	static void _access$1500(BaseNewsWireTablePanel$NewsTable table) {
		table.updateColumnMaxSizes();
	}

	static ClientApp _access$1600() {
		return control();
	}

	static void _access$1700(BaseNewsWireTablePanel$NewsTable table, boolean hide) {
		table.hideHeaders(hide);
	}

	static boolean _access$2100(BaseNewsWireTablePanel$NewsTable table) {
		return table.canShowIntro();
	}

	static ClientApp _access$2200() {
		return control();
	}

	static ClientApp _access$2300() {
		return control();
	}

	static ClientApp _access$2400() {
		return control();
	}

	static ClientApp _access$2500() {
		return control();
	}

	static ClientApp _access$2600() {
		return control();
	}

	static ToolTipWindow _access$2900(BaseNewsWireTablePanel$NewsTable table) {
		return table.m_toolTip;
	}

	/**
	 * Stores the tool tip window and returns the same value.
	 */
	static ToolTipWindow _access$2902(BaseNewsWireTablePanel$NewsTable table, ToolTipWindow m_toolTip) {
		table.m_toolTip = m_toolTip;
		return m_toolTip;
	}

	static ClientApp _access$3000() {
		return control();
	}

	static ClientApp _access$3100() {
		return control();
	}
}
