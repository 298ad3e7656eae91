package trader.common.tag;

/**
 * An entry of a combo box that stands for a tag. A disabled entry is shown but cannot be chosen.
 */
public class TagItem extends TaggedComponent {

    public TagItem(TagDescription tag) {
        super(tag);
    }
}
