package trader.common.tag;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A yes or no setting: a check box with the given label, named by the tag's key.
 */
public class TagField extends JPanel {

    private final JCheckBox editor;

    public TagField(TagDescription tag, String label, boolean selected) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setOpaque(false);
        this.editor = new JCheckBox(label, selected);
        this.editor.setName(tag.getKey());
        add(this.editor);
    }

    public JComponent getEditor() {
        return editor;
    }
}
