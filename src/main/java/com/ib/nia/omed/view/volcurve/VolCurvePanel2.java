/*
 * Holds the expiry panels for one underlying: one panel per expiry string, or a single shared
 * panel when the model says panels are shared. A large placeholder label fills the panel while no
 * expiry panel exists. The layout manager follows the model's overlay flag. setStandalone switches
 * between the global model and a per-contract VolatilityPair kept in UnderlyingSettingsStore. It
 * moves the tree listener and syncs the new model from the old one. It then calls swapModel on
 * every registered selection listener.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ChartController;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.ModelControls;
import com.ib.nia.omed.model.control.ModelListListener;
import com.ib.nia.omed.model.control.ModelSelectionListener;
import com.ib.nia.omed.model.control.UnderlyingSettingsStore;
import com.ib.nia.omed.util.ExpiryListLayout;
import com.ib.nia.omed.util.OverlayPanelLayout;
import com.ib.nia.omed.view.UnderlyingSettingsDialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Contains one or more ExpiryPanel.
 */
public class VolCurvePanel2 extends JPanel implements ModelListListener, ChartController {

	
	/**
	 * This is the global model from ModelControls until the panel becomes standalone; after that
	 * it is a VolatilityPair owned by this panel.
	 */
	private VolatilityPair model = null;
	
	private boolean standalone = false;

	
	private UnderlyingSettingsDialog settingsDialog = null;
	private ChartListener treeListener = null;

	// panels by expiration
	private Map<String, ExpiryPanel> expiryPanels = null;
	
	/**
	 * The keys are held weakly, so a listener with no other strong reference drops out without
	 * being removed explicitly; the values are only placeholders.
	 */
	private WeakHashMap<ModelSelectionListener, Object> listeners = null;

	private JCheckBoxMenuItem underlyingSettingsItem = new JCheckBoxMenuItem(AppContext.getInstance().getResources().getString("Underlying_Specific_Settings"));

	private ChartListener settingsListener = null;

	private JMenu titleMenu = null;
	private JMenu secondaryMenu = null;

	private ExpiryPanel sharedPanel = null;
	
	private String title = null;
	private ContractID contractId = null;

	private JLabel placeholderLabel = null; 
	
	@SuppressWarnings("boxing")
	public VolCurvePanel2(String title, ContractID contractId) {	

		expiryPanels = new HashMap<String, ExpiryPanel>();
		listeners = new WeakHashMap<ModelSelectionListener, Object>();

	    this.model = ModelControls.getInstance().getGlobalModel();
	    // The tree listener is cached, so the instance added here is the one setStandalone later
	    // removes from the old model.
	    model.addListener(getTreeListener());
	    
		titleMenu = new JMenu(title);
		secondaryMenu = new JMenu();
		
	    // There are no children yet, so this call only installs the layout that matches the
	    // overlay flag; titleMenu is built from the title argument before this.title is assigned.
	    rebuildChildren();

		this.title = title;
		this.contractId = contractId;
		
		// restore underlying settings flag
		underlyingSettingsItem.setSelected(UnderlyingSettingsStore.getInstance().hasSettings(contractId));
		
	    placeholderLabel = new JLabel(AppContext.getInstance().getResources().getString("Select_Expiry_In_Navigation_Tree"));
	    placeholderLabel.setFont(placeholderLabel.getFont().deriveFont(20.0f));
	    placeholderLabel.setForeground(UIManager.getColor("TabbedPane.disabledForeground"));
	    placeholderLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    placeholderLabel.setVerticalAlignment(SwingConstants.CENTER);
	    // The placeholder is the first child; addExpiry removes it once the expiry map is empty at
	    // the time of an add.
	    add(placeholderLabel);
	    
	    this.setFocusable(true);
	} // end constructor


	public JMenu getTitleMenu() {
		return titleMenu;
	}


	public JMenu getSecondaryMenu() {
		return secondaryMenu;
	}
	

	/**
	 * Swap panels according overlay setting.
	 */
	private void updateLayout() {
		
		setLayout(model.isOverlay() ? new OverlayPanelLayout() : new ExpiryListLayout());
	}

	
	/**
	 * Swap between ExpiryPanel's and model overlay mode. 
	 */
	private void rebuildChildren() {

	    // The children are captured before removeAll so the same components can be re-added under
	    // the new layout manager in their original order.
	    Component[] expiries = getComponents();

	    removeAll();
	    updateLayout();
	    
	    if (expiries == null) {
	    	return;
	    }
	    for (Component component_i : expiries) {
	    	add(component_i);
	    }
	}

	
	@Override
	public VolatilityPair getModel() {
		return model;
	}

	
	@Override
	public void updateAll(List<CurveModel> allModels) {
		
		// Each listed curve goes through removeExpiry, so panels that become empty are dropped and
		// the placeholder can come back.
		for (CurveModel model : allModels) {
			removeExpiry(model);
		}
	}
	

	@Override
	public void removeExpiry(CurveModel model) {
		
		// In shared mode with no shared panel yet, there is nothing to remove, and returning here
		// avoids creating a shared panel just to empty it.
		if (this.model.isSharedPanel() && sharedPanel == null) {
			return;
		}
		ExpiryPanel ePanel = panelFor(model);
		ePanel.removeModel(model);
		
		// A panel stays while it still holds other curves, e.g. removing one of two curves with
		// the same expiry keeps that expiry's panel.
		if(!ePanel.isEmpty()) {
			return;
		}
		remove(ePanel);
		// The key is the parent node's expiry, which is the same key panelFor uses when it creates
		// the panel.
		expiryPanels.remove(model.getNode().getParent().getExpiry());
		
		if(expiryPanels.isEmpty()) {
			add(placeholderLabel);
		}
		revalidate();
		repaint();
	}


	@Override
	public void addExpiry(CurveModel model) {
		
		// The placeholder is removed only while the map is empty; panelFor never fills the map in
		// shared mode, so in that mode this runs on every add.
		if(expiryPanels.isEmpty()) {
			remove(placeholderLabel);
		}
		
		ExpiryPanel ePanel = panelFor(model);
		ePanel.addModel(model);

		// Adding a component that is already a child of this container moves it to the end rather
		// than adding it twice.
		add(ePanel);
		revalidate();
		repaint();
	}


	/**
	 * Map shared/individual 
	 */
	private ExpiryPanel panelFor(CurveModel model) {
		
		// In shared mode every curve goes to the one shared panel, whatever its expiry.
		if (this.model.isSharedPanel()) {
			return getSharedPanel();
		}
		
		// lookup expiry panel
		String parentExpiry = model.getNode().getParent().getExpiry();
		
		ExpiryPanel ePanel = expiryPanels.get(parentExpiry);
		// A new panel is made on the first curve of an expiry and registered under that expiry, so
		// later curves with the same expiry reuse it.
		if (ePanel == null) {
			ePanel = new ExpiryPanel(this, titleMenu, secondaryMenu);
			expiryPanels.put(parentExpiry, ePanel);
			ePanel.setExpiry(parentExpiry);
		}
		return ePanel;
	}

	
	private ExpiryPanel getSharedPanel() {
		
		if (sharedPanel == null) {
			sharedPanel = new ExpiryPanel(this, titleMenu, secondaryMenu);
			sharedPanel.setBorder(null);
		}
		return sharedPanel;
	}
	
	
	/**
	 * Checks whether every ExpiryPanel is empty.
	 */
	@SuppressWarnings("boxing")
	public boolean isAllCollapsed() {
		
		// The flag starts true, so with no panels at all the result is true.
		boolean flag = true;
		
		Collection<ExpiryPanel> panels = expiryPanels.values();
		
		// In shared mode with a shared panel, only that panel counts; otherwise the loop stops at
		// the first non-empty per-expiry panel and returns false.
		if (model.isSharedPanel() && sharedPanel != null) {
			flag = sharedPanel.isEmpty();
		} else {
			for (ExpiryPanel ePanel : panels) {
				flag = ePanel.isEmpty();
				if (!flag) {
					break;
				}
			}
		}
		return flag;
	}

	
	/**
	 * Create per underlying settings dialog.
	 */
	public JDialog getSettingsDialog() {
		
		if (settingsDialog == null) {
			// The dialog is created once, on first request, bound to the model current at that
			// moment; setStandalone later rebinds it with setModel or disposes it.
			settingsDialog = new UnderlyingSettingsDialog(SwingUtilities.getWindowAncestor(this), title, model);
			settingsDialog.setLocationRelativeTo(this);
		}
		return settingsDialog;
	}

	
	private ChartListener getTreeListener() {
		
		if (treeListener == null) {
			treeListener = new StackModeListener(this);
		}
		return treeListener;
	}
	
	
	public boolean isStandalone() {
		return standalone;
	}


	@SuppressWarnings("boxing")
	public void setStandalone(boolean standalone) {

		// An unchanged flag returns early, so listeners are not detached, resynced or notified for
		// a no-op call.
		if (this.standalone == standalone) {
			return;
		}
		this.standalone = standalone;
		
		VolatilityPair oldModel = this.model;
		oldModel.removeListener(getTreeListener());
		
		// Standalone mode always gets a fresh VolatilityPair; leaving it returns to the shared
		// global model.
		this.model = standalone ? new VolatilityPair() : ModelControls.getInstance().getGlobalModel();

		if(this.standalone) {
			String un = UnderlyingSettingsStore.getInstance().getSettingsName(contractId);
			
			// The name comes from the stored settings for this contract, or from the global model
			// when none exist; in the latter case the new model itself is stored.
			model.setName(un != null ? un : ModelControls.getInstance().getGlobalModel().getName()); 
			
			if (un == null) {
				// create settings storage
				UnderlyingSettingsStore.getInstance().putSettings(contractId, model);
			}
			
			// Only the standalone model gets the settings listener.
			model.addListener(getSettingsListener());
			if (settingsDialog != null) {
				settingsDialog.setModel(model);
			}

			model.addListener(getTreeListener());
		    // The tree listener is attached before syncing, and the selection listeners are told
		    // of the swap only after the new model is synced.
		    model.syncFrom(oldModel, getTreeListener());
		    notifyListeners(oldModel);
			return;
		}

		if (settingsDialog != null) {
			settingsDialog.dispose();
		}
		settingsDialog = null;
		// Leaving standalone mode clears this contract's stored settings and drops the settings
		// listener, so the next standalone switch builds a fresh one.
		UnderlyingSettingsStore.getInstance().putSettings(contractId, (VolatilityPair) null);
		settingsListener = null;
		
		model.addListener(getTreeListener());
	    model.syncFrom(oldModel, getTreeListener());
	    notifyListeners(oldModel);
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}
	

	@Override
	public synchronized void addListener(ModelSelectionListener viewListener) {
		// Adding the same listener twice keeps one entry, because it is a map key.
		listeners.put(viewListener, new Object());
	}


	@SuppressWarnings("rawtypes")
	private synchronized void notifyListeners(VolatilityPair oldModel) {
		
		// Listeners are notified from a copy of the keys, so a swapModel callback that registers a
		// listener does not disturb the iteration.
		List<ModelSelectionListener> listenersCopy = new ArrayList<ModelSelectionListener>();
		listenersCopy.addAll(listeners.keySet());

		Iterator i = listenersCopy.iterator();
		while (i.hasNext()) {
			ModelSelectionListener l =  (ModelSelectionListener) i.next();
			// Each listener receives the previous model and the model that is now current.
			l.swapModel(oldModel, model);
		}
	}

	
	public void refresh() {
		revalidate();
        repaint();
	}


	public JCheckBoxMenuItem getUnderlyingSettingsItem() {
		return underlyingSettingsItem;
	}


	private ChartListener getSettingsListener() {
		
		if (settingsListener == null) {
			settingsListener = new UnderlyingSettingsListener(this);
		}
		return settingsListener;
	}

	/** The shared panel of the merged expiries; null while they are not merged. */
	ExpiryPanel panelOf() {
		return sharedPanel;
	}

	/**
	 * This replaces the shared panel that panelFor and removeExpiry use in shared mode.
	 */
	void setPanelOf(ExpiryPanel panel) {
		sharedPanel = panel;
	}

	/** The panels by expiry. */
	Map<String, ExpiryPanel> expiryPanelsOf() {
		return expiryPanels;
	}

	/** Sets the layout that the model's overlay flag asks for. */
	void detachPanel() {
		updateLayout();
	}

	/** Lays the panels out again under the layout of the model's overlay flag. */
	void layoutChildren() {
		rebuildChildren();
	}
}
