package trader.common.tag;

/**
 * The check box of a yes or no setting, shown with the text of the setting's key.
 */
public class TagComponent extends TagCheckBox {

    public TagComponent(String key) {
        super(key);
    }

    public TagComponent(String key, boolean selected) {
        super(key, selected);
    }
}
