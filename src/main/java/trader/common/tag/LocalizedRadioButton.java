package trader.common.tag;

/**
 * A radio button that shows the localized text of a key.
 */
public class LocalizedRadioButton extends TagRadioButton {

    public LocalizedRadioButton(String key) {
        super(key);
    }
}
