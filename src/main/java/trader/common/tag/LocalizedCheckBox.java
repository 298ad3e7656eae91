package trader.common.tag;

/**
 * A check box that shows the localized text of a key.
 */
public class LocalizedCheckBox extends TagCheckBox {

    public LocalizedCheckBox(String key) {
        super(key);
    }
}
