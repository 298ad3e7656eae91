package pelbetec.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import belvalio.WindowGroup;

import trader.tab.TabWindowHost;

/**
 * The items a hotkey acts on together, with the window group and tab host of the window they
 * were selected in.
 */
public class SelectionGroup implements Iterable<SelectionItem> {

    private final List<SelectionItem> m_items;
    private final SelectionInfo m_info;
    private final TabWindowHost m_host;
    /** Tables of one window whose row selections exclude each other (add). */
    private final List<JTable> m_tables = new ArrayList<JTable>();
    private final ListSelectionListener m_tableListener = this::onTableSelection;

    /** A group of the tables of the host's window: a row selected in one clears the others. */
    public SelectionGroup(TabWindowHost host) {
        this(Collections.<SelectionItem>emptyList(), null, host);
    }

    private SelectionGroup(List<SelectionItem> items, WindowGroup group, TabWindowHost host) {
        m_items = Collections.unmodifiableList(new ArrayList<SelectionItem>(items));
        m_info = new SelectionInfo(group, null, host);
        m_host = host;
    }

    public static SelectionGroup of(List<SelectionItem> items, WindowGroup group, TabWindowHost host) {
        return new SelectionGroup(items, group, host);
    }

    public static SelectionGroup of(SelectionItem[] items, WindowGroup group, TabWindowHost host) {
        return new SelectionGroup(Arrays.asList(items), group, host);
    }

    @Override
    public Iterator<SelectionItem> iterator() {
        return m_items.iterator();
    }

    public List<SelectionItem> getItems() {
        return m_items;
    }

    public boolean isEmpty() {
        return m_items.isEmpty();
    }

    public SelectionInfo getInfo() {
        return m_info;
    }

    public TabWindowHost getHost() {
        return m_host;
    }

    public void add(JTable table) {
        m_tables.add(table);
        table.getSelectionModel().addListSelectionListener(m_tableListener);
    }

    private void onTableSelection(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        for (JTable table : m_tables) {
            if (table.getSelectionModel() != e.getSource() && table.getSelectedRowCount() > 0
                    && !((javax.swing.ListSelectionModel) e.getSource()).isSelectionEmpty()) {
                table.clearSelection();
            }
        }
    }

    /** Stops tying the tables' selections together. */
    public void dispose() {
        for (JTable table : m_tables) {
            table.getSelectionModel().removeListSelectionListener(m_tableListener);
        }
        m_tables.clear();
    }
}
