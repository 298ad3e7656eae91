package feature.company.fundamentals.logic;

import java.awt.event.ActionEvent;

import belvalio.AbstractContent;

import trader.action.ActionItem;

/**
 * The action that configures a fundamentals window: a click asks its controller to show the
 * configuration of the window's settings.
 */
public class FundamentalsConfigAction extends ActionItem {

    private final AbstractContent settings;
    private final FundamentalsController controller;

    private FundamentalsConfigAction(AbstractContent settings, FundamentalsController controller) {
        super(null, null);
        this.settings = settings;
        this.controller = controller;
    }

    public static ActionItem create(AbstractContent settings, FundamentalsController controller) {
        return new FundamentalsConfigAction(settings, controller);
    }

    public AbstractContent getSettings() {
        return settings;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.configure();
    }
}
