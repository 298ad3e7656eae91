package feature.diagnostics;

/**
 * The trace whose frames are being resolved: the thread it was taken from.
 */
class TraceContext {
    private final Thread thread;

    TraceContext(Thread thread) {
        this.thread = thread;
    }

    Thread getThread() {
        return thread;
    }
}
