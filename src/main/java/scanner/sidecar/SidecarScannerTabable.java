package scanner.sidecar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import belvalio.ScannerContent;

import jclient.CustomTable;
import jclient.Position;

import jcolumn.Layout;

import jutils.ArString;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import scanner.ScannerPage;

import trader.common.SettingScope;
import trader.tab.TabEvent;

/**
 * One scanner of a sidecar scanner panel: the page of one scanner content, with a header over its
 * table that shows the scanner's title. The column table tells it when an update of the rows is
 * complete; the header then follows the rows.
 */
public class SidecarScannerTabable extends ScannerPage {

	private final SidecarScannerHeader headerPanel;
	private ScannerHost host;
	private SidecarScannerContent sidecarContent;
	private boolean filterMap;
	private JPanel panel;
	private boolean editable;
	private boolean selected;
	private ArString primaryOptions = new ArString();
	private ArString secondaryOptions = new ArString();

	public SidecarScannerTabable(ScannerContent content, Layout rowLayout) {
		this(content, SettingScope.DEFAULT, false, rowLayout);
	}

	public SidecarScannerTabable(ScannerContent content, SettingScope scope, boolean locked, Layout rowLayout) {
		super(content, scope, locked, rowLayout);
		headerPanel = new SidecarScannerHeader(content == null ? null : content.getTitle());
	}

	/**
	 * A tabable of a sidecar scanner panel: the scanner of the content, hosted by the panel's host;
	 * with filterMap its columns are filtered.
	 */
	public SidecarScannerTabable(ScannerContent content, ScannerHost host, SidecarScannerContent sidecarContent,
			boolean filterMap, Layout rowLayout) {
		this(content, SettingScope.DEFAULT, sidecarContent != null && sidecarContent.isPredefined(), rowLayout);
		this.host = host;
		this.sidecarContent = sidecarContent;
		this.filterMap = filterMap;
	}

	public SidecarScannerHeader getHeaderPanel() {
		return headerPanel;
	}

	public ScannerHost getHost() {
		return host;
	}

	public SidecarScannerContent getOwnerContent() {
		return sidecarContent;
	}

	public boolean isFilterMap() {
		return filterMap;
	}

	public void onUpdateCompleted() {
		headerPanel.getComponent().repaint();
	}

	/** The panel of the tabable: its header over its page. */
	public JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel(new BorderLayout());
			panel.setOpaque(false);
			panel.add(headerPanel, BorderLayout.NORTH);
			panel.add(getMainPanel(), BorderLayout.CENTER);
		}
		return panel;
	}

	/** The model of the tabable's rows. */
	public scanner.ColumnTable getColumnTable() {
		return getDisplayModel();
	}

	/** The options of the two scans of the content. */
	public void setOptions(ArString primary, ArString secondary) {
		primaryOptions = primary == null ? new ArString() : primary;
		secondaryOptions = secondary == null ? new ArString() : secondary;
	}

	public ArString getPrimaryOptions() {
		return primaryOptions;
	}

	public ArString getSecondaryOptions() {
		return secondaryOptions;
	}

	/** Whether the user may change the rows' cells. */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	/** The header shows whether the tabable's panel has the focus. */
	public void setSelected(boolean selected) {
		this.selected = selected;
		headerPanel.setOpaque(selected);
		headerPanel.repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	/** The owner no longer shows the tabable: its rows and refreshing stop. */
	public void release(TabEvent owner) {
		deactivate(owner);
	}

	/** The symbols of the selected rows, comma separated; null while none is selected. */
	public String getSelectionText() {
		CustomTable table = getScannerTable();
		Position[] rows = table == null ? null : table.getSelectedRowObjects();
		if (rows == null || rows.length == 0) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (Position row : rows) {
			if (row.getInstrument() != null && row.getInstrument().getSymbol() != null) {
				if (text.length() > 0) {
					text.append(',');
				}
				text.append(row.getInstrument().getSymbol());
			}
		}
		return text.length() == 0 ? null : text.toString();
	}

	/** The selection of the tabable's table. */
	public SelectionProvider getSelectionProvider() {
		final CustomTable table = getScannerTable();
		return new SelectionProvider() {
			@Override
			public SelectionItem[] getSelections() {
				return table.getSelections(this);
			}
		};
	}

	/** The panel's action reached the tabable: its rows are refreshed, the first one selected if asked. */
	public void applyAction(TabEvent owner, boolean selectFirst) {
		refresh();
		CustomTable table = getScannerTable();
		if (selectFirst && table.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}
	}
}
