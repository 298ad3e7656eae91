package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.IconSource;

/**
 * The Search action of the company search window: searches the typed text.
 */
class SearchAction extends BaseAction {
    final CompanyTickerSearchWindow window;

    SearchAction(CompanyTickerSearchWindow window, String name, IconSource icon) {
        super(name, icon);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.startSearch();
    }
}
