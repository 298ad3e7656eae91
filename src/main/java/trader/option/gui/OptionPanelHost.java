package trader.option.gui;

import javax.swing.JPanel;

import feature.font.FontType;
import feature.ui.FoldingPanel;

import jclient.Instrument2;
import jclient.Position;

import trader.option.data.ColumnSource;
import trader.option.data.RowSource;

import twslaunch.trader.common.AccountSearchListener;

/**
 * A panel that shows an option chain: its table with the rows and columns it shows, its header,
 * and what it does when a contract is selected, the volatility shown is toggled or the view reset.
 */
public interface OptionPanelHost {

	AccountSearchListener getOverline();

	FontType getFontType();

	FoldingPanel getFoldingPanel();

	JPanel getHeader();

	OptionChainTable getOptionChainTable();

	RowSource getRowSource();

	ColumnSource getColumnSource();

	Position[] getSelectedRows();

	void onContractSelected(Instrument2 instrument);

	void onDateFormatChanged();

	void onVolatilityToggle();

	void resetView();
}
