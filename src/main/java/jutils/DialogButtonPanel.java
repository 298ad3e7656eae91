/*
 * Button row of a StandardDialog that, on a font update, refreshes the font of each JButton placed
 * directly in it through ComponentFactory.updateFont. With launch args set, the refresh is skipped
 * when the owner's skipButtonFontUpdate() returns true, which is StandardDialog's default.
 */
package jutils;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JButton;

import feature.configure.panels.generic.GenericPanel;

import trader.common.ComponentFactory;

class DialogButtonPanel extends GenericPanel {
    final StandardDialog owner;

    DialogButtonPanel(StandardDialog ref) {
        this.owner = ref;
    }

    @Override
    public void onFontUpdate() {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        DialogButtonPanel dialogButtonPanel = this;
        if (launchArgs != null) {
            if (dialogButtonPanel.owner.skipButtonFontUpdate()) {
                return;
            }
            dialogButtonPanel = this;
        }
        Arrays.stream(dialogButtonPanel.getComponents()).filter(DialogButtonPanel::isButton).forEach(ComponentFactory::updateFont);
    }

    /**
     * Only direct children are tested, so buttons nested in sub-panels keep their font.
     */
    private static boolean isButton(Component c) {
        return c instanceof JButton;
    }
}
