package feature.diagnostics.state;

import java.lang.management.ManagementFactory;

import twslaunch.jutils.MessageWriter;

/**
 * The state of the running client that closes a diagnostics dump: memory, threads, uptime.
 */
public final class DiagnosticState {

    private static final DiagnosticState INSTANCE = new DiagnosticState();

    private DiagnosticState() {
    }

    public static DiagnosticState getInstance() {
        return INSTANCE;
    }

    public void dump(MessageWriter writer) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        writer.writeLine("Diagnostic state:");
        writer.writeLine("  memory used=" + used / 1024 + "K total=" + runtime.totalMemory() / 1024 + "K max=" + runtime.maxMemory() / 1024 + "K");
        writer.writeLine("  processors=" + runtime.availableProcessors() + " threads=" + Thread.activeCount());
        writer.writeLine("  uptime=" + ManagementFactory.getRuntimeMXBean().getUptime() + " ms");
    }
}
