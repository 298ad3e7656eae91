/*
 * Resolves stack trace elements to FrameNode objects, keeping one node per line number. The map is
 * seeded from the given frames and grows as unseen lines arrive, and it is keyed only by line
 * number.
 */
package feature.diagnostics;

import java.util.HashMap;

class FrameCache implements FrameResolver {
    final FrameSource owner;
    private HashMap<Integer, FrameNode> cacheByLine;

    public FrameCache(FrameSource owner, FrameNode[] frames) {
        this.owner = owner;
        this.cacheByLine = new HashMap<>();

        // Frames with a duplicate line number replace earlier ones in the map.
        for (int i = 0; i < frames.length; ++i) {
            this.cacheByLine.put(FrameNode.getLineNumber(frames[i]), frames[i]);
        }

    }

    @Override
    public FrameNode frameFor(TraceContext ctx, StackTraceElement frame) {
        FrameNode node = this.cacheByLine.get(frame.getLineNumber());

        if (node == null) {
            node = new FrameNode(this.owner, frame);
            // The new node is stored under the line number that FrameNode reports for it.
            this.cacheByLine.put(FrameNode.getLineNumber(node), node);
        }

        return node;
    }
}
