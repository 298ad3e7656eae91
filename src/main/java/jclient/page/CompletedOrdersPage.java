package jclient.page;

/**
 * A page of completed orders whose view is rebuilt when the history changes.
 */
public interface CompletedOrdersPage {

    /**
     * @return true once the page is closed
     */
    boolean isClosed();

    /** Rebuilds the page's rows from the history. */
    void rebuild();

    /**
     * @return the page's view
     */
    View getView();

    /**
     * The view of a completed orders page.
     */
    interface View {
        /** Shows the page's rows again. */
        void update();
    }
}
