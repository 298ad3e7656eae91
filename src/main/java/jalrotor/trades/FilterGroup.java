/*
 * Collects, under a name, the text lines of messages that fail a filter (by default the
 * execution-report filter) and writes them out after a heading on request.
 */
package jalrotor.trades;

import java.util.ArrayList;
import java.util.List;

import jfix.SessionFixMessage;
import twslaunch.jutils.MessageWriter;

public class FilterGroup {
    private static final MessageFilter defaultFilter = new ExecutionReportFilter();
    
	private final String name;
	private List<String> lines;

	public FilterGroup(String name) {
		this.name = name;
	}

	/**
	 * The list is created on the first rejection, so dumpTo writes nothing, not even the heading,
	 * when every message matched.
	 */
	private List<String> getLines() {
		if (lines == null)
			lines = new ArrayList<String>();
		return lines;
	}

	/**
	 * Matching lines are not recorded; the filter's answer is returned unchanged.
	 */
	public boolean accept(SessionFixMessage msg, String line, MessageFilter filter) {
		boolean result = filter.matches(msg);
		if (!result)
			getLines().add(line);
		return result;
	}

	public boolean acceptDefault(SessionFixMessage msg, String line) {
		return accept(msg, line, defaultFilter);
	}

	public void dumpTo(MessageWriter out) {
        if (lines == null)
            return;
		out.write("Unexpected lines are found in " + name + ":");
		for (String line: lines) {
			out.write(line);
		}
	}
}
