package pelbetec.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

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
}
