package portfolio.view;

import jclient.PositionModel;

import portfolio.PageRequest;
import portfolio.PortfolioPageType;

/**
 * What shows the pages of the portfolio panel: its page type, the portfolio it shows and the page
 * requests it runs.
 */
public interface PageHost {
    PortfolioPageType pageType();

    PositionModel portfolio();

    void showPage(PortfolioPageType type);

    /** Whether a page request is running. */
    boolean isPending();

    void request(PageRequest request);

    void showMessage(String message, boolean notice);

    /** Whether the page shown holds edits that are not saved. */
    boolean hasUnsavedChanges();
}
