/*
 * Menu item whose visibility, click handling and reported width depend on the StatefulMenuItemUI
 * installed on it and on whether StandardDialog.getLaunchArgs() is set. A click goes through
 * dispatchAction, which either runs the item's own action firing at once or routes it to
 * MenuActionDispatcher along with the restriction label. isVisible combines the item-state flags
 * with Swing's own visibility flag, and setVisible changes only that base flag before repainting.
 * getWidth lets the item report the enclosing viewport's width when the viewport is narrower.
 */
package jutils;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import feature.selector.menu.MenuActionDispatcher;

import veldaren.plaf.StatefulMenuItemUI;

public class ActionMenuItem extends JMenuItem implements SwitchableMenuItem {
    private static final int ICON_SIZE = 10;
    /**
     * Shared by every instance; getIcon substitutes it when the item has no icon of its own.
     */
    public static final Icon DEFAULT_ICON = createDefaultIcon();

    @Override
    public boolean isBaseVisible() {
        return super.isVisible();
    }

    public ActionMenuItem() {
    }

    public ActionMenuItem(Action a) {
        super(a);
    }

    public ActionMenuItem(String text) {
        super(text);
    }

    public ActionMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    @Override
    public Icon getIcon() {
        // With launch args set, a null icon becomes DEFAULT_ICON; a set icon, or any icon when the
        // args are null, is returned unchanged.
        String[] launchArgs = StandardDialog.getLaunchArgs();
        Icon dfltIcon = super.getIcon();
        Icon icon = dfltIcon;
        if (launchArgs != null) {
            icon = icon == null ? DEFAULT_ICON : dfltIcon;
        }
        return icon;
    }

    @Override
    protected void fireActionPerformed(ActionEvent e) {
        // The runner carries this item and the event, and is what runs when dispatchAction lets
        // the action through.
        dispatchAction(e, this, new MenuItemActionRunner(this, e));
    }

    /**
     * With launch args set: an unrestricted item runs the action at once; a restricted item that
     * is hidden when restricted also runs it; any other restricted item goes only to
     * MenuActionDispatcher. With null args, an unrestricted item goes to the dispatcher and then
     * runs the action as well, and a restricted one just runs it.
     */
    public static void dispatchAction(ActionEvent e, AbstractButton button, Runnable action) {
        String[] strArr = StandardDialog.getLaunchArgs();
        StatefulMenuItemUI ui = (StatefulMenuItemUI) button.getUI();
        String[] strArr2 = strArr;
        boolean isVisible = ui.getItemState().isRestricted();
        if (strArr2 != null) {
            if (!isVisible) {
                action.run();
                return;
            }
            isVisible = ui.getItemState().isHiddenWhenRestricted();
        }
        if (!isVisible) {
            // The dispatcher gets the restriction's label, the button's Action and the runner, so
            // it decides whether and when the runner is called.
            MenuActionDispatcher.dispatch(e, button, ui.getItemState().getRestriction().getLabel(), false, button.getAction(), action, null, null);
            if (strArr2 != null) {
                return;
            }
        }
        action.run();
    }

    /**
     * With launch args set, nothing happens when the base flag already matches; otherwise
     * Component.show(boolean) sets it without re-entering this override. The repaint and
     * revalidate then redraw and re-lay out the menu.
     */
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
            // Repaints the parent over the item's own area, so the space it covered is redrawn
            // even when it is now hidden.
            parent.repaint(bnds.x, bnds.y, bnds.width, bnds.height);
        }
        revalidate();
    }

    /**
     * With launch args set, a restricted item that is hidden when restricted is invisible, then a
     * hidden item is invisible, and otherwise Swing's own flag decides. With null args the result
     * is just isRestricted().
     */
    @Override
    public boolean isVisible() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        StatefulMenuItemUI ui = (StatefulMenuItemUI) getUI();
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

    /**
     * With launch args set: no viewport ancestor gives the item's own width; otherwise the
     * narrower of the two, e.g. viewport 180 and item 220 gives 180. With null args the viewport's
     * width is returned, so a viewport ancestor is then required.
     */
    @Override
    public int getWidth() {
        String[] strArr = StandardDialog.getLaunchArgs();
        JViewport enclosingViewport = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, this);
        JViewport viewport = enclosingViewport;
        String[] strArr2 = strArr;
        if (strArr2 != null) {
            if (viewport == null) {
                return super.getWidth();
            }
            viewport = enclosingViewport;
        }
        int width2 = viewport.getWidth();
        if (strArr2 == null) {
            return width2;
        }
        if (width2 < super.getWidth()) {
            return enclosingViewport.getWidth();
        }
        return super.getWidth();
    }

    private static Icon createDefaultIcon() {
        return new DefaultMenuItemIcon();
    }

    // Lets the action runner invoke the inherited fireActionPerformed.
    static void fireSuperActionPerformed(ActionMenuItem item, ActionEvent e) {
        item.superFireActionPerformed(e);
    }

    /**
     * Private bridge to the protected inherited method; calling fireActionPerformed here instead
     * would loop back into dispatchAction.
     */
    private void superFireActionPerformed(ActionEvent e) {
        super.fireActionPerformed(e);
    }
}
