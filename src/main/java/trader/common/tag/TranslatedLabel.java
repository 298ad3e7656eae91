package trader.common.tag;

/**
 * A label that shows the localized text of a key.
 */
public class TranslatedLabel extends TagLabel {

    public TranslatedLabel(String key) {
        super(key);
    }
}
