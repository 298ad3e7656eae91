/*
 * Toolbar strip with previous-page and next-page buttons built from hotkey-bound actions taken
 * from the application's hotkey manager. The buttons sit centred in a horizontal box and are
 * coloured from NewsPanel UI defaults. Each gets a tooltip that combines the action label with its
 * hotkey. Callers set each direction's visibility with setButtonsVisible, which also re-enables
 * the buttons, disable both with disableButtons, and release them with destroyButtons.
 */
package feature.rss.details;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import jtoolbar.ToolbarButtonBuilder;

import veldaren.ToolbarButton;

import jutils.Log;

import trader.action.HotkeyMenuAction;
import trader.common.ComponentFactory;

public class PageNavigationPanel extends JPanel {
    private final HotkeyMenuAction nextPageAction;
    private final HotkeyMenuAction previousPageAction;
    /**
     * The builders wrap the actual buttons; the code checks getButton for null before every direct
     * use.
     */
    private final ToolbarButtonBuilder previousButton;
    private final ToolbarButtonBuilder nextButton;

    private static HotkeyMgr getHotkeyManager() {
        return ClientApp.getInstance().getHotkeyMgr();
    }


    public PageNavigationPanel() {
        // Both actions come from the same hotkey manager that the tooltips below use to show the
        // bound key.
        this.nextPageAction = NextPageAction.create(getHotkeyManager());
        this.previousPageAction = PreviousPageAction.create(getHotkeyManager());
        this.previousButton = new ToolbarButtonBuilder(this.previousPageAction);
        this.nextButton = new ToolbarButtonBuilder(this.nextPageAction);
        this.layoutButtons();
    }

    public void disableButtons() {
        this.previousButton.setEnabled(false);
        this.nextButton.setEnabled(false);
    }

    private void layoutButtons() {
        this.previousButton.setCompact(false);
        this.nextButton.setCompact(false);
        // The next button's text goes to the left of its icon.
        this.nextButton.getButton().setHorizontalTextPosition(SwingConstants.LEFT);
        // The glue on both ends keeps the two buttons centred.
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(ComponentFactory.createGlue());
        this.add(this.previousButton);
        this.add(this.nextButton);
        this.add(ComponentFactory.createGlue());
        // Colours are set on the builders here and again on the underlying buttons in styleButton,
        // which also adds per-state client properties.
        this.setBackground(UIManager.getColor("NewsPanel.background"));
        this.nextButton.setBackground(UIManager.getColor("NewsPanel.background"));
        this.nextButton.setForeground(UIManager.getColor("NewsPanel.foreground"));
        this.previousButton.setBackground(UIManager.getColor("NewsPanel.background"));
        this.previousButton.setForeground(UIManager.getColor("NewsPanel.foreground"));
        this.nextButton.putClientProperty("CUSTOM_UI_KEY", "AnchorToolbarButton");
        this.previousButton.putClientProperty("CUSTOM_UI_KEY", "AnchorToolbarButton");
        // The tooltip and styling are skipped when the builder has no button.
        if (this.nextButton.getButton() != null) {
            HotkeyAction nextAction = this.nextPageAction.getHotkeyAction();
            // The tooltip text is built from the hotkey manager, the action label and the hotkey's
            // display name, then converted to HTML.
            this.nextButton.getButton().setToolTipText(
                    Log.toHtml(
                            ToolbarButtonBuilder.buildTooltip(getHotkeyManager(), this.nextPageAction.getLabel(), nextAction, nextAction.getDisplayName())
                    )
            );
            this.styleButton(this.nextButton.getButton());
        }
        if (this.previousButton.getButton() != null) {
            HotkeyAction previousAction = this.previousPageAction.getHotkeyAction();
            this.previousButton.getButton().setToolTipText(
                    Log.toHtml(
                            ToolbarButtonBuilder.buildTooltip(getHotkeyManager(), this.previousPageAction.getLabel(), previousAction, previousAction.getDisplayName())
                    )
            );
            this.styleButton(this.previousButton.getButton());
        }

    }

    /**
     * Sets the plain colours plus client-property colours for the default, disabled, editable and
     * focused states, all read from NewsPanel UI keys.
     */
    private void styleButton(ToolbarButton btn) {
        btn.setBackground(UIManager.getColor("NewsPanel.background"));
        btn.setForeground(UIManager.getColor("NewsPanel.foreground"));
        btn.putClientProperty("CUSTOM_FOREGROUND_KEY", UIManager.getColor("NewsPanel.foreground"));
        btn.putClientProperty("CUSTOM_BACKGROUND_KEY", UIManager.getColor("NewsPanel.background"));
        btn.putClientProperty("CUSTOM_DISABLED_FOREGROUND_KEY", UIManager.getColor("NewsPanel.disabledForeground"));
        btn.putClientProperty("CUSTOM_EDITABLE_FOREGROUND_KEY", UIManager.getColor("NewsPanel.editableForeground"));
        btn.putClientProperty("CUSTOM_FOCUS_KEY", UIManager.getColor("NewsPanel.focusedBackground"));
    }

    public void setButtonsVisible(boolean previousVisible, boolean nextVisible) {
        this.previousButton.setVisible(previousVisible);
        // Re-enabling here undoes disableButtons once the new page state is known.
        this.previousButton.setEnabled(true);
        this.nextButton.setVisible(nextVisible);
        this.nextButton.setEnabled(true);
        if (this.nextButton.getButton() != null) {
            // Rollover is cleared so a button that is hidden or shown again does not keep its
            // rollover highlight.
            this.nextButton.getButton().getModel().setRollover(false);
        }

        if (this.previousButton.getButton() != null) {
            this.previousButton.getButton().getModel().setRollover(false);
        }

    }

    public void destroyButtons() {
        // Called from NewsreadWindow.dispose for both buttons.
        this.nextButton.destroy();
        this.previousButton.destroy();
    }

}
