package trader.common.tag;

/**
 * A component that stands for a tag, such as an entry of a list or a combo box; its text is the
 * tag's text.
 */
public class TaggedComponent extends TagButton {

    public TaggedComponent(TagDescription tag) {
        super(tag);
    }
}
