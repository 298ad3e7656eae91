package pelbetec.selection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPopupMenu;

import belvalio.WindowGroup;
import belvalio.chart.ChartSetting;
import belvalio.chart.ContractChartSetting;

import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadRow;

import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import pelbetec.HotkeyAction;
import pelbetec.SlbSharesAction;

import trader.tab.TabEvent;

/**
 * Helpers over selections: the items a component's window has selected, the contracts and
 * orders among them, and the window group a component belongs to.
 */
public class WindowGroups {

    /** The selection of nothing; compared by identity, so it is never stamped or filled. */
    public static final SelectionItem[] EMPTY = new SelectionItem[0];

    private WindowGroups() {
    }

    public static boolean isEmpty(SelectionItem[] items) {
        return items == null || items.length == 0;
    }

    public static boolean hasSelection(SelectionItem[] items) {
        return !isEmpty(items);
    }

    /** Whether what the source has selected holds an item of the kind; no source holds none. */
    public static boolean belongsTo(SelectionProvider source, SelectedItemKind kind) {
        if (source != null) {
            for (SelectionItem item : source.getSelections()) {
                if (kind.isEnabled(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The items that carry a contract or an order. */
    public static List<SelectionItem> getValidItems(SelectionItem[] items) {
        List<SelectionItem> valid = new ArrayList<SelectionItem>();
        if (items != null) {
            for (SelectionItem item : items) {
                if (item != null && (item.hasContract() || item.hasOrder())) {
                    valid.add(item);
                }
            }
        }
        return valid;
    }

    /** The items that the filter accepts, in selection order. */
    public static SelectionItem[] filter(SelectionItem[] items, SelectionFilter filter) {
        if (isEmpty(items)) {
            return EMPTY;
        }
        List<SelectionItem> accepted = new ArrayList<SelectionItem>();
        for (SelectionItem item : items) {
            if (filter.accept(item)) {
                accepted.add(item);
            }
        }
        return accepted.toArray(new SelectionItem[accepted.size()]);
    }

    /**
     * The contracts of the items. With filterByGroup only the items stamped with the window group
     * of the first item count, so a selection spread over windows gives that window's contracts.
     */
    public static List<Instrument2> getContracts(SelectionItem[] items, boolean filterByGroup) {
        List<Instrument2> contracts = new ArrayList<Instrument2>();
        if (isEmpty(items)) {
            return contracts;
        }
        WindowGroup group = groupOf(items[0]);
        for (SelectionItem item : items) {
            if (item == null || !item.hasContract()) {
                continue;
            }
            if (filterByGroup && groupOf(item) != group) {
                continue;
            }
            if (!contracts.contains(item.getContract())) {
                contracts.add(item.getContract());
            }
        }
        return contracts;
    }

    /** The custom spreads of the items whose rows show one, each once. */
    public static Collection<CustomSpread> getCustomSpreads(SelectionItem[] items) {
        List<CustomSpread> spreads = new ArrayList<CustomSpread>();
        for (SelectionItem item : isEmpty(items) ? EMPTY : items) {
            if (item != null && item.getRow() instanceof CustomSpreadRow) {
                CustomSpread spread = ((CustomSpreadRow) item.getRow()).getSpread();
                if (!spreads.contains(spread)) {
                    spreads.add(spread);
                }
            }
        }
        return spreads;
    }

    /** A chart setting for the contract of each item that has one, in selection order. */
    public static ChartSetting[] getChartSettings(SelectionItem[] items) {
        List<ChartSetting> settings = new ArrayList<ChartSetting>();
        for (SelectionItem item : isEmpty(items) ? EMPTY : items) {
            if (item != null && item.hasContract()) {
                settings.add(new ContractChartSetting(item.getContract()));
            }
        }
        return settings.toArray(new ChartSetting[settings.size()]);
    }

    /**
     * The selection of a window that has no row selected: the item of the request the window
     * shows, stamped with the window and its group; none when the request names no instrument.
     */
    public static SelectionItem[] create(SymbolRequest request, OpenOrder order, SelectionProvider provider,
            TabEvent window) {
        if (SymbolRequest.isInvalid(request)) {
            return EMPTY;
        }
        SelectionItem item = new SelectionItem(request.getInstrument(), order, provider);
        WindowGroup group = window == null ? WindowGroup.GROUP_NONE : window.getWindowGroup();
        item.setInfo(new SelectionInfo(group, SelectionInfo.keyOf(window), null));
        return new SelectionItem[] {item};
    }

    /**
     * The selection of an instrument picked in a component, for the windows grouped with it: its
     * item, stamped with the component's window and group; none for no instrument.
     */
    public static SelectionItem[] selectionsFor(Instrument2 instrument, OpenOrder order, SelectionProvider provider,
            Component source) {
        if (Instrument2.isNull(instrument)) {
            return EMPTY;
        }
        SelectionItem item = new SelectionItem(instrument, order, provider);
        item.setInfo(new SelectionInfo(WindowGroup.of(source), SelectionInfo.keyOf(source), null));
        return new SelectionItem[] {item};
    }

    /** The order items of the source that are for the instrument of the position. */
    public static SelectionItem[] collect(Position position, SelectionSource source) {
        List<SelectionItem> orders = new ArrayList<SelectionItem>();
        for (SelectionItem item : source.getItems()) {
            if (item != null && item.hasOrder() && Instrument2.isSame(item.getContract(), position.getInstrument())) {
                orders.add(item);
            }
        }
        return orders.toArray(new SelectionItem[orders.size()]);
    }

    /**
     * Offers the action for the selection: a stock loan action takes the selection to act on, and
     * is enabled only when the selection holds an order.
     */
    public static void addAction(OrderSelection selection, HotkeyAction action) {
        if (action instanceof SlbSharesAction) {
            ((SlbSharesAction) action).offer(selection);
        }
    }

    private static WindowGroup groupOf(SelectionItem item) {
        return item == null || item.getInfo() == null ? null : item.getInfo().getWindowGroup();
    }

    /** The instruments of the items that have one. */
    public static Instrument2[] getInstruments(SelectionItem[] items) {
        List<Instrument2> instruments = new ArrayList<Instrument2>();
        if (items != null) {
            for (SelectionItem item : items) {
                if (item != null && item.hasContract()) {
                    instruments.add(item.getInstrument());
                }
            }
        }
        return instruments.toArray(new Instrument2[instruments.size()]);
    }

    /** True when one of the items is of the given kind. */
    public static boolean contains(SelectionItem[] items, SelectionKind kind) {
        if (items != null) {
            for (SelectionItem item : items) {
                if (kind.matches(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the selection is not empty and all its items are of the given kind. */
    public static boolean allOfKind(SelectionItem[] items, SelectionKind kind) {
        if (isEmpty(items)) {
            return false;
        }
        for (SelectionItem item : items) {
            if (!kind.matches(item)) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the selected items is of the given type. */
    public static boolean contains(SelectionContext selection, SelectionType type) {
        for (SelectionItem item : selection.getItems()) {
            if (type.matches(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items for the rows of a table: a position row gives its contract and order, an order row
     * its order and a contract row its contract.
     */
    public static SelectionItem[] toSelectionItems(Object[] rows, SelectionProvider provider) {
        if (rows == null) {
            return EMPTY;
        }
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (Object row : rows) {
            if (row instanceof Position) {
                Position position = (Position) row;
                items.add(new SelectionItem(position.getInstrument(), position.getOrder(), position, provider));
            } else if (row instanceof OpenOrder) {
                items.add(new SelectionItem((OpenOrder) row, row, provider));
            } else if (row instanceof Instrument2) {
                items.add(new SelectionItem((Instrument2) row, null, provider));
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }

    /** Items for the rows selected in a table, stamped with the table's window and group. */
    public static SelectionItem[] toSelectionItems(Object[] rows, SelectionProvider provider, Component table) {
        SelectionItem[] items = toSelectionItems(rows, provider);
        SelectionInfo info = new SelectionInfo(WindowGroup.of(table), SelectionInfo.keyOf(table), null);
        for (SelectionItem item : items) {
            item.setInfo(info);
        }
        return items;
    }

    public static SelectionItem[] toSelectionItems(Collection<?> rows, SelectionProvider provider) {
        return rows == null ? EMPTY : toSelectionItems(rows.toArray(), provider);
    }

    /**
     * The items selected in the window of the component: the selection of the provider found on
     * the component or the nearest of its parents; none when there is no provider.
     */
    private static SelectionItem[] selectionOf(Component component) {
        SelectionProvider provider = providerOf(component);
        SelectionItem[] items = provider == null ? null : provider.getSelections();
        return items == null ? EMPTY : items;
    }

    static SelectionProvider providerOf(Component component) {
        // a menu's item is in the window of the component the menu was opened on
        for (Component c = component; c != null; c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent()) {
            if (c instanceof SelectionProvider) {
                return (SelectionProvider) c;
            }
            if (c instanceof SelectionProviderLocator) {
                SelectionProvider provider = ((SelectionProviderLocator) c).getSelectionProvider();
                if (provider != null) {
                    return provider;
                }
            }
        }
        return null;
    }

    /** The first selected item of the component's window, or null. */
    private static SelectionItem first(Component component) {
        SelectionItem[] items = selectionOf(component);
        for (SelectionItem item : items) {
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** The contract of the first item selected in the component's window, or null. */
    public static Instrument2 getContract(Component component) {
        SelectionItem item = first(component);
        return item == null ? null : item.getContract();
    }

    public static Instrument2 getInstrument(Component component) {
        return getContract(component);
    }

    public static Instrument2 getSelected(Component component) {
        return getContract(component);
    }

    public static Instrument2 instrumentFor(Component component) {
        return getContract(component);
    }

    public static Instrument2 instrumentOf(Component component) {
        return getContract(component);
    }

    public static Instrument2 selectedInstrument(Component component) {
        return getContract(component);
    }

    public static Instrument2 selectedContract(Component component) {
        return getContract(component);
    }

    /** The order of the first item selected in the component's window that has one, or null. */
    public static OpenOrder getOrder(Component component) {
        for (SelectionItem item : selectionOf(component)) {
            if (item != null && item.hasOrder()) {
                return item.getOrder();
            }
        }
        return null;
    }

    public static OpenOrder selectedOrder(Component component) {
        return getOrder(component);
    }

    /**
     * The first order of the whole window of the component, when nothing selected has one: the
     * window's list is searched after its selection.
     */
    public static OpenOrder getOrderInWindow(Component component) {
        OpenOrder order = getOrder(component);
        if (order != null) {
            return order;
        }
        SelectionProvider provider = providerOf(component);
        if (provider != null && provider.getWindowSelection() != null) {
            for (SelectionItem item : provider.getWindowSelection()) {
                if (item != null && item.hasOrder()) {
                    return item.getOrder();
                }
            }
        }
        return null;
    }

    /** The window group of the component's window. */
    public static WindowGroup forComponent(Component component) {
        return WindowGroup.of(component);
    }

    /** The contract of the table's selected row; null for no table or no selection. */
    public static Instrument2 forTable(jclient.CustomTable table) {
        Position row = table == null ? null : table.getSelectdRow();
        return row == null ? null : row.getInstrument();
    }
}
