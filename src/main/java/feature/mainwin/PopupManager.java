package feature.mainwin;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.IOrder;
import jclient.Instrument2;
import jclient.RowBase;

import jfix.SecurityType;

import pelbetec.ContractSelectionPanel;

/**
 * The contract search popup of the main window: a contract line field, filled with the text it
 * was opened with; the contract chosen through it goes into the order line it was opened for.
 * One popup shows at a time.
 */
public class PopupManager {
	private JPopupMenu popup;

	/**
	 * Shows the popup at the point of the main frame (its top left corner when there is no main
	 * frame).
	 */
	public void showPopup(String text, IOrder element, int x, int y) {
		hidePopup();
		ContractSelectionPanel panel = new ContractSelectionPanel(element, new ContractSelectionPanel.Listener() {
			@Override
			public void onDefinitionSelected(Object source, int conid, String exchange, String symbol, String currency) {
				hidePopup();
				Instrument2 contract = ClientApp.getInstance().getContractCache().get(conid);
				if (contract == null) {
					contract = new Instrument2(conid, symbol, SecurityType.UNKNOWN, exchange, currency);
				}
				if (source instanceof RowBase) {
					((RowBase) source).attach(contract);
				}
				else {
					((IOrder) source).setInstrument(contract);
				}
				Component frame = ClientApp.getMainFrame();
				if (frame != null) {
					frame.repaint();
				}
			}
		});
		panel.getField().setText(text == null ? "" : text);
		panel.getField().selectAll();
		popup = new JPopupMenu();
		popup.add(panel);
		Component invoker = ClientApp.getMainFrame();
		if (invoker != null && invoker.isShowing()) {
			popup.show(invoker, x, y);
		}
		else {
			popup.setLocation(x, y);
			popup.setVisible(true);
		}
		SwingUtilities.invokeLater(() -> panel.getField().requestFocusInWindow());
	}

	/** The popup on show; null when none is. */
	public JPopupMenu getPopup() {
		return popup != null && popup.isVisible() ? popup : null;
	}

	public void hidePopup() {
		if (popup != null) {
			popup.setVisible(false);
			popup = null;
		}
	}
}
