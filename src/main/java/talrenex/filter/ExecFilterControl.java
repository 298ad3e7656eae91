package talrenex.filter;

/**
 * A filter of an execution view that the view's filter controls drive: it tells what it keeps and
 * can be cleared.
 */
public interface ExecFilterControl {
    /** Appends a description of what the filter keeps. */
    void describe(StringBuilder buffer);

    /** Lets every report through again. */
    void clear();
}
