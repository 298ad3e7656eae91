/*
 * Listens for database changes to backtesting templates and defers each reaction through
 * Log.invokeLater. With getFlags() null, an UPDATE refreshes every RuleContentHost registered for
 * the template with a read-only StrategyRuleContent. A DELETE schedules a TemplateAction, and
 * other event types are ignored.
 */
package feature.pb.data;

import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

import java.util.List;

import jutils.Log;

public class TemplateEventHandler implements DbChangeListener<BacktestingToolTemplate> {
    private TemplateEventHandler() {
    }

    @Override
    public void onChange(ChangeEvent<BacktestingToolTemplate> event) {
        if (BacktestingToolTemplate.getFlags() == null) {
            switch (event.getType()) {
                case UPDATE:
                    updateRuleItems(event.getItem());
                    return;
                case DELETE:
                    scheduleUpdate(event.getItem());
                    return;
                default:
                    return;
            }
        } else {
            scheduleUpdate(event.getItem());
        }
    }

    private void runSafely(java.lang.Runnable runnable) {
        // Every update in this class goes through here, so each runs later rather than inside
        // onChange.
        Log.invokeLater(runnable);
    }

    public void updateRuleItems(BacktestingToolTemplate model) {
        int[] flags = BacktestingToolTemplate.getFlags();
        List<RuleContentHost> hosts = BacktestingToolTemplateDatabase.getListeners(model);
        if (!hosts.isEmpty()) {
            // One read-only content object is built and shared by the updates of all hosts.
            StrategyRuleContent content = new StrategyRuleContent(model);
            content.setReadOnly(true);
            for (RuleContentHost host : hosts) {
                runSafely(new RuleContentUpdate(this, host, content));
                if (flags != null) {
                    return;
                }
            }
        }
    }

    public void scheduleUpdate(BacktestingToolTemplate model) {
        runSafely(new TemplateAction(this, model));
    }

    TemplateEventHandler(TemplateEventBuilder eventBuilder) {
        this();
    }
}
