/*
 * Extends ThreadCpuEntry with the thread's name, group name, state and stack trace, all captured
 * when the entry is built. describe renders these as "name [group] STATE : ". When usage reaches
 * 10 percent, the stored stack trace follows, indented with tabs; otherwise the line simply ends.
 */
package jutils;

import java.lang.management.ThreadMXBean;

public class ThreadDetailEntry
extends ThreadCpuEntry {
    /**
     * Captured at construction, so the printed trace shows where the thread was when the report
     * started, not when it was sampled.
     */
    private final StackTraceElement[] stackTrace;
    private final String name;
    private final Thread.State state;
    private final String groupName;

    private ThreadDetailEntry(ThreadMXBean threadMXBean, ThreadGroup threadGroup, Thread thread) {
        super(threadMXBean, thread, null);
        this.stackTrace = thread.getStackTrace();
        this.groupName = threadGroup.getName();
        this.name = thread.getName();
        this.state = thread.getState();
    }

    @Override
    String describe(boolean withUsage, long elapsedMillis, int width) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StringBuilder stringBuilder = new StringBuilder(1000).append(this.name);
        stringBuilder.append(" [");
        stringBuilder.append(this.groupName);
        stringBuilder.append("] ");
        stringBuilder.append(this.state);
        stringBuilder.append(" : ");
        if (launchArgs == null) return stringBuilder.toString();
        if (withUsage) {
            // Aligns the usage column with the other entries, as in the base class.
            int padding = width - stringBuilder.length();
            if (padding > 0) {
                stringBuilder.append(ThreadCpuReport.getPaddingChars(), 0, padding);
            }
            double usage = this.appendUsage(elapsedMillis, stringBuilder);
            // The threshold uses >=, so exactly 10.0 prints the stored trace here, while
            // appendUsage requires more than 10 for its live trace.
            if (launchArgs == null ? usage >= 10.0 : usage >= 10.0) {
                StackTraceElement[] trace = this.stackTrace;
                if (launchArgs != null) {
                    // A missing trace just ends the line.
                    if (trace == null) {
                        stringBuilder.append("\n");
                        return stringBuilder.toString();
                    }
                    // appendUsage already ended the line, so this adds an empty line before the
                    // trace.
                    stringBuilder.append("\n");
                    trace = this.stackTrace;
                }
                StackTraceElement[] elements = trace;
                int length = elements.length;
                int index = 0;
                while (index < length) {
                    StackTraceElement stackTraceElement = elements[index];
                    stringBuilder.append("\t");
                    stringBuilder.append(stackTraceElement.toString());
                    stringBuilder.append("\n");
                    ++index;
                    if (launchArgs == null) return stringBuilder.toString();
                    if (launchArgs == null) break;
                }
                if (launchArgs == null) {
                    stringBuilder.append("\n");
                }
            } else {
                // Below the threshold, an empty line after the usage line separates this entry
                // from the next.
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The comparator argument is unused and only selects this constructor.
     */
    ThreadDetailEntry(ThreadMXBean threadMXBean, ThreadGroup threadGroup, Thread thread, CpuTimeComparator cpuTimeComparator) {
        this(threadMXBean, threadGroup, thread);
    }
}
