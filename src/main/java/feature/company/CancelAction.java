package feature.company;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * The Cancel action of the company search window: closes it.
 */
class CancelAction extends BaseAction {
    final CompanyTickerSearchWindow window;

    CancelAction(CompanyTickerSearchWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.onCancel();
    }
}
