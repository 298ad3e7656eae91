package trader.common.qfilter;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.IconCatalog;

/**
 * A quick search field with the search icon in front of it.
 */
public class QuickSearchBox extends JPanel {

    private final QuickSearchTextField field;

    public QuickSearchBox(QuickSearchTextField field) {
        super(new BorderLayout(2, 0));
        this.field = field;
        setOpaque(false);
        add(new JLabel(IconCatalog.SEARCH.getIcon()), BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
    }

    public QuickSearchTextField getField() {
        return field;
    }

    public String getText() {
        return field.getText();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (field != null) {
            field.setFont(font);
        }
    }
}
