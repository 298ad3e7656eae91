package trader.common.tag;

/**
 * The text of a tag with its arguments filled in.
 */
public final class TagFormatter {

    private final String text;

    private TagFormatter(String text) {
        this.text = text;
    }

    public static TagFormatter format(TagDescription tag, String... args) {
        return new TagFormatter(tag.format(args));
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
