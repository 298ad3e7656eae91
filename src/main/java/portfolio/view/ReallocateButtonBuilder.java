package portfolio.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import jtoolbar.ToolbarButtonBuilder;

import portfolio.PortfolioPageType;

/**
 * The reallocate button of the portfolio toolbar: it shows the reallocation page.
 */
class ReallocateButtonBuilder extends ToolbarButtonBuilder {
    ReallocateButtonBuilder(final PortfolioViewPanel panel, String label, Icon icon) {
        super(new AbstractAction(label, icon) {
            @Override
            public void actionPerformed(ActionEvent e) {
                panel.showPage(PortfolioPageType.ReAllocationPage);
            }
        }, label, icon);
    }
}
