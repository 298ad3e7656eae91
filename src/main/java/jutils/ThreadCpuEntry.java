/*
 * Records one thread's id, name and CPU time from a ThreadMXBean, then replaces that starting
 * reading with the CPU time used since. describe renders the name and id, optionally padded to a
 * shared width and followed by the usage figures from appendUsage. Threads above 10 percent usage
 * also get their live stack trace appended.
 */
package jutils;

import java.lang.management.ThreadMXBean;
import java.util.Map;

public class ThreadCpuEntry {
    private final long threadId;
    private final String threadName;
    /**
     * Holds the absolute CPU nanoseconds read at construction; after updateCpuTime it holds the
     * difference between the two readings.
     */
    private long cpuTime;

    long getCpuTime() {
        return this.cpuTime;
    }

    /**
     * Reads CPU time immediately, so the measured interval begins when the entry is built.
     */
    private ThreadCpuEntry(ThreadMXBean threadMXBean, Thread thread) {
        this.threadId = thread.getId();
        this.threadName = thread.getName();
        this.cpuTime = threadMXBean.getThreadCpuTime(this.threadId);
    }

    /**
     * Meant to be called once after construction. It swaps the stored start reading for the
     * difference, e.g. a start of 40,000,000 ns and a current reading of 65,000,000 ns leave
     * 25,000,000 ns.
     */
    void updateCpuTime(ThreadMXBean threadMXBean) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        long currentCpuTime = threadMXBean.getThreadCpuTime(this.threadId);
        if (launchArgs != null) {
            // -1 means the CPU time of this thread cannot be measured
            if (currentCpuTime == -1L) {
                this.cpuTime = 0L;
            } else {
                this.cpuTime = currentCpuTime - this.cpuTime;
            }
        }
        if (launchArgs != null) return;
        this.cpuTime = currentCpuTime - this.cpuTime;
    }

    String describe(boolean withUsage, long elapsedMillis, int width) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StringBuilder stringBuilder = new StringBuilder(width + 100);
        stringBuilder.append(this.threadName);
        stringBuilder.append(" ID: ");
        stringBuilder.append(this.threadId);
        stringBuilder.append(" ");
        if (launchArgs == null) return stringBuilder.toString();
        if (withUsage) {
            // Spaces are copied from the shared padding so the usage columns line up, e.g. a width
            // of 30 and a 22-character prefix add 8 spaces.
            int padding = width - stringBuilder.length();
            if (padding > 0) {
                stringBuilder.append(ThreadCpuReport.getPaddingChars(), 0, padding);
            }
            this.appendUsage(elapsedMillis, stringBuilder);
        }
        return stringBuilder.toString();
    }

    protected double appendUsage(long elapsedMillis, StringBuilder stringBuilder) {
        // Converts to nanoseconds to match the units of getThreadCpuTime.
        long elapsedNanos = elapsedMillis * 1000000L;
        String[] launchArgs = StandardDialog.getLaunchArgs();
        // Usage is CPU nanoseconds over wall nanoseconds as a percentage, e.g. 25,000,000 ns
        // within 100 ms gives 25.0. Zero elapsed time yields 0.0 instead of a division by zero.
        double usage = launchArgs != null ? (elapsedNanos == 0L ? 0.0 : this.getCpuTime() * 100.0 / elapsedNanos) : elapsedNanos * 100.0 / elapsedNanos;
        stringBuilder.append(" CPU Usage ");
        stringBuilder.append(Log.formatPercent(usage));
        stringBuilder.append(" Used ");
        // Reports CPU time in whole milliseconds, truncated.
        stringBuilder.append(this.getCpuTime() / 1000000L);
        stringBuilder.append(" During ");
        stringBuilder.append(elapsedMillis);
        stringBuilder.append(" ms");
        stringBuilder.append("\n");
        // busy threads also get their current stack trace
        if (launchArgs != null && usage > 10.0) {
            // getAllStackTraces snapshots every live thread, and matching by id finds this entry's
            // thread only if it is still alive. The loop stops after the first match.
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Object object = entry.getKey();
                if (launchArgs != null) {
                    if (((Thread) object).getId() != this.threadId) continue;
                    object = entry.getValue();
                }
                for (StackTraceElement element : (StackTraceElement[]) object) {
                    stringBuilder.append("\t");
                    stringBuilder.append(element.toString());
                    stringBuilder.append("\n");
                    if (launchArgs == null) return usage;
                }
                if (launchArgs != null) break;
            }
        }
        return usage;
    }

    /**
     * The comparator argument is ignored; only the ThreadMXBean and the thread are used.
     */
    ThreadCpuEntry(ThreadMXBean threadMXBean, Thread thread, CpuTimeComparator cpuTimeComparator) {
        this(threadMXBean, thread);
    }
}
