package jcolumn.pdf;

import java.awt.event.MouseEvent;

import jclient.Position;

import jcolumn.CompanyTickerModel;
import jcolumn.TickerColumn;

import jtable.basic.MouseHandler;

/**
 * A column showing a probability density over a row's price buckets. Clicking a cell selects
 * the clicked row and bucket; clicking the same cell again clears the selection.
 */
public class PdfColumn extends TickerColumn {

    private transient Position selectedRow;
    private transient int selectedBucket = -1;

    public PdfColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /**
     * Handles a click on a cell of this column.
     *
     * @param handler the table's mouse handler
     * @param bucket the clicked bucket (the table column of the click)
     * @param rowIndex the view row of the click
     * @param row the clicked row
     * @param event the mouse event
     */
    public void onClick(MouseHandler handler, int bucket, int rowIndex, Position row, MouseEvent event) {
        if (row == null) {
            return;
        }
        if (row == selectedRow && bucket == selectedBucket) {
            selectedRow = null;
            selectedBucket = -1;
        } else {
            selectedRow = row;
            selectedBucket = bucket;
        }
    }

    public Position getSelectedRow() {
        return selectedRow;
    }

    public int getSelectedBucket() {
        return selectedBucket;
    }

    public boolean isSelected(Position row, int bucket) {
        return row != null && row == selectedRow && bucket == selectedBucket;
    }
}
