/*
 * A window that pairs a single-selection list of baskets from BasketManager with a BasketPanel
 * editor on its right. The constructor builds the layout, sizes the window now or later through
 * ComposerSizer, registers itself as a basket listener and fills the list. Manager callbacks
 * rebuild or patch the list model, either directly on the event dispatch thread or through a
 * queued ReloadTask. BasketSelectionListener turns list selections into editor updates through the
 * static accessors. destroy unregisters the listener and disposes the window.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Destroyables;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.basket.BasketEntry;
import com.ib.nia.omed.model.basket.BasketListener;
import com.ib.nia.omed.model.basket.BasketManager;
import com.ib.nia.omed.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class BasketComposerFrame extends JFrame implements BasketListener,
Destroyable {

	private JPanel contentPanel;
	private JList basketList;

	private DefaultComboBoxModel comboModel;
	private final BasketPanel editor;
	/**
	 * Volatile, so the flag written by destroy is visible to reloadItems whichever thread called
	 * destroy.
	 */
	private volatile boolean destroyed;

	public BasketComposerFrame() {
		boolean primary = BasketPanel.isPrimaryMode();

		basketList = new JList();
		comboModel = new DefaultComboBoxModel();
		contentPanel = new JPanel();

		contentPanel.setLayout(new BorderLayout());

		editor = new BasketPanel(false);

		setTitle( AppContext.getInstance().getTranslator().translate("Basket_Composer") );
		setIconImage( IconLoader.loadIcon("com/ib/nia/omed/icons/model_navigator.gif")
				.getImage() );
		setContentPane(contentPanel);

		JScrollPane pane = new JScrollPane(basketList);
		pane.setPreferredSize(new Dimension(300, 200));

		basketList.setModel(comboModel);

		JScrollPane pane2 = new JScrollPane(editor);
		contentPanel.add(pane, BorderLayout.CENTER);
		contentPanel.add(pane2, BorderLayout.EAST);

		basketList.setCellRenderer(new BasketCellRenderer(this));
		basketList.getSelectionModel()
		.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		basketList.getSelectionModel()
		.addListSelectionListener(
				new BasketSelectionListener(this));

		// Packing and centering happen at once only in primary mode on the event dispatch thread;
		// otherwise ComposerSizer does the sizing in a later event-thread task.
		if (primary && EventQueue.isDispatchThread()) {
			pack();
			setLocationRelativeTo(null);
		} else {
			SwingUtilities.invokeLater(new ComposerSizer(this));
		}
		// The listener registered here is removed again in destroy, so every frame that is built
		// must also be destroyed.
		BasketManager.getInstance().addListener(this);
		reloadItems();

	}

	@Override
	public void destroy() {
		// Set before teardown so that, in primary mode, a reload already queued returns without
		// touching the model.
		destroyed = true;
		Destroyables.silentDestroy(editor);
		BasketManager.getInstance().removeListener(this);

		dispose();
	}

	private void refreshLater() {
		SwingUtilities.invokeLater(new ReloadTask(this));
	}

	/**
	 * Rebuilds the list model from the manager's current basket list and restores the previous
	 * selection by conid. If that basket is gone, it selects the first entry; an empty list leaves
	 * nothing selected. For example, if conid 7 was selected and the new list holds conids 3 and
	 * 7, the new object with conid 7 is selected.
	 */
	private void reloadItems() {

		boolean primary = BasketPanel.isPrimaryMode();
		Object current = this;

		if (primary) {
			if (destroyed)
				return;
			current = comboModel.getSelectedItem();
		}

		BasketEntry selected = (BasketEntry) current;
		BasketEntry of = null;

		List<BasketEntry> baskets = BasketManager.getInstance().getBaskets();

		// The old selection was captured above, because clearing the model also clears the
		// selection.
		comboModel.removeAllElements();

		for (BasketEntry be : baskets) {

			comboModel.addElement(be);

			if (selected != null) {
				if (selected.getConid().equals(be.getConid()))
					of = be;
			}
		}

		if (of != null) {
			// Passing true scrolls the entry into view. The selection change reaches
			// BasketSelectionListener, which skips the editor update when the conid is unchanged.
			basketList.setSelectedValue(of, true);
			return;
		}

		if (baskets.size() > 0)
			basketList.setSelectedIndex(0);
	}

	@Override
	public void onPriceReceived(ContractID wtf, Double wftf) {
	}

	@Override
	public void onBasketChanged(BasketEntry... baskets) {

		// Outside secondary mode, a call made on the event dispatch thread reloads at once; every
		// other call is queued through refreshLater.
		boolean secondary = BasketPanel.isSecondaryMode();

		if (!secondary)
			if (EventQueue.isDispatchThread()) {
				reloadItems();
				return;
			}
		refreshLater();

	}

	@Override
	public void onItemUpdated(BasketEntry be) {

		// Outside secondary mode, replaces the list element whose conid matches with the updated
		// entry at the same index, which keeps the list order. If no element matches, it falls
		// back to a full reload through onBasketChanged.
		int currentIndex = -1;
		boolean secondary = BasketPanel.isSecondaryMode();
		boolean found = false;

		for (int i = 0, len = comboModel.getSize(); i < len; i++) {

			BasketEntry entry = (BasketEntry) comboModel.getElementAt(i);
			boolean matches = entry.getConid()
					.equals(be.getConid());

			if (secondary) {
				found = true;
				break;
			}

			if (matches) {
				currentIndex = i;
				found = true;
				break;
			}
		}

		if (found) {

			comboModel.removeElementAt(currentIndex);
			comboModel.insertElementAt(be, currentIndex);

			if (!secondary)
				return;
		}

		onBasketChanged(new BasketEntry[] {be});
	}

	/**
	 * Package-level accessors let BasketSelectionListener reach the list and the editor without
	 * widening the fields.
	 */
	static JList getBasketList(BasketComposerFrame frame) {
		return frame.basketList;
	}

	static BasketPanel getEditor(BasketComposerFrame frame) {
		return frame.editor;
	}

	static void reload(BasketComposerFrame frame) {
		frame.reloadItems();
	}
}
