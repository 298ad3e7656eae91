package feature.diagnostics;

/**
 * Gives the tree node of a stack frame of a trace.
 */
interface FrameResolver {

    FrameNode frameFor(TraceContext ctx, StackTraceElement frame);
}
