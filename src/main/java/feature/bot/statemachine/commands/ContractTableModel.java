/*
 * Table model that turns a ScanResult into ContractRows inside a BotTableLayout, skipping items
 * whose instrument Instrument2.isInvalid rejects. Each accepted row goes into both the rows list
 * and the layout, so getRowCount, getDisplayCount and getValueAt can index the list directly.
 * itemCount keeps the scan's full size so getWarning can report how many were skipped. destroy
 * empties the layout, destroys each row, then releases the layout.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotTableLayout;
import feature.bot.statemachine.commands.datamodels.FilterableTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Instrument2;

import jcolumn.Layout;

import jtable.layout.LayoutStyle;
import jtable.layout.TableLayout;

import jutils.Log;

import scanner.ScanItem;
import scanner.ScanResult;

public class ContractTableModel extends FilterableTableModel<ContractRow>
{
    private final List<ContractRow> rows = new ArrayList<>();

    private final TableLayout layout;

    private final String title;
    private final String subtitle;
    /**
     * Counts every scan item, valid or not, and is fixed at construction.
     */
    private final int itemCount;

    @Override
    public TableLayout getTableModel()
    {
        return this.layout;
    }

    @Override
    protected int getDisplayCount()
    {
        return this.rows.size();
    }

    @Override
    public int getRowCount()
    {
        return this.rows.size();
    }

    @Override
    public ContractRow getValueAt(int rowIndex, int columnIndex)
    {
        // columnIndex is ignored and the whole row is returned. A rowIndex outside the list throws
        // IndexOutOfBoundsException.
        return this.rows.get(rowIndex);
    }

    /**
     * Returns the live list rather than a copy, so changing it puts it out of step with the
     * layout.
     */
    public List<ContractRow> getRows()
    {
        return this.rows;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getSubtitle()
    {
        return this.subtitle;
    }

    public ContractTableModel(Layout instrument2, ScanResult result, String title, String subtitle)
    {
        List<ScanItem> contracts = result.getItems();
        this.itemCount = contracts.size();

        // The layout is created before the loop because each ContractRow is built against it.
        this.layout = createLayout(instrument2);
        this.title = title;
        this.subtitle = subtitle;
        int[] flags = BotCommand.flags();
        Iterator<ScanItem> iterator = contracts.iterator();
        int[] arrayOfInt1 = flags;

        while (iterator.hasNext()) {
            ScanItem contract = iterator.next();

            if (!Instrument2.isInvalid(contract.getInstrument())) {
                ContractRow cRow = new ContractRow(this.layout, contract);

                rows.add(cRow);
                this.layout.addRow(cRow);
            }

            if (arrayOfInt1 != null) {
                break;
            }
        }
    }

    /** Says how many of the scan's items were left out for want of a valid contract; null when none was. */
    public String getWarning()
    {
        // For example, 10 scan items with 7 valid rows give skipped = 3, producing "3 of the 10
        // scan results have no valid contract and are not shown."
        int skipped = this.itemCount - this.rows.size();
        return skipped <= 0 ? null
                : String.format("%s of the %s scan results have no valid contract and are not shown.", skipped, this.itemCount);
    }

    public void refresh()
    {
        this.layout.refreshRows();
    }

    @Override
    public void destroy()
    {
        // Rows are detached from the layout before each one is deactivated, and the layout is
        // released last.
        this.layout.removeAllRows();

        int[] flags = BotCommand.flags();
        Iterator<ContractRow> iterator = this.rows.iterator();
        int[] arrayOfInt1 = flags;

        while (iterator.hasNext()) {
            ContractRow cRow = iterator.next();
            cRow.destroy();

            if (arrayOfInt1 != null) {
                return;
            }
        }
        Log.release(this.layout);
    }

    private TableLayout createLayout(Layout instrument2)
    {
        return new BotTableLayout(instrument2, LayoutStyle.DEFAULT, false);
    }
}
