/*
 * Component visitor that clears the opaque flag of each JComponent it is given, so what lies
 * behind it shows through; other components are left as they are, and leave does nothing.
 */
package feature.company.fundamentals.ui;

import java.awt.Component;

import javax.swing.JComponent;

import twslaunch.trader.common.traverse.ComponentVisitor;

class OpaqueComponentVisitor implements ComponentVisitor
{
    final FundamentalsPagePanel owner;

    OpaqueComponentVisitor(final FundamentalsPagePanel owner) {
        this.owner = owner;
    }

    public void leave(final Component component) {
    }

    public void visit(final Component component) {
        boolean notCompatMode = HtmlTable.isNotCompatMode();
        Component component2 = component;
        // Whatever the flag, only JComponent instances are changed; the flag only decides whether
        // the inner test is reached.
        if (notCompatMode || component2 instanceof JComponent) {
            component2 = component;
            if (component2 instanceof JComponent) {
                ((JComponent)component2).setOpaque(false);
            }
        }
    }
}
