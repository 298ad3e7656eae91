package feature.algotrader;

import javax.swing.JComboBox;

import trader.common.tag.Tags;

/**
 * The display size of an accumulate/distribute order: a number typed in, or hidden.
 */
public class AlgoPricePanel$DisplaySizeCombo extends JComboBox<String> {

    private static final long serialVersionUID = 1L;

    private final AlgoOrderPanel panel;

    public AlgoPricePanel$DisplaySizeCombo(AlgoOrderPanel panel, int columns) {
        super(new String[] {"", Tags.HIDDEN.getText()});
        this.panel = panel;
        setEditable(true);
        setPrototypeDisplayValue(new String(new char[columns]).replace('\0', '0'));
        addActionListener(e -> this.panel.getValidator().validate());
    }

    /** The size typed or chosen; null for none. */
    public String getText() {
        Object item = isEditable() ? getEditor().getItem() : getSelectedItem();
        String text = item == null ? "" : item.toString().trim();
        return text.isEmpty() ? null : text;
    }

    public void setText(String text) {
        setSelectedItem(text == null ? "" : text);
    }
}
