/*
 * Panel that lists contracts in a two-column table inside a borderless scroll pane. The contracts
 * are sorted with the given comparator, or by symbol when it is null, then added row by row to the
 * model, and the first row is preselected. Mouse listeners added to the panel are also passed to
 * the table. getSelectedContract maps the selected row back to the model's rows.
 */
package feature.rss.details;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import jclient.Instrument2;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.TableColumns;
import jtable.basic.TableScrollPane;
import jtable.basic.MouseHandler;
import jtable.basic.BranchFlags;

import jutils.Colors;

public class ContractTablePanel extends JPanel {
    private static final StyleDecoratedRenderer RENDERER = new StyleDecoratedRenderer();
    private static final int MAX_VISIBLE_ROWS = 10;
    private final BranchFlags<Instrument2> model;
    private final jtable.basic.MouseHandler<Instrument2> table;
    private final TableScrollPane scrollPane;


    public ContractTablePanel(Collection<Instrument2> contracts, Comparator<Instrument2> comparator) {
        super();
        // A null comparator falls back to ordering by symbol.
        if (comparator == null) {
            comparator = new ContractComparator(this);
        }

        TableColumns cols = new TableColumns();
        cols.add(new ContractListSelectionPanel.DummyColumn(null));
        cols.add(new ContractListSelectionPanel.SymbolColumn(null));
        this.model = new BranchFlags<Instrument2>(cols);
        // The contracts are copied to an array and sorted before they are added, so the model's
        // row order follows the comparator. That row order is the index getSelectedContract reads.
        Instrument2[] sortedContracts = contracts.toArray(new Instrument2[contracts.size()]);
            Arrays.sort(sortedContracts, comparator);

            for (Instrument2 contract : sortedContracts) {
                this.model.addRow(contract);
            }

            this.table = new ContractSelectionTable(this, this.model, this.model.getColumns().getColumnModel(), null);
            // SINGLE_SELECTION matches getSelectedContract reading a single row.
            this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.table.setBackground(Colors.TABLE_BACKGROUND);
            // With an empty collection nothing is selected, and getSelectedContract then returns
            // Instrument2.NONE.
            if (this.table.getRowCount() > 0) {
                this.table.setRowSelectionInterval(0, 0);
            }

            this.setLayout(new BorderLayout());
            this.scrollPane = new TableScrollPane();
            this.scrollPane.setBorderless(true);
            this.scrollPane.setViewportView(this.table);
            this.add(this.scrollPane, "Center");

    }

    @Override
    public void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        // Clicks on rows land on the table, not on the panel under it, so the listener is attached
        // to both. removeMouseListener undoes both.
        this.table.addMouseListener(l);
    }

    @Override
    public void removeMouseListener(MouseListener l) {
        super.removeMouseListener(l);
        this.table.removeMouseListener(l);
    }

    public Instrument2 getSelectedContract() {
        int n = this.table.getSelectedRow();
        // A negative index (no selection) or an index at or past the model's row count yields
        // Instrument2.NONE instead of failing.
        return n < 0 ? Instrument2.NONE : (n < this.model.getRowCount() ? this.model.getRows().get(n) : Instrument2.NONE);
    }

  }
