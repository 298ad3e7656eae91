package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import twslaunch.trader.common.traverse.ComponentTraverser;

/**
 * A page of the fundamentals window. The page draws its own background, so the content it is
 * given is made transparent, down to its innermost components.
 */
public class FundamentalsPagePanel extends JPanel {

    public FundamentalsPagePanel(Component content) {
        super(new BorderLayout());
        add(content, BorderLayout.CENTER);
        ComponentTraverser.of(new OpaqueComponentVisitor(this), content).traverse();
    }
}
