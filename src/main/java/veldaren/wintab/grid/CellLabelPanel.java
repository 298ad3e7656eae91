/*
 * Shows a cell's label text, with a drop-down icon after it, in a horizontal panel. The label
 * brightens and shows a hand cursor on mouse hover. When the grid owner supplies toolbar actions,
 * the panel also builds a classic-themed popup menu from them. The constructor registers a font
 * listener for the daily lineup font, and destroy removes that same listener, so destroy must run
 * when the panel is discarded. The listener classes reach private state only through the static
 * accessors at the bottom.
 */
package veldaren.wintab.grid;

import feature.analystaction.ui.LabelDecorator;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuListener;

import jclient.ClientApp;
import jclient.FontListener;

import pelbetec.HotkeyHandlerOwner;

import jtoolbar.ToolbarAction;

import veldaren.wintab.ActionProvider;
import veldaren.wintab.GridOwner;

import trader.action.HotkeyMenuAction;
import trader.common.ClassicMenuPanel;
import trader.common.ComponentFactory;
import trader.common.ContractModel;
import trader.common.hotkey.HotkeyHandler;

public class CellLabelPanel extends JPanel implements HotkeyHandlerOwner, twslaunch.trader.common.AccountSearchListener {

    private final GridOwner gridOwner;
    private final IWintabGridCellConfiguration cellConfiguration;
    private final JLabel label;
    private ClassicMenuPanel popupMenu;
    private final PopupMenuListener popupListener = new ActionMenuListener(this);
    private final FontListener fontListener = new LineupFontListener(this);
    private final MouseListener mouseListener = new HoverMouseListener(this);
    private final Color highlightColor;
    private final Color baseColor;
    private boolean hovered;

    public CellLabelPanel(GridOwner gridOwner, IWintabGridCellConfiguration cellConfiguration) {
        final String[] flags = WintabViewMode.flags();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        this.gridOwner = gridOwner;
        this.cellConfiguration = cellConfiguration;

        // The same configuration text is set as the tooltip at 55, so the tooltip always matches
        // the label when the panel is built.
        label = new JLabel(this.cellConfiguration.getLabelText());
        applyLabelFont();
        label.setToolTipText(this.cellConfiguration.getLabelText());
        label.addMouseListener(mouseListener);
        label.setIcon(ContractModel.DROP_DOWN.getIcon());
        // With the text placed on the left, the drop-down icon is drawn after it.
        label.setHorizontalTextPosition(SwingConstants.LEFT);
        add(label);

        // Both colours are read after applyLabelFont has decorated the label. The hover colour is
        // a brighter shade of the base colour; enterHoverStyle applies it and exitHoverStyle
        // restores the base.
        baseColor = label.getForeground();
        highlightColor = label.getForeground().brighter();

        ClientApp.instance().getFontManager().registerFontListener(FontType.DAILY_LINEUP, fontListener);

        // When flags() is null, the popup is built only if the owner is an ActionProvider whose
        // action array is non-null. Otherwise the constructor returns without a menu, and
        // popupMenuOf then yields null.
        if (flags == null) {
            if (!(gridOwner instanceof ActionProvider)) return;
        }
        final ToolbarAction[] actions = ((ActionProvider) gridOwner).getActions();
        if (flags == null) {
            if (actions == null) return;
            popupMenu = new ClassicMenuPanel();
        }
        // A HotkeyMenuAction contributes its existing menu item, so hotkey and menu share one
        // item; any other action makes a new item through createMenuItem(null, false).
        for (final ToolbarAction actionItem : actions) {
            if (flags != null) break;
            if (actionItem instanceof HotkeyMenuAction) {
                popupMenu.add(((HotkeyMenuAction) actionItem).getMenuItem());
            } else {
                popupMenu.add(actionItem.createMenuItem(null, false));
            }
        }
        // The theme key and popup listener are set only after every item has been added.
        popupMenu.setThemeKey("Classic");
        popupMenu.addPopupMenuListener(popupListener);
    }

    private void applyLabelFont() {
        LabelDecorator.decorate(label);
        label.setFont(ComponentFactory.labelFont(FontType.DAILY_LINEUP.font()));
    }

    private void enterHoverStyle() {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.setForeground(highlightColor);
    }

    /**
     * When flags() is null, this returns early while hovered is still true. A listener must
     * therefore clear hovered through setHovered before calling hoverEnded, or the highlight
     * stays.
     */
    private void exitHoverStyle() {
        if (WintabViewMode.flags() == null) {
            if (hovered) return;
            label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        label.setForeground(baseColor);
    }

    /**
     * Removes the exact listener instance registered in the constructor; a different instance
     * would leave it registered.
     */
    @Override
    public void destroy() {
        ClientApp.instance().getFontManager().removeFontListener(FontType.DAILY_LINEUP, fontListener);
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return gridOwner.getHotkeyHandler();
    }

    // Accessors used by the listener classes of this panel.
    static boolean setHovered(CellLabelPanel panel, boolean hovered) {
        panel.hovered = hovered;
        return hovered;
    }

    static void hoverStarted(CellLabelPanel panel) {
        panel.enterHoverStyle();
    }

    static void hoverEnded(CellLabelPanel panel) {
        panel.exitHoverStyle();
    }

    static void fontChanged(CellLabelPanel panel) {
        panel.applyLabelFont();
    }

    static ClassicMenuPanel popupMenuOf(CellLabelPanel panel) {
        return panel.popupMenu;
    }

    static JLabel labelOf(CellLabelPanel panel) {
        return panel.label;
    }

    static GridOwner gridOwnerOf(CellLabelPanel panel) {
        return panel.gridOwner;
    }
}
