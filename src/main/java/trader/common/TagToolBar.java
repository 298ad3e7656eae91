package trader.common;

import javax.swing.JToolBar;

import trader.common.tag.TagDescription;

/**
 * A tool bar named by a tag, whose items its subclasses build, and build again when they change.
 */
public abstract class TagToolBar extends JToolBar {

    private final TagDescription tag;

    protected TagToolBar(TagDescription tag) {
        super(tag.getText());
        this.tag = tag;
        setFloatable(false);
    }

    public TagDescription getTag() {
        return tag;
    }

    /** Builds the items of the tool bar again. */
    public abstract void rebuild();
}
