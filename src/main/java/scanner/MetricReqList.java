package scanner;

import java.util.ArrayList;

/**
 * The metrics (gradient columns, sort column) that a scan asks the server to send with its results.
 */
public class MetricReqList extends ArrayList<String>
{
}
