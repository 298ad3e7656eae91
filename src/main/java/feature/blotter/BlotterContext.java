package feature.blotter;

import talrenex.history.History;

/**
 * Gives a blotter its content and execution history, and lets it be reset.
 */
public interface BlotterContext {

    void reset();

    BlotterContent2 getContent();

    History getHistory();
}
