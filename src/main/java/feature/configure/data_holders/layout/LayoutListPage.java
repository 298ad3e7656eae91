package feature.configure.data_holders.layout;

import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;

import ji18n.Language;

import veldaren.WrappedListModel;

/**
 * A settings page that manages a list of layouts: the list (with the default layout on top where
 * the page shows it) and buttons to make a new layout, edit, delete and move the selected one and
 * to open the page where the layouts are used. Subclasses name the editor of a layout and what
 * may be removed or named.
 */
@SuppressWarnings("serial")
public abstract class LayoutListPage extends JPanel {
    private final ArLayout layouts;
    private final NewsConstants plugin;
    private final ArLayout shown = new ArLayout();
    private final WrappedListModel<Layout, ArLayout> rows = new WrappedListModel<Layout, ArLayout>(shown);
    private final LayoutListModel layoutModel = new LayoutListModel(rows);
    private final JList layoutList = new JList(layoutModel);
    private final JButton newButton = new JButton(Language.get("New"));
    private final JButton editButton = new JButton(Language.get("Edit"));
    private final JButton deleteButton = new JButton(Language.get("Delete"));
    private final JButton upButton = new JButton(Language.get("Move_Up"));
    private final JButton downButton = new JButton(Language.get("Move_Down"));
    private final JButton configButton = new JButton(Language.get("Configure"));

    protected LayoutListPage(ArLayout layouts, NewsConstants plugin) {
        super(new BorderLayout(5, 5));
        this.layouts = layouts;
        this.plugin = plugin;
        refreshList();
        layoutList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        layoutList.addListSelectionListener(e -> updateButtons());
        layoutList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && editButton.isEnabled()) {
                    editSelected();
                }
            }
        });
        newButton.addActionListener(e -> newLayout());
        editButton.addActionListener(e -> editSelected());
        deleteButton.addActionListener(e -> deleteSelected());
        upButton.addActionListener(e -> moveSelected(-1));
        downButton.addActionListener(e -> moveSelected(1));
        configButton.addActionListener(e -> openConfigPage());
        JPanel buttons = new JPanel(new GridLayout(0, 1, 5, 5));
        for (JButton button : new JButton[] { newButton, editButton, deleteButton, upButton, downButton, configButton }) {
            buttons.add(button);
        }
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(layoutList), BorderLayout.CENTER);
        add(east, BorderLayout.EAST);
    }

    /** The page of the layout's settings. */
    protected abstract NewsConstants createEditor(Layout layout);

    /** The layout a new one starts from, and the one listed on top where the page shows it. */
    protected Layout getDefaultLayout() {
        return null;
    }

    protected boolean showsDefaultLayout() {
        return false;
    }

    /** Whether the layout at the list's index may be deleted. */
    protected boolean canRemove(int index) {
        return index >= 0 && index < layoutModel.getSize() && layouts.contains(layoutModel.getElementAt(index));
    }

    /** Whether a new layout may take the name: not blank and not taken. */
    protected boolean isValidName(String name) {
        return name != null && name.trim().length() > 0 && !layouts.containsLayout(name);
    }

    /** Moves the layout at the list's index from to the list's index to. */
    protected void onLayoutChanged(int from, int to) {
        Layout layout = layoutModel.getElementAt(from);
        Layout target = layoutModel.getElementAt(to);
        int source = layouts.indexOf(layout);
        int destination = layouts.indexOf(target);
        if (source < 0 || destination < 0) {
            return;
        }
        layouts.remove(source);
        layouts.add(destination, layout);
        refreshList();
        layoutList.setSelectedValue(layout, true);
    }

    /** Opens the page that uses the layouts. */
    protected void openConfigPage() {
        plugin.activate();
    }

    /** Edit and the moves need a selected layout of the list; delete one that may be removed. */
    protected void updateButtons() {
        int index = layoutList.getSelectedIndex();
        Layout selected = getSelectedLayout();
        editButton.setEnabled(selected != null);
        deleteButton.setEnabled(selected != null && layouts.contains(selected));
        upButton.setEnabled(selected != null && layouts.indexOf(selected) > 0 && index > 0);
        downButton.setEnabled(selected != null && layouts.indexOf(selected) >= 0 && layouts.indexOf(selected) < layouts.size() - 1);
    }

    public Layout getSelectedLayout() {
        return (Layout) layoutList.getSelectedValue();
    }

    protected JList getLayoutList() {
        return layoutList;
    }

    LayoutListModel getLayoutModel() {
        return layoutModel;
    }

    protected NewsConstants getPlugin() {
        return plugin;
    }

    protected ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    protected JButton getNewButton() {
        return newButton;
    }

    protected JButton getEditButton() {
        return editButton;
    }

    protected JButton getDeleteButton() {
        return deleteButton;
    }

    /** Adds a layout under a name the user gives, a copy of the default one where there is one. */
    void newLayout() {
        String name = JOptionPane.showInputDialog(this, Language.get("Layout_Name"));
        if (name == null || !isValidName(name.trim())) {
            return;
        }
        Layout layout = getDefaultLayout() != null ? getDefaultLayout().copy() : new Layout(name.trim());
        layout.setName(name.trim());
        layouts.add(layout);
        refreshList();
        layoutList.setSelectedValue(layout, true);
    }

    void editSelected() {
        Layout selected = getSelectedLayout();
        if (selected != null) {
            createEditor(selected).activate();
        }
    }

    void deleteSelected() {
        int index = layoutList.getSelectedIndex();
        if (canRemove(index)) {
            layouts.remove(layoutModel.getElementAt(index));
            refreshList();
        }
    }

    void moveSelected(int step) {
        int index = layoutList.getSelectedIndex();
        int to = index + step;
        if (index >= 0 && to >= 0 && to < layoutModel.getSize()) {
            onLayoutChanged(index, to);
        }
    }

    /** Lists the layouts again: the default one first where the page shows it. */
    void refreshList() {
        shown.clear();
        Layout defaultLayout = showsDefaultLayout() ? getDefaultLayout() : null;
        if (defaultLayout != null) {
            shown.add(defaultLayout);
        }
        shown.addAll(layouts);
        rows.fireChanged();
        updateButtons();
    }
}
