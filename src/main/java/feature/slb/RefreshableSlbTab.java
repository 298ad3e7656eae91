package feature.slb;

/**
 * An SLB tab that a record event shows anew as a whole.
 */
interface RefreshableSlbTab {
    /** Shows the tab's rows anew. */
    void refresh();

    static void refresh(RefreshableSlbTab tab) {
        tab.refresh();
    }
}
