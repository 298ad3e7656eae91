package trader.common.tag;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * An option of a settings page: a check box with the text of a tag and a tool tip that explains
 * it.
 */
public class TagCheckOption extends JPanel {

    private final TagCheckBox checkBox;

    public TagCheckOption(TagDescription tag, TagDescription tip, boolean checked) {
        this(tag, tip.getText(), checked);
    }

    public TagCheckOption(TagDescription tag, String tip, boolean checked) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        this.checkBox = new TagCheckBox(tag, checked);
        this.checkBox.setToolTipText(tip);
        add(this.checkBox);
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public boolean isChecked() {
        return checkBox.isSelected();
    }

    public void setChecked(boolean checked) {
        checkBox.setSelected(checked);
    }
}
