package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.StrategyRuleContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.sidecar.ContentPane;

/**
 * The primary button of a backtesting sidecar: the template shown becomes the rules of the view
 * that opened the sidecar.
 */
class BacktestingApplyListener implements ActionListener {

    final BacktestingSidecar owner;

    BacktestingApplyListener(BacktestingSidecar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ContentPane content = owner.getContentContainer().getContent();
        BacktestingToolTemplate template = null;
        if (content instanceof TabPaneConfig) {
            template = ((TabPaneConfig) content).getTemplate();
        } else if (content instanceof PredefinedTabPaneConfig) {
            template = ((PredefinedTabPaneConfig) content).getTemplate();
        }
        if (template != null) {
            owner.applyRule(new StrategyRuleContent(template));
        }
    }
}
