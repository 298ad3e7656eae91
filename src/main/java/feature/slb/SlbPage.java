package feature.slb;

import jclient.Position;
import jclient.PositionModel;
import jclient.page.StockLoanBorrowPage;

import portfolio.PageRequest;

/**
 * The page of an SLB tab: the securities lent and borrowed, one row each. New rows are inserted
 * blank, to be filled with the symbol typed into them.
 */
public class SlbPage extends PositionModel implements StockLoanBorrowPage {
    private PageRequest request = PageRequest.EMPTY;

    /** Shows the page the request names; the request is told when it is loaded. */
    @Override
    public void load(PageRequest request) {
        this.request = request == null ? PageRequest.EMPTY : request;
        fireTableDataChanged();
        this.request.completed(this);
    }

    public PageRequest getRequest() {
        return request;
    }

    /** Inserts a blank row at the end, for a security to be typed in. */
    public int onInsertRow() {
        return insertRow(new Position(), getRowCount());
    }
}
