package elrelin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.OverlayLayout;

import feature.company.AppSession;

import jclient.NewsSourceProvider;

import ji18n.Language;

import jfix.SecurityType;

/**
 * A dialog to pick security definitions from a table, narrowed by filter lists of the column
 * values. The rows are the dialog's own definitions and those it is (re)loaded with; the ones it is
 * opened with start picked.
 */
public abstract class SecDefChooserDlg extends JDialog {

    private static final long serialVersionUID = 1L;

    private final DefinitionList content;
    /** The definitions that the filters choose from. */
    private final DefinitionList all = new DefinitionList();
    /** The definitions that pass the filters: the table's rows. */
    private final DefinitionList rows = new DefinitionList();
    private final JLabel descriptionLabel = new JLabel();
    private final JPanel tablePanel = new JPanel(new BorderLayout());
    private final TitleFormatter titleFormatter = new TitleFormatter(this);
    private ColumnFilters filters;
    private FilterPanel filterPanel;
    private SecDefTableModel tableModel;
    private JTable table;
    private NewsSourceProvider sourceProvider;
    private DialogView dialogView;
    private boolean accepted;
    /** Set while the filters show new values: the picks they keep are no change of the user's. */
    private boolean updating;

    protected SecDefChooserDlg(Dialog owner, DefinitionList content) {
        super(owner);
        this.content = content;
    }

    protected SecDefChooserDlg(Frame owner, DefinitionList content) {
        super(owner);
        this.content = content;
    }

    protected abstract ColumnFilters createFilters();

    /** @return the columns the table shows for the type */
    protected abstract ColumnIdList getColumnList(SecurityType type);

    protected SecDefTableModel createTableModel(ColumnIdList columnList, DefinitionList preselectedDefinitions, boolean async) {
        return new SecDefTableModel(columnList, preselectedDefinitions, async);
    }

    /** @return the text shown above the table */
    protected String getDescription(AppSession session) {
        return "";
    }

    /** @return a component laid over the table (a hint), or null for none */
    protected JComponent createHintComponent() {
        return null;
    }

    /**
     * Builds the dialog and loads the definitions; those given start picked. A primary window is
     * not modal.
     */
    protected void init(NewsSourceProvider parent, DefinitionList arPreselectedDefinitions, boolean primaryWindow, DialogView dialogView) {
        setModal(!primaryWindow);
        filters = createFilters();
        tableModel = createTableModel(getColumnList(content.getSecType()), rows, false);
        table = new JTable(tableModel);
        tableModel.setTable(table);
        filterPanel = new FilterPanel(new FilterModel());
        filterPanel.getClearButton().addActionListener(e -> {
            filters.reset();
            filterChanged(null);
        });

        JComponent hint = createHintComponent();
        JScrollPane scrollPane = new JScrollPane(table);
        if (hint != null) {
            JLayeredPane layers = new JLayeredPane();
            layers.setLayout(new OverlayLayout(layers));
            layers.add(hint, JLayeredPane.PALETTE_LAYER);
            layers.add(scrollPane, JLayeredPane.DEFAULT_LAYER);
            tablePanel.add(layers, BorderLayout.CENTER);
        } else {
            tablePanel.add(scrollPane, BorderLayout.CENTER);
        }
        descriptionLabel.setText(getDescription(new AppSession()));

        JButton ok = new JButton(Language.get("OK"));
        ok.addActionListener(e -> close(true));
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> close(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(descriptionLabel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(filterPanel), BorderLayout.WEST);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        reload(parent, arPreselectedDefinitions, primaryWindow, dialogView);
        for (int i = 0; i < rows.size(); i++) {
            if (arPreselectedDefinitions.contains(rows.get(i))) {
                table.addRowSelectionInterval(i, i);
            }
        }
        pack();
    }

    /**
     * The filters choose from the dialog's own definitions and the ones given; the filter lists are
     * made anew.
     */
    protected void reload(NewsSourceProvider parent, DefinitionList definitions, boolean primaryWindow, DialogView dialogView) {
        this.sourceProvider = parent;
        this.dialogView = dialogView;
        all.clear();
        all.addAll(content);
        for (BatchDefinition definition : definitions) {
            if (!all.contains(definition)) {
                all.add(definition);
            }
        }
        updating = true;
        try {
            filters.build(all, content.getSecType());
        } finally {
            updating = false;
        }
        for (IdentifiedColumn c : filters.getFilterColumns()) {
            final FilterColumn<?> column = (FilterColumn<?>) c;
            column.getList().addListSelectionListener(e -> {
                if (!e.getValueIsAdjusting() && !updating) {
                    filterChanged(column);
                }
            });
        }
        filterPanel.getListPanel().removeAll();
        filters.addComponents(filterPanel);
        filterPanel.revalidate();
        filterChanged(null);
    }

    /** The pick of a filter changed: the other filters and the table show what passes now. */
    public void filterChanged(FilterColumn column) {
        updating = true;
        try {
            filters.update(all, column);
        } finally {
            updating = false;
        }
        rows.clear();
        for (BatchDefinition definition : all) {
            if (filters.matches(definition, null)) {
                rows.add(definition);
            }
        }
        tableModel.fireTableDataChanged();
        tablePanel.repaint();
    }

    /** @return the ids of the columns the table shows */
    public List<ColumnIdEnum> getVisibleColumns() {
        List<ColumnIdEnum> ids = new ArrayList<ColumnIdEnum>();
        for (IdentifiedColumn column : tableModel.getColumns()) {
            ids.add(column.getColumnId());
        }
        return ids;
    }

    /** @return the definitions of the rows picked in the table */
    public DefinitionList getSelection() {
        DefinitionList selection = new DefinitionList();
        if (table != null) {
            for (int row : table.getSelectedRows()) {
                selection.add(tableModel.getRow(table.convertRowIndexToModel(row)));
            }
        }
        return selection;
    }

    /** @return whether the dialog was closed with OK */
    public boolean isAccepted() {
        return accepted;
    }

    private void close(boolean ok) {
        accepted = ok;
        setVisible(false);
    }

    public ColumnFilters getFilters() {
        return filters;
    }

    protected JComponent getTablePanel() {
        return tablePanel;
    }

    protected NewsSourceProvider getSourceProvider() {
        return sourceProvider;
    }

    protected DialogView getDialogView() {
        return dialogView;
    }

    protected void setDialogTitle(String title) {
        setTitle(title);
    }

    protected TitleFormatter getTitleFormatter() {
        return titleFormatter;
    }

    /** Makes a dialog title: the title, then that of the window the dialog belongs to, if any. */
    public static class TitleFormatter {
        private final Window dialog;

        TitleFormatter(Window dialog) {
            this.dialog = dialog;
        }

        public String format(String title) {
            Window owner = dialog.getOwner();
            String ownerTitle = owner instanceof Frame ? ((Frame) owner).getTitle()
                    : owner instanceof Dialog ? ((Dialog) owner).getTitle() : null;
            return ownerTitle == null || ownerTitle.isEmpty() ? title : title + " - " + ownerTitle;
        }
    }
}
