package feature.company.fundamentals.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the fundamentals window's page opens the content dialog of its contract.
 */
class HeaderClickListener extends MouseAdapter {

    private final FundamentalsPanel panel;

    HeaderClickListener(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && panel.getModel().hasContract()) {
            panel.showDialog(panel.getModel().getInstrument());
        }
    }
}
