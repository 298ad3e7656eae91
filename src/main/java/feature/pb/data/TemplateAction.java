package feature.pb.data;

import feature.pb.ui.RuleContentHost;

import java.util.List;

/**
 * Follows a template's removal (or any change while flags are set): drops the template's cached
 * results, then hands the template to every rule view that shows it.
 */
class TemplateAction implements Runnable {
    final TemplateEventHandler owner;
    final BacktestingToolTemplate template;

    TemplateAction(TemplateEventHandler handler, BacktestingToolTemplate template) {
        this.owner = handler;
        this.template = template;
    }

    @Override
    public void run() {
        new TemplateCacheRemover(this).run();
        List<RuleContentHost> hosts = BacktestingToolTemplateDatabase.getListeners(template);
        new ItemRefreshRunnable(this, hosts).run();
    }
}
