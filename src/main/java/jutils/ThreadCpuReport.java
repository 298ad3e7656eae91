/*
 * Measures per-thread CPU use over an interval. start() snapshots every thread reachable from the
 * root thread group, sample() turns each snapshot into the CPU time used since then and sorts the
 * busiest first, and toString renders one aligned line per thread. sample needs start first,
 * because entries is only assigned there. When detailed is true, entries also carry the group,
 * state and stack trace captured at start.
 */
package jutils;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ThreadCpuReport {
    /**
     * Selects ThreadDetailEntry instead of ThreadCpuEntry when threads are collected.
     */
    private final boolean detailed;
    /**
     * Holds 500 spaces, filled in the static initializer, which entries copy from to pad their
     * lines.
     */
    private static final char[] PADDING = new char[500];
    private static final int INDENT_WIDTH = 10;
    private static final long NANOS_PER_MILLI = 1000000L;
    private static final Comparator<ThreadCpuEntry> CPU_TIME_ORDER;
    private long startTime;
    private long endTime;
    /**
     * Sums each entry's CPU time in whole milliseconds, truncating each one before adding, so it
     * can be lower than the truncated overall total.
     */
    private long totalCpuMillis;
    private List<ThreadCpuEntry> entries;

    public long getTotalCpuTime() {
        return this.totalCpuMillis;
    }

    public ThreadCpuReport(boolean detailed) {
        this.detailed = detailed;
    }

    public void start() {
        this.entries = this.collectThreads();
        // Resets the total so a reused report counts only the new interval.
        this.totalCpuMillis = 0L;
        // The wall-clock start is taken after collection, so time spent enumerating threads is not
        // part of the elapsed figure.
        this.startTime = System.currentTimeMillis();
    }

    public void sample() {
        this.endTime = System.currentTimeMillis();
        String[] launchArgs = StandardDialog.getLaunchArgs();
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        for (ThreadCpuEntry threadCpuEntry : this.entries) {
            threadCpuEntry.updateCpuTime(threadMXBean);
            // Truncation happens per entry, e.g. 1,900,000 ns adds 1 ms.
            this.totalCpuMillis += threadCpuEntry.getCpuTime() / 1000000L;
            if (launchArgs == null) return;
            if (launchArgs == null) break;
        }
        // Sorting after the update makes the order reflect usage within the interval, not the
        // absolute readings.
        Collections.sort(this.entries, CPU_TIME_ORDER);
    }

    @Override
    public String toString() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StringBuilder stringBuilder = new StringBuilder("\n");
        // Before start() there are no entries, so only the leading newline is returned.
        if (launchArgs != null && this.entries == null) {
            return stringBuilder.toString();
        }
        int width = 0;
        int count = this.entries.size();
        int i = 0;
        // first pass: widest line without usage, used as padding target
        while (i < count) {
            ThreadCpuEntry threadCpuEntry = this.entries.get(i);
            // Without usage, describe returns only the name prefix, so width ends up as the
            // longest prefix, e.g. prefixes of 18 and 25 characters give 25.
            String string = threadCpuEntry.describe(false, 0L, 0);
            width = Math.max(width, string.length());
            ++i;
            if (launchArgs == null) break;
        }
        if (launchArgs != null) {
            // Resets the index so the second pass starts again from the first entry.
            i = 0;
        }
        while (i < count) {
            ThreadCpuEntry threadCpuEntry = this.entries.get(i);
            // Each line is padded to that width, and the elapsed time is the end time minus the
            // start time in milliseconds.
            stringBuilder.append(threadCpuEntry.describe(true, this.endTime - this.startTime, width));
            if (launchArgs == null) break;
            ++i;
        }
        return stringBuilder.toString();
    }

    private ArrayList<ThreadCpuEntry> collectThreads() {
        ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
        String[] launchArgs = StandardDialog.getLaunchArgs();
        ThreadGroup rootGroup;
        // climb up to the top-level thread group
        while (true) {
            ThreadGroup parent = threadGroup.getParent();
            if (parent != null) {
                rootGroup = parent;
                if (launchArgs == null) break;
                threadGroup = rootGroup;
                continue;
            }
            rootGroup = threadGroup;
            break;
        }
        // activeGroupCount is only an estimate, so unfilled slots stay null and are skipped below.
        ThreadGroup[] threadGroupArray = new ThreadGroup[rootGroup.activeGroupCount()];
        threadGroup.enumerate(threadGroupArray);
        ArrayList<ThreadCpuEntry> list = new ArrayList<ThreadCpuEntry>();
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        for (ThreadGroup group : threadGroupArray) {
            if (launchArgs != null) {
                if (group == null) continue;
                // Same estimate for the threads of this group; trailing slots may stay null.
                Thread[] threads = new Thread[group.activeCount()];
                group.enumerate(threads);
                int count = threads.length;
                int index = 0;
                while (index < count) {
                    Thread thread = threads[index];
                    if (launchArgs == null) return list;
                    if (launchArgs != null) {
                        // enumerate() is recursive, keep only threads directly in this group
                        if (thread != null && thread.getThreadGroup() == group) {
                            // Passes null for the comparator parameter, which neither constructor
                            // uses.
                            list.add(this.detailed ? new ThreadDetailEntry(threadMXBean, group, thread, null) : new ThreadCpuEntry(threadMXBean, thread, null));
                        }
                        ++index;
                    }
                    if (launchArgs == null) break;
                }
            }
            if (launchArgs == null) break;
        }
        return list;
    }

    static char[] getPaddingChars() {
        return PADDING;
    }

    static {
        // Runs once when the class loads, before any report is built.
        Arrays.fill(PADDING, ' ');
        CPU_TIME_ORDER = new CpuTimeComparator();
    }
}
