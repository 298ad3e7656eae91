package talrenex;

import java.util.List;

/**
 * The execution reports of a day, indexed by their key, their execution id and their day.
 */
public interface IExecReportStorage {
    void add(ExecReportKey executionKey, ExecReportElement execReport);

    void remove(ExecReportElement execReport);

    void clear();

    boolean hasReports();

    List<ExecReportElement> getReports();

    ExecReportElement getByKey(ExecReportKey executionKey);

    ExecReportElement getById(String executionId);

    List<ExecReportElement> getByDay(long day);
}
