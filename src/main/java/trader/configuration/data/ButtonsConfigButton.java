package trader.configuration.data;

import javax.swing.JButton;

import trader.common.tag.TagType;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The title bar button of a window's configurable buttons.
 */
public class ButtonsConfigButton extends JButton {

    private final ButtonsMgr m_buttonsMgr;

    public ButtonsConfigButton(ButtonsMgr buttonsMgr) {
        super(TagType.BUTTONS.text());
        m_buttonsMgr = buttonsMgr;
    }

    public ButtonsMgr getButtonsMgr() {
        return m_buttonsMgr;
    }
}
