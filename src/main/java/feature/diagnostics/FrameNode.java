package feature.diagnostics;

/**
 * Leaf for one stack frame of a frame source.
 */
class FrameNode extends SimpleNode {
    private final StackTraceElement frame;

    FrameNode(FrameSource owner, StackTraceElement frame) {
        super(owner);
        this.frame = frame;
    }

    static int getLineNumber(FrameNode node) {
        return node.frame.getLineNumber();
    }

    @Override
    public String toString() {
        return frame.toString();
    }
}
