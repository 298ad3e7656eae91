package trader.common.tag;

/**
 * A tag of the trading screens, as the holders of tags (TagType, Tags and the like) declare them.
 */
public class Tag extends TagDescription {

    public static final Tag LAYOUT_DETAILS = new Tag("Layout_Details");
    public static final Tag LAYOUT_HINT = new Tag("Layout_Hint");

    public Tag(String key) {
        super(key);
    }
}
