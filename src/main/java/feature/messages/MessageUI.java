package feature.messages;

import javax.swing.JCheckBox;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import trader.common.tag.TagType;

/**
 * The look of a built message: the option pane with a "hide message" checkbox under the buttons.
 */
public class MessageUI extends BasicOptionPaneUI {
    private final JCheckBox checkBox = new JCheckBox(TagType.HIDE_MESSAGE.getText());

    public JCheckBox getCheckBox() {
        return this.checkBox;
    }

    @Override
    protected void installComponents() {
        super.installComponents();
        this.optionPane.add(this.checkBox);
    }
}
