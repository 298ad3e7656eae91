package jclient.page;

import portfolio.PageRequest;

/**
 * The page of a stock loan and borrow tab.
 */
public interface StockLoanBorrowPage {

    /**
     * Loads the rows the request asks for.
     *
     * @param request the request
     */
    void load(PageRequest request);
}
