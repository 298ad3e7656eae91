package feature.pb.data;

import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

/**
 * Hands a template's changed rule content to one view that shows the template (queued by
 * TemplateEventHandler).
 */
class RuleContentUpdate implements Runnable {
    final TemplateEventHandler owner;
    private final RuleContentHost host;
    private final StrategyRuleContent content;

    RuleContentUpdate(TemplateEventHandler owner, RuleContentHost host, StrategyRuleContent content) {
        this.owner = owner;
        this.host = host;
        this.content = content;
    }

    @Override
    public void run() {
        host.applyRuleContent(content);
    }
}
