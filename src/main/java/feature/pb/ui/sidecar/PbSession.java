package feature.pb.ui.sidecar;

import feature.pb.data.StrategyConfig;

import veldaren.sidecar.SidecarSection;

/**
 * What the backtesting sidecar works on: the strategy, whether it edits the template library or
 * a strategy, and the rule editor of the template open now.
 */
public class PbSession {

    /** Whether the sidecar edits the template library or a strategy's template. */
    public enum Mode {
        LIBRARY,
        STRATEGY;

        public boolean isLibrary() {
            return this == LIBRARY;
        }
    }

    private volatile StrategyConfig strategy;
    private volatile Mode mode = Mode.STRATEGY;
    private volatile SidecarSection<?, ?> ruleEditor;

    public StrategyConfig getStrategy() {
        return strategy;
    }

    public void setStrategy(StrategyConfig strategy) {
        this.strategy = strategy;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public SidecarSection<?, ?> getRuleEditor() {
        return ruleEditor;
    }

    /** The rule editor of the template sidecar while it is active; null after. */
    public void setRuleEditor(SidecarSection<?, ?> ruleEditor) {
        this.ruleEditor = ruleEditor;
    }
}
