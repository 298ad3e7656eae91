/*
 * Scanner results table for the fundamentals page with its own layout updater, header and font. A
 * right click selects the row, moves the page to the matching row key and, in compat mode, shows
 * the scanner popup for the row's instrument.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import java.awt.Point;

import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.PageRowKey;
import jclient.page.PageTable;

import scanner.ScannerSettings;
import scanner.ScannerStatusRow;
import scanner.ScannerTable;
import scanner.TableLayoutUpdater;

class FundamentalsScannerView$FundamentalsScannerTable
        extends ScannerTable
        implements PageTable {


    public FundamentalsScannerView$FundamentalsScannerTable(final FundamentalsScannerView view,
                                                            PositionModel model,
                                                            ScannerSettings settings) {
        super(model, settings);
        owner = view;
    }


    /**
     * Column layout is delegated to ColumnLayoutHelper, which gets this table in two roles plus
     * its tab setting.
     */
    @Override
    protected TableLayoutUpdater createTableLayoutUpdater() {
        return new ColumnLayoutHelper(this, this, tabable());
    }

    @Override
    public FontType getFontType()
    {
        return FontType.FUNDAMENTALS;
    }

    /**
     * Header comes from ScannerTableUIBinding bound to this table.
     */
    @Override
    protected jtable.basic.ColumnHeader createTableHeader() {
        return new ScannerTableUIBinding(this);
    }

    /**
     * Status rows are skipped before any navigation. The row key combines the current scanner's id
     * with the clicked index, so the located row belongs to the active scan.
     */
    @Override
    protected void handleRightClick(int rowIndex, Point p) {
        final boolean compat = HtmlTable.isCompatMode();
        setRowSelectionInterval(rowIndex, rowIndex);
        Position pos = page().getRow(rowIndex);
        if (pos instanceof ScannerStatusRow) {
            return;
        }
        PageRowKey view =
                new PageRowKey(control().getScannerManager().currentScanner().getId(), rowIndex);
        loc(page().find(view.getRowKey(), true));
        Instrument2 instrument = pos.getInstrument();
        // In compat mode invalid instruments get no popup.
        if(compat)
        {
            if (Instrument2.isInvalid(instrument)) {
                return;
            }

            scannerPopup().show(this, instrument, p);
        }
    }


    /**
     * View that created this table.
     */
    final FundamentalsScannerView owner;

}
