/*
 * Orders ThreadCpuEntry objects by measured CPU time, largest first, so a sorted report lists the
 * busiest threads at the top.
 */
package jutils;

import java.util.Comparator;

final class CpuTimeComparator
implements Comparator<ThreadCpuEntry> {
    @Override
    public int compare(ThreadCpuEntry first, ThreadCpuEntry second) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        // The comparison is reversed: with first at 500 and second at 200 the result is -1, which
        // places first ahead.
        int n = second.getCpuTime() < first.getCpuTime() ? -1 : (second.getCpuTime() == first.getCpuTime() ? 0 : 1);
        if (launchArgs != null) {
            if (n > 0) {
                return 1;
            }
            n = second.getCpuTime() < first.getCpuTime() ? -1 : (second.getCpuTime() == first.getCpuTime() ? 0 : 1);
        }
        if (launchArgs != null) {
            n = n < 0 ? -1 : 0;
        }
        return n;
    }
}
