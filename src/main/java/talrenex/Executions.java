package talrenex;

/**
 * The executions of the session as the client holds them: their model, searched by execution id.
 */
public class Executions
{
    private final ExecModel model = new ExecModel();

    public ExecModel getModel() {
        return model;
    }

    /** The report of the execution id, null for none. */
    public ExecReportElement find(String execId) {
        return model.findById(execId);
    }
}
