package jclient.page;

/**
 * Opens the order entry pages of the application.
 */
public interface PageRegistry {

    /**
     * Shows a page.
     *
     * @param page the page
     * @param toggle true to hide the page when it shows already
     */
    void show(BasePage page, boolean toggle);
}
