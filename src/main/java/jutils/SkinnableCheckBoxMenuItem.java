/*
 * Check box menu item with the same visibility, click and width rules as ActionMenuItem, sharing
 * its dispatchAction for clicks. The item state comes from the StatefulMenuItemUI, and the
 * behaviour branches on whether StandardDialog.getLaunchArgs() is set.
 */
package jutils;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import veldaren.plaf.StatefulMenuItemUI;

public class SkinnableCheckBoxMenuItem extends JCheckBoxMenuItem implements SwitchableMenuItem {
    @Override
    public boolean isBaseVisible() {
        return super.isVisible();
    }

    public SkinnableCheckBoxMenuItem() {
    }

    public SkinnableCheckBoxMenuItem(Action action) {
        super(action);
    }

    public SkinnableCheckBoxMenuItem(String text) {
        super(text);
    }

    @Override
    protected void fireActionPerformed(ActionEvent e) {
        // The runner fires the inherited action handling only when dispatchAction lets it through.
        ActionMenuItem.dispatchAction(e, this, new CheckBoxMenuItemActionRunner(this, e));
    }

    /**
     * With launch args set, a restricted item hidden when restricted is invisible, then a hidden
     * item is invisible, and otherwise Swing's own flag decides; with null args the result is
     * isRestricted().
     */
    @Override
    public boolean isVisible() {
        StatefulMenuItemUI ui = (StatefulMenuItemUI) getUI();
        String[] launchArgs = StandardDialog.getLaunchArgs();
        boolean isVisible = ui.getItemState().isRestricted();
        if (launchArgs != null) {
            if (isVisible) {
                isVisible = ui.getItemState().isHiddenWhenRestricted();
                if (launchArgs != null) {
                    if (isVisible) {
                        return false;
                    }
                    isVisible = ui.getItemState().isHidden();
                }
            } else {
                isVisible = ui.getItemState().isHidden();
            }
        }
        if (launchArgs != null) {
            if (isVisible) {
                return false;
            }
            isVisible = super.isVisible();
        }
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        if (StandardDialog.getLaunchArgs() != null) {
            if (visible == isBaseVisible()) {
                return;
            }
            super.show(visible);
        }
        Container parent = getParent();
        if (parent != null) {
            Rectangle bnds = getBounds();
            parent.repaint(bnds.x, bnds.y, bnds.width, bnds.height);
        }
        revalidate();
    }

    @Override
    public int getWidth() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        JViewport enclosingViewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);
        if (launchArgs != null) {
            if (enclosingViewport == null) {
                return super.getWidth();
            }
            int width2 = enclosingViewport.getWidth();
            if (launchArgs == null) {
                return width2;
            }
            if (width2 < super.getWidth()) {
                return enclosingViewport.getWidth();
            }
            return super.getWidth();
        }
        return enclosingViewport.getWidth();
    }

    // Lets the action runner invoke the inherited fireActionPerformed.
    static void fireSuperActionPerformed(SkinnableCheckBoxMenuItem item, ActionEvent e) {
        item.superFireActionPerformed(e);
    }

    /**
     * Private bridge to the protected inherited method; calling fireActionPerformed here would
     * loop back into dispatchAction.
     */
    private void superFireActionPerformed(ActionEvent e) {
        super.fireActionPerformed(e);
    }
}
