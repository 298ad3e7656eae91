/*
 * Action listener that can switch the application to the IBIS_BLACK colour scheme, and then always
 * shows the blotter tab through the owner's panel.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.BladeTabsType;

import veldaren.wintab.WintabColorSchemaStyle;

class WintabStyleActionListener implements ActionListener {
    final BlotterCommands owner;

    WintabStyleActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int n = BlotterController.mode();
        WintabColorSchemaStyle wintabColorSchemaStyle = WintabColorSchemaStyle.IBIS_BLACK;
        int n2 = n;
        BlotterCommands blotterCommands = this.owner;
        // With a nonzero mode, the style and background are written only when the current style
        // differs, so repeating the action leaves the settings alone, while refreshLayout still
        // runs every time. With mode zero, only the tab is shown.
        if (n2 != 0) {
            if (blotterCommands.getAppSettings().getStyle() != wintabColorSchemaStyle) {
                this.owner.getAppSettings().setStyle(wintabColorSchemaStyle);
                this.owner.getView().setBackground(wintabColorSchemaStyle.background());
            }
            this.owner.getPanel().refreshLayout();
            blotterCommands = this.owner;
        }
        blotterCommands.getPanel().showTab(BladeTabsType.BLOTTER);
    }
}
