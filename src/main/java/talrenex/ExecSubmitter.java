/*
 * Callback taking a path, selected rows, columns, a from/to range, a header flag, a delimiter and
 * executions, returning an int.
 */
package talrenex;

import java.util.List;

public interface ExecSubmitter
{
    int submit(final String path, final int[] rows, final ExecTableColumnCollection columns, final int from, final int to, final boolean includeHeader, final String delimiter, final List<ExecReportElement> executions) throws Exception;
}
