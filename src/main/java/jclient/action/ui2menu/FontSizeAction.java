package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import feature.font.FontType;

import jclient.ClientApp;

import jutils.SelectableMenuItem;

/**
 * One size of the font size menu: choosing it sets the global font to that size.
 */
class FontSizeAction extends AbstractAction {

    private final int size;

    FontSizeAction(int size, Object owner) {
        super(TopLevelMenu.formatSizeLabel(size));
        this.size = size;
    }

    static int sizeOf(FontSizeAction action) {
        return action.size;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ClientApp.instance().getFontManager().setFontSize(FontType.GLOBAL, size);
    }

    public JMenuItem menuItem() {
        return new SelectableMenuItem(this);
    }
}
