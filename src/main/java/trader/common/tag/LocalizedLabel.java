package trader.common.tag;

/**
 * A label that shows the localized text of a key.
 */
public class LocalizedLabel extends TagLabel {

    public LocalizedLabel(String key) {
        super(key);
    }

    public LocalizedLabel(TagDescription tag) {
        super(tag);
    }
}
