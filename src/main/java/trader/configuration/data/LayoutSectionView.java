package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import ji18n.Language;

import belvalio.IContentProvider;

/**
 * The view of a configuration page that picks the columns a layout shows: one box for each column
 * that the layout's kind offers. It is filled from the layout, and the boxes that are ticked
 * become the layout's columns (market data columns first, then order columns) when it is read
 * back. Where asked, a button ticks the default columns again.
 */
public class LayoutSectionView extends JPanel {

    private final Map<Integer, JCheckBox> m_boxes = new LinkedHashMap<Integer, JCheckBox>();
    private final int[] m_defaultKeys;
    private final Layout m_layout;
    private final ActionListener m_changeListener;
    private JButton m_defaultsButton;

    /**
     * @param contentProvider the window the page edits
     * @param title the page's title
     * @param columnKeys the ids of the columns ticked at first
     * @param available the columns offered
     * @param defaultKeys the ids of the columns a new layout of the kind shows
     * @param layout the layout the ticked columns are written to
     * @param changeListener told of each box the user ticks or clears; null for none
     * @param defaultsButton whether a button ticks the default columns again
     * @param readOnly whether the boxes only show the columns
     */
    public LayoutSectionView(IContentProvider contentProvider, String title, int[] columnKeys, Columns available,
            int[] defaultKeys, Layout layout, ActionListener changeListener, boolean defaultsButton, boolean readOnly) {
        super(new BorderLayout());
        m_defaultKeys = defaultKeys;
        m_layout = layout;
        m_changeListener = changeListener;
        setBorder(BorderFactory.createTitledBorder(title));
        JPanel boxes = new JPanel(new GridLayout(0, 2));
        for (Column column : available) {
            if (m_boxes.containsKey(column.getId())) {
                continue;
            }
            JCheckBox box = new JCheckBox(column.getHeaderText());
            box.setEnabled(!readOnly);
            if (changeListener != null) {
                box.addActionListener(changeListener);
            }
            m_boxes.put(column.getId(), box);
            boxes.add(box);
        }
        add(new JScrollPane(boxes), BorderLayout.CENTER);
        if (defaultsButton && !readOnly) {
            m_defaultsButton = new JButton(Language.get("Defaults"));
            m_defaultsButton.addActionListener(e -> select(m_defaultKeys));
            JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            south.add(m_defaultsButton);
            add(south, BorderLayout.SOUTH);
        }
        select(columnKeys);
    }

    /** Ticks the boxes of the layout's columns. */
    public void applyDataToView() {
        select(m_layout.getColumnKeys());
    }

    /** Makes the ticked columns the layout's columns, in the order they are offered. */
    public void scrapeDataFromView() {
        List<Integer> ticker = new ArrayList<Integer>();
        List<Integer> order = new ArrayList<Integer>();
        for (Map.Entry<Integer, JCheckBox> entry : m_boxes.entrySet()) {
            if (!entry.getValue().isSelected()) {
                continue;
            }
            int id = entry.getKey();
            if (m_layout.supportsOrderColumn(id)) {
                order.add(id);
            } else {
                ticker.add(id);
            }
        }
        m_layout.getTickerColumns().setColumns(toArray(ticker), true);
        m_layout.getOrderColumns().setColumns(toArray(order), true);
        m_layout.setModified(true);
    }

    /** Lets go of the boxes; the view is not used again. */
    public void releaseResources() {
        for (JCheckBox box : m_boxes.values()) {
            if (m_changeListener != null) {
                box.removeActionListener(m_changeListener);
            }
        }
        if (m_defaultsButton != null) {
            for (ActionListener listener : m_defaultsButton.getActionListeners()) {
                m_defaultsButton.removeActionListener(listener);
            }
        }
        m_boxes.clear();
        removeAll();
    }

    private void select(int[] keys) {
        for (JCheckBox box : m_boxes.values()) {
            box.setSelected(false);
        }
        if (keys == null) {
            return;
        }
        for (int key : keys) {
            JCheckBox box = m_boxes.get(key);
            if (box != null) {
                box.setSelected(true);
            }
        }
    }

    private static int[] toArray(List<Integer> ids) {
        int[] array = new int[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }
}
