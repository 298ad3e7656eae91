package talrenex;

/**
 * Receives the pending SLB return/rerate requests of SlbRerateManager. A replay of all pending
 * requests is bracketed by beginUpdate and endUpdate.
 */
public interface RerateObserver {
    void beginUpdate();

    /**
     * @param request the pending request
     * @param replay true when the request is delivered as part of a replay of all pending ones
     */
    void onRequest(ExecReportElement request, boolean replay);

    void endUpdate();
}
