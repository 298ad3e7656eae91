/*
 * Acts as a SelectionFilter but collects rather than selects. With getFlags() null, accept always
 * returns false, and it gathers into the caller's list every RuleContentHost tab whose rule
 * content holds a template equal to the given one.
 */
package feature.pb.data;

import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

import java.util.List;

import jclient.ClientPanel;

import trader.common.SelectionFilter;
import trader.tab.TabEvent;
import trader.tab.Tabable;

final class StrategyRuleCollector implements SelectionFilter {
    final BacktestingToolTemplate template;
    final List list;

    StrategyRuleCollector(BacktestingToolTemplate backtestingToolTemplate, List list) {
        this.template = backtestingToolTemplate;
        this.list = list;
    }

    @Override
    public boolean accept(ClientPanel event) {
        int[] flags = BacktestingToolTemplate.getFlags();
        // Only TabEvent panels are scanned, and their tabs are checked in index order.
        boolean handled = event instanceof TabEvent;
        if (flags != null) {
            return handled;
        }
        if (handled) {
            TabEvent tabEvent = (TabEvent) event;
            int i = 0;
            while (i < tabEvent.getTabCount()) {
                Tabable tab = tabEvent.getTab(i);
                if (flags == null) {
                    // Tabs that are not RuleContentHost are skipped, as are hosts whose
                    // getRuleContent() is null.
                    handled = tab instanceof RuleContentHost;
                    if (flags != null) {
                        break;
                    } else if (handled) {
                        RuleContentHost content = (RuleContentHost) tab;
                        StrategyRuleContent strategyRuleContent = content.getRuleContent();
                        if (flags != null || strategyRuleContent != null) {
                            BacktestingToolTemplate template = strategyRuleContent.getTemplate();
                            if (flags != null) {
                                continue;
                            } else if (template != null && template.equals(this.template)) {
                                this.list.add(content);
                            }
                        }
                    }
                }
                i++;
                if (flags != null) {
                    break;
                }
            }
        }
        // Returning false leaves the panel unselected; the hosts added to list are the real
        // output.
        return false;
    }
}
