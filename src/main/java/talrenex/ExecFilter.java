package talrenex;

/**
 * Decides which execution reports a view takes. A filter that follows something (a feed, a
 * selection) lets go of it in detach.
 */
public abstract class ExecFilter {

    public abstract boolean accepts(ExecReportElement report);

    /** Stops following what the filter follows; one that follows nothing has nothing to do. */
    public void detach() {
    }
}
