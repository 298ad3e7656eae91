package talrenex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The executions the user has seen in a trade table, by execution id: a new fill is one not seen.
 */
public class ExecutionTracker
{
    private final Set<String> seen = Collections.synchronizedSet(new HashSet<String>());

    public void markSeen(String execId) {
        if (execId != null) {
            seen.add(execId);
        }
    }

    public boolean isSeen(String execId) {
        return seen.contains(execId);
    }

    /** Forgets every execution, as when the trade day is reset. */
    public void clear() {
        seen.clear();
    }

    /** Writes how many executions were seen, for the diagnostics. */
    public void dump(twslaunch.jutils.MessageWriter writer) {
        writer.writeLine("Trade log: " + seen.size() + " executions seen");
    }
}
