package trader.common.qfilter;

import javax.swing.JTextField;

/**
 * The text field of a quick search: the text typed there filters what its view shows.
 */
public class QuickSearchTextField extends JTextField {

    public QuickSearchTextField(int columns) {
        super(columns);
    }
}
