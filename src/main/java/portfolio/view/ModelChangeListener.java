package portfolio.view;

import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelProvider;

/**
 * The models of an account arrived: the panel's selectors are refreshed.
 */
class ModelChangeListener implements AccountModelProvider {
    private final PortfolioViewPanel panel;

    ModelChangeListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onModels(String account, Set<AccountSpec> models) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
