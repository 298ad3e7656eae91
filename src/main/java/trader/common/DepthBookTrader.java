package trader.common;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.ClientItem;
import jclient.QuoteItem;
import jclient.record.RecordSource;

import veldaren.FocusTarget;

import trader.booktrader.BookTrader;

/**
 * The book trader of a depth panel. It hands the local trade and depth size sources to the book,
 * and keeps one toggle in the panel's header for each exchange of the book; a toggle shows or
 * hides that exchange's rows through a ToggleOrderAction.
 */
class DepthBookTrader extends BookTrader {

    final MarketDepthPanel panel;
    private final Map<CommandWarning, ExchangeToggle> m_toggles = new HashMap<CommandWarning, ExchangeToggle>();

    DepthBookTrader(MarketDepthPanel panel, RecordSource<QuoteItem> localTradeSource, RecordSource<ClientItem> depthSizeSource) {
        super(localTradeSource, depthSizeSource);
        this.panel = panel;
    }

    @Override
    protected void onWarningAdded(CommandWarning warning) {
        String label = MarketDepthPanel.getColumnName(warning);
        ExchangeToggle toggle = new ExchangeToggle(label);
        toggle.setChecked(warning.isEnabled());
        toggle.addActionListener(new ToggleOrderAction(this, label, warning));
        m_toggles.put(warning, toggle);
        JPanel header = MarketDepthPanel.getHeaderPanel(panel);
        header.add(toggle);
        header.revalidate();
    }

    @Override
    protected void onWarningRemoved(CommandWarning warning) {
        ExchangeToggle toggle = m_toggles.remove(warning);
        if (toggle != null) {
            JPanel header = MarketDepthPanel.getHeaderPanel(panel);
            header.remove(toggle);
            header.revalidate();
            header.repaint();
        }
    }

    @Override
    protected void onWarningChanged(CommandWarning warning) {
        ExchangeToggle toggle = m_toggles.get(warning);
        if (toggle != null) {
            toggle.setChecked(warning.isEnabled());
        }
    }

    /**
     * A check box that a click does not check by itself: its action decides the new state (after
     * a confirmation, perhaps) and sets it.
     */
    static final class ExchangeToggle extends JCheckBox implements FocusTarget {

        ExchangeToggle(String label) {
            super(label);
            setModel(new DefaultButtonModel());
        }

        @Override
        public boolean isChecked() {
            return isSelected();
        }

        @Override
        public void setChecked(boolean checked) {
            setSelected(checked);
        }
    }
}
