package feature.orderentry;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * A choice among the symbols committed in the order entry tickers. Its button picks the most
 * recent one; while locked it keeps its choice unless there are symbols to pick from.
 */
public class SymbolChoiceCombo extends JComboBox<String> {
    private boolean m_locked;

    public SymbolChoiceCombo(JButton firstButton) {
        firstButton.addActionListener(new ZeroCallActionListener(this));
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    static boolean isLocked(SymbolChoiceCombo source) {
        return source.m_locked;
    }

    /**
     * Reloads the committed symbols and selects the one at the index, when there is one.
     */
    public void select(int index) {
        String[] symbols = CompanyTickerModel.getSymbols();
        setModel(new DefaultComboBoxModel<String>(symbols == null ? new String[0] : symbols));
        if (index < getItemCount()) {
            setSelectedIndex(index);
        }
    }
}
