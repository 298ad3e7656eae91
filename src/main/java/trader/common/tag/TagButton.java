package trader.common.tag;

import java.awt.Insets;

import javax.swing.JButton;

import trader.common.IconSource;

/**
 * A button whose text is the localized text of a tag.
 */
public class TagButton extends JButton {

    private final TagDescription tag;

    public TagButton(TagDescription tag) {
        super(tag.getText());
        this.tag = tag;
    }

    public TagButton(String key) {
        this(new TagDescription(key));
    }

    /** A button with the given component name, by which layouts find it. */
    public TagButton(TagDescription tag, String name) {
        this(tag);
        setName(name);
    }

    /**
     * A button with an icon. With iconOnly set the text is shown as the tool tip instead of on the
     * button.
     */
    public TagButton(String key, boolean iconOnly, IconSource icon) {
        this(new TagDescription(key));
        setIcon(icon.getIcon());
        if (iconOnly) {
            setToolTipText(getText());
            setText(null);
        }
    }

    public TagDescription getTag() {
        return tag;
    }

    /** Gives the button the flat look of the buttons on a tool bar. */
    public void applyToolbarStyle() {
        setFocusable(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setMargin(new Insets(1, 3, 1, 3));
        setRolloverEnabled(true);
    }
}
