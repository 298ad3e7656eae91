package feature.configure;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;

import feature.font.FontManager;
import feature.font.FontType;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * A chooser of named entries, shown two ways: the selector alone, or in tree mode also a table
 * that follows the selector. In list mode (the check box) the table lists every entry, otherwise
 * only the selected one. The entries take the configuration font, and follow its changes.
 */
class EntryChooser extends JPanel {

    /** The table of the entries; select() marks a row and scrolls to it. */
    static class EntryTable extends JTable {
        EntryTable() {
            super(new DefaultTableModel(new Object[] { "" }, 0));
            setTableHeader(null);
        }

        void select(int row) {
            if (row >= 0 && row < getRowCount()) {
                setRowSelectionInterval(row, row);
                scrollRectToVisible(getCellRect(row, 0, true));
            } else {
                clearSelection();
            }
        }
    }

    private final List<String> entries = new ArrayList<String>();
    private final JComboBox<String> selector = new JComboBox<String>();
    private final EntryTable table = new EntryTable();
    private final JScrollPane tablePane = new JScrollPane(table);
    private final JCheckBox checkBox = new JCheckBox(new TagDescription("List_Mode").getText());
    private final JToggleButton treeButton = new JToggleButton(new TagDescription("Tree_Mode").getText());
    private boolean treeMode;
    private boolean listMode;

    EntryChooser(List<String> names) {
        super(new BorderLayout());
        entries.addAll(names);
        selector.setModel(new DefaultComboBoxModel<String>(names.toArray(new String[0])));
        JPanel top = new JPanel();
        top.add(selector);
        top.add(treeButton);
        top.add(checkBox);
        add(top, BorderLayout.NORTH);
        add(tablePane, BorderLayout.CENTER);
        selector.addActionListener(new MoveListener(this));
        treeButton.addActionListener(new ToggleListener(this));
        checkBox.addActionListener(new CheckBoxToggleListener(this));
        FontManager fonts = ClientApp.getInstance() == null ? null : ClientApp.getInstance().getFontManager();
        if (fonts != null) {
            fonts.addFontListener(FontType.CONFIGURATION, new FontChangeListener(this));
            reload();
        }
        refresh(this);
    }

    /** Takes the configuration font for the entries: the table rows fit its height. */
    void reload() {
        Font font = FontType.CONFIGURATION.font();
        if (font != null) {
            table.setFont(font);
            selector.setFont(font);
            table.setRowHeight(getFontMetrics(font).getHeight() + 2);
        }
    }

    /** Shows the owner's modes: the table in tree mode, all entries or the selected one in it. */
    static void refresh(EntryChooser owner) {
        DefaultTableModel model = (DefaultTableModel) owner.table.getModel();
        model.setRowCount(0);
        int selected = owner.selector.getSelectedIndex();
        for (int i = 0; i < owner.entries.size(); i++) {
            if (owner.listMode || i == selected) {
                model.addRow(new Object[] { owner.entries.get(i) });
            }
        }
        if (owner.listMode) {
            owner.table.select(selected);
        }
        owner.tablePane.setVisible(owner.treeMode);
        owner.treeButton.setSelected(owner.treeMode);
        owner.checkBox.setSelected(owner.listMode);
        owner.revalidate();
        owner.repaint();
    }

    static boolean isTreeMode(EntryChooser owner) {
        return owner.treeMode;
    }

    static void setTreeMode(EntryChooser owner, boolean treeMode) {
        owner.treeMode = treeMode;
    }

    static boolean isListMode(EntryChooser owner) {
        return owner.listMode;
    }

    static void setListMode(EntryChooser owner, boolean listMode) {
        owner.listMode = listMode;
    }

    static JCheckBox getCheckBox(EntryChooser owner) {
        return owner.checkBox;
    }

    static JComboBox<String> getSelector(EntryChooser owner) {
        return owner.selector;
    }

    static EntryTable getTable(EntryChooser owner) {
        return owner.table;
    }
}
