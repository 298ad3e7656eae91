package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * The OK action of the company search window: picks the chosen row.
 */
class OkAction extends BaseAction {
    final CompanyTickerSearchWindow window;

    OkAction(CompanyTickerSearchWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.onOk();
    }
}
