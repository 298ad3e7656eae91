package feature.pb.ui;

import feature.pb.data.BacktestingToolTemplate;

/**
 * The rules a strategy view shows: an investment rule template, shown read-only when the
 * template changed elsewhere.
 */
public class StrategyRuleContent {
    /** No rules. */
    public static final StrategyRuleContent EMPTY = new StrategyRuleContent(null);

    private final BacktestingToolTemplate template;
    private boolean readOnly;

    public StrategyRuleContent(BacktestingToolTemplate template) {
        this.template = template;
    }

    public BacktestingToolTemplate getTemplate() {
        return template;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** @return true for no content, or content without a template */
    public static boolean isEmpty(StrategyRuleContent content) {
        return content == null || content.template == null;
    }

    /** @return true once the content's template holds its rules; content without one has nothing to load */
    public boolean isLoaded() {
        return template == null || !template.isEmpty();
    }
}
