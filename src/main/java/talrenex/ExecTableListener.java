package talrenex;

/**
 * Told of the loads and row updates of an execution table.
 */
public interface ExecTableListener {
    boolean isEnabled();

    void onStart();

    void onStop();

    void onUpdate(Object o);

    void onRowUpdate(ExecReportElement execReportElement, boolean b);

    void onLayout(LayoutTarget target);
}
