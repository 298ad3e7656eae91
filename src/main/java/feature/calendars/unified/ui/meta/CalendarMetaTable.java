/*
 * A single-selection calendar event table that links row selection, popup menus, expandable cells
 * and link tooltips to instrument grouping. Selecting a row goes through onSelectionChanged, which
 * records the row's event and instrument and then triggers a throttled notifier, which publishes
 * an OrderSelection to the GroupManager. Right clicks open a per-contract popup for a single
 * selected row or a shared popup when several are selected, and a left click on an expandable cell
 * opens a nested UnifiedCalendarPanel listing events with the same symbol and expiry from the
 * supplied map. The selected instrument, event and point are also read by getSelections and by the
 * package accessors at the end of the class.
 */
package feature.calendars.unified.ui.meta;

import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.ui.PointPlacement;
import feature.calendars.unified.CalendarEvent;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.ui.UnifiedCalendarPanel;
import feature.group.GroupManager;
import feature.ui.UiBinding;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jclient.Instrument2;

import jcolumn.sort.ResortableTable;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.WindowGroups;

import jtable.basic.RsiReport;

import veldaren.JtsPopupMenu;
import veldaren.sidecar.SidecarDialog;
import veldaren.table.FullViewTableUI;
import veldaren.wintab.grid.WintabViewMode;

import jutils.Log;
import jutils.thread.EdtThrottle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ui.JtsEditableTable;

public class CalendarMetaTable<T extends CalendarRow> extends JtsEditableTable<T> implements ResortableTable, SelectionTarget, RsiReport {
    public static final Logger LOGGER = LogManager.getLogger(CalendarMetaTable.class);
    private static final int POPUP_X_OFFSET = 30;
    private Instrument2 m_selectedEc;
    private final TableSelectionProvider m_selectionProvider;
    /**
     * Repeated selection changes are coalesced through EdtThrottle, so grouped windows are
     * notified by notifyGroupableWindows rather than once for each selection event.
     */
    private final EdtThrottle m_selectionNotifier = EdtThrottle.create(1000, this::notifyGroupableWindows);
    private final ContractEventsPopup m_popupMenu;
    private final JtsPopupMenu m_multiPopupMenu = new JtsPopupMenu();
    private LinkToolTip m_toolTip;
    private CalendarEvent m_ecEvent;
    private Point m_point;
    /**
     * Events keyed first by contract symbol and then by expiry; onLeftMouseDown reads it to find
     * the events to show for an expandable cell.
     */
    private Map<String, Map<Integer, List<CalendarEvent>>> m_teMap;
    private CalendarMetaProvider m_metaData;
    private final String m_eventType;
    private boolean m_headerDragged;
    /**
     * Passed to CalendarEventUtils.showWindow so the sidecar window opened from expandable cells
     * is tracked across clicks.
     */
    private AtomicReference<SidecarDialog> m_sw;

    public CalendarTableModel<T> model() {
        return (CalendarTableModel)this.getModel();
    }

    @Override
    public void sort() {
    }

    /** The events selected in the table, for the popup menus of the calendar panel. */
    public SelectionSource selectionProvider() {
        return this.m_selectionProvider.getSelectionSource();
    }

    public CalendarMetaTable(CalendarTableModel<T> model, WintabViewMode viewMode, List<CalendarEvent> m_events, CalendarMetaProvider metaData, Map<Integer, List<CalendarEvent>> eventData, Map<String, Map<Integer, List<CalendarEvent>>> te, String type) {
        super(model, model.columns());
        Log[] guards = CalendarMetaColumn.getGuards();
        this.m_sw = new AtomicReference<>();
        this.m_eventType = type;
        this.m_selectionProvider = new TableSelectionProvider(this, this);
        Log[] guards1 = guards;
        this.m_teMap = te;
        this.m_metaData = metaData;
        // The popup receives m_ecEvent as it is at construction, before any row has been selected.
        this.m_popupMenu = new ContractEventsPopup(this.m_selectionProvider, m_events, metaData, this.m_ecEvent, this.getFont(), eventData, this.m_teMap);
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.putClientProperty("JtsTableUI.shouldRenderSelection", Boolean.TRUE);
        FullViewTableUI flags = new CalendarTableUI(this, viewMode);
        if (guards1 != null) {
            // Only the FULL view mode switches the table UI into full view; other modes keep the
            // default.
            if (viewMode == WintabViewMode.FULL) {
                flags.setFullView(true);
            }

            this.setUI(flags);
            this.addFocusListener(new FocusHandler(this));
            this.getSelectionModel().addListSelectionListener(new SelectionHandler(this));
        }

        // Replaces the guard array shared with every CalendarMetaColumn with a new one-element
        // array, which is still non-null.
        if (Log.probe() != null) {
            CalendarMetaColumn.setGuards(new Log[1]);
        }

    }

    @Override
    public SelectionItem[] getSelections(SelectionProvider provider) {
        return new SelectionItem[]{new SelectionItem(this.m_selectedEc, null, this.m_selectionProvider, this.m_ecEvent, this.m_point)};
    }

    /**
     * Stops at the first missing piece: no row, then no event, then a blank instrument. m_ecEvent
     * is updated before the event is checked, so a row without an event clears it. The notifier
     * fires only when all three are present.
     */
    private void onSelectionChanged(int viewIndex) {
        Log[] guards = CalendarMetaColumn.getGuards();
        CalendarRow columnValue = (CalendarRow)this.model().getRow(viewIndex, -1);
        Log[] guards1 = guards;
        if (guards1 != null) {
            if (columnValue == null) {
                return;
            }

            this.m_ecEvent = columnValue.getEvent();
        }

        CalendarMetaTable table = this;
        if (guards1 != null) {
            if (table.m_ecEvent == null) {
                return;
            }

            this.m_selectedEc = columnValue.getEvent().getInstrument();
            table = this;
        }

        if (guards1 != null) {
            if (Instrument2.isBlank(table.m_selectedEc)) {
                return;
            }

            table = this;
        }

        table.m_selectionNotifier.trigger();
    }

    private void notifyGroupableWindows() {
        Log[] guards = CalendarMetaColumn.getGuards();
        Instrument2 selectedEc = this.m_selectedEc;
        Log[] guards1 = guards;
        Instrument2 instrument = selectedEc;
        if (guards1 != null) {
            // Re-checks the instrument because the throttled call may run after the selection has
            // changed.
            if (Instrument2.isBlank(instrument)) {
                return;
            }

            instrument = selectedEc;
        }

        SelectionItem[] items = WindowGroups.selectionsFor(instrument, null, this.m_selectionProvider, this);
        OrderSelection selection = new OrderSelection(items, this.m_selectionProvider.getSelectionKey(), items);
        GroupManager.instance().add(selection);
    }

    @Override
    protected void onPopupTrigger(MouseEvent event) {
        Log[] guards = CalendarMetaColumn.getGuards();
        int row = this.rowAtPoint(event.getPoint());
        Log[] guards1 = guards;
        int length = this.getSelectedRows().length;
        int limit = 1;
        CalendarMetaTable table;
        if (guards1 != null) {
            // Exactly one selected row opens the per-contract popup. With more than one row
            // selected, the shared multi-row popup is opened, and with none nothing is shown.
            if (length == limit) {
                this.handleRightClick(row, event.getPoint());
                if (guards1 != null) {
                    return;
                }
            }

            table = this;
            if (guards1 == null) {
                table.handleMultipleRightClick(row, event.getPoint());
                return;
            }

            length = table.getSelectedRows().length;
            limit = 1;
        }

        if (length <= limit) {
            return;
        }

        table = this;
        table.handleMultipleRightClick(row, event.getPoint());
    }

    @Override
    protected void onLeftMouseDown(MouseEvent event) {
        int row = this.rowAtPoint(event.getPoint());
        if (row < 0) {
            return;
        }
        int col = this.columnAtPoint(event.getPoint());
        Log[] guards = CalendarMetaColumn.getGuards();
        // The clicked row is selected before m_ecEvent is read, so the expandable check uses the
        // event recorded for the current selection.
        this.setRowSelectionInterval(row, row);
        Log[] guards1 = guards;
        CalendarMetaColumn column = (CalendarMetaColumn)this.model().getColumn(col, row);
        // Expandable columns open a window listing the events of the same symbol and expiry
        if (this.m_ecEvent != null && column.getMetaData().isExpandable()) {
            String s = this.m_ecEvent.getContract().getSymbol();
            Integer expiry = this.m_ecEvent.getExpiry();
            // Looks up events sharing the contract symbol and expiry. If the symbol is absent from
            // m_teMap this lookup throws, and a missing expiry yields null, which is logged below.
            List<CalendarEvent> list = this.m_teMap.get(s).get(expiry);
            l1: {
                if (guards1 != null) {
                    if (list == null) {
                        break l1;
                    }

                    this.m_point = event.getPoint();
                    // Shifts the anchor 30 pixels left of the click, so a click at (100, 50)
                    // places the window at (70, 50).
                    this.m_point.setLocation(this.m_point.getX() - 30.0, this.m_point.getY());
                }

                Component focusedComponent = this.m_selectionProvider.getFocusedComponent();
                CalendarEventUtils.showWindow(focusedComponent, new UnifiedCalendarPanel(this.m_metaData, this.getFont(), list), new PointPlacement(SwingUtilities.getWindowAncestor(focusedComponent), focusedComponent, this.m_point), this.m_sw);
                if (guards1 != null) {
                    return;
                }
            }

            LOGGER.debug("event type " + s + " is not complete");
        }
    }

    protected void handleRightClick(int viewIndex, Point point) {
        this.setRowSelectionInterval(viewIndex, viewIndex);
        Log[] guards = CalendarMetaColumn.getGuards();
        CalendarRow columnValue = (CalendarRow)this.model().getRow(viewIndex, -1);
        if (guards != null) {
            // Rows without an event get no popup, and m_point is left unchanged.
            if (columnValue.getEvent() == null) {
                return;
            }

            this.m_point = point;
        }

        this.m_popupMenu.show(this, columnValue.getEvent().getInstrument(), point);
    }

    protected void handleMultipleRightClick(int row, Point location) {
        int[] selected = this.getSelectedRows();
        Log[] guards = CalendarMetaColumn.getGuards();

        // Scans the selection from the end and shows the multi popup only when the clicked row is
        // one of the selected rows: with rows 2, 5 and 7 selected, a click on 5 shows it and a
        // click on 3 shows nothing.
        for(int i = selected.length - 1; i >= 0; --i) {
            if (row == selected[i]) {
                this.m_multiPopupMenu.show(this, location.x, location.y);
                if (guards != null) {
                    break;
                }
            }

            if (guards == null) {
                break;
            }
        }

    }

    @Override
    public Point getToolTipLocation(MouseEvent event) {
        Point point = event.getPoint();
        int rowIndex = this.rowAtPoint(point);
        int columnIndex = this.columnAtPoint(point);
        Rectangle cellBounds = this.getCellRect(rowIndex, columnIndex, true);
        int centerX = cellBounds.x + cellBounds.width / 2;
        int bottom = cellBounds.y + cellBounds.height;
        // Anchors the tooltip at the cell's bottom edge. If the pointer is more than 10 pixels
        // left of the cell's centre it starts at the cell's left edge, otherwise at the centre.
        // With a cell at x 100 and width 80 the centre is 140, so a pointer at 120 gives x 100 and
        // a pointer at 135 gives x 140.
        int x = point.x + 10 < centerX ? cellBounds.x : centerX;
        return new Point(x, bottom);
    }

    @Override
    public JToolTip createToolTip() {
        Log[] guards = CalendarMetaColumn.getGuards();
        UiBinding toolTip = this.m_toolTip;
        if (guards != null) {
            // The LinkToolTip and its hyperlink handler are created on first use and then reused
            // for every later tooltip.
            if (toolTip == null) {
                this.m_toolTip = new LinkToolTip(this, this, UiBinding.DEFAULT_BINDING, this);
                this.m_toolTip.getComponent().addHyperlinkListener(new HyperlinkHandler(this));
            }

            toolTip = this.m_toolTip;
        }

        return toolTip;
    }

    @Override
    public String tableName() {
        // The event type makes the name distinct for each calendar type, for example
        // "calendar_meta_" followed by that type.
        return "calendar_meta_" + this.m_eventType;
    }

    @Override
    public int[] defaultColumnWidths() {
        return new int[0];
    }

    /**
     * Entry point that lets package classes hand a selection change to the private handler.
     */
    static void dispatchSelectionChanged(CalendarMetaTable table, int viewIndex) {
        table.onSelectionChanged(viewIndex);
    }

    static ClientApp appControl() {
        return control();
    }

    static Instrument2 getSelectedEc(CalendarMetaTable table) {
        return table.m_selectedEc;
    }

    static CalendarEvent getEcEvent(CalendarMetaTable table) {
        return table.m_ecEvent;
    }

    static Point getPoint(CalendarMetaTable table) {
        return table.m_point;
    }
}
