package feature.probabilitylab;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.font.FontType;
import feature.spreadscanner.ScannerRow;

import jclient.CustomTable;
import jclient.Position;

/**
 * The table that shows the lab's strategy rows in the lab's font; each row draws its cells in its
 * own style (bold while selected). The scan events of its window reach the table's spread scanner.
 */
class ProbabilityLabSelectorTable extends CustomTable implements PayloadEventListener
{
    private final ProbabilityLabTable labTable;

    ProbabilityLabSelectorTable(ProbabilityLabTable labTable, FontType fontType)
    {
        super(labTable);
        this.labTable = labTable;
        setFont(fontType.font());
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        Component component = super.prepareRenderer(renderer, row, column);
        Position item = labTable.getItemAt(convertRowIndexToModel(row), column);
        if (item instanceof ScannerRow)
            ((ScannerRow) item).applyFont(component);
        return component;
    }

    @Override
    public void handlePayloadEvent(PayloadEvent event)
    {
        labTable.getSpreadScanner().handlePayloadEvent(event);
    }
}
