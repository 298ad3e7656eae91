/*
 * Context menu for curve editing that forwards clicks to an EditControls controller and takes each
 * item's enabled state from that controller's query methods. The constructor adds the items, wires
 * their listeners and leaves most of them disabled. refreshState must run to enable them and to
 * rebuild the model history submenu. The frontend and backend mode items are added only when
 * VolCurveLegend.featureEnabled is set, and they are handled by their own listener classes instead
 * of actionPerformed.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.control.EditControls;
import com.ib.nia.omed.model.hierarchy.ModelState;
import com.ib.nia.omed.view.ModelHistoryItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VolCurvePopupMenu extends JPopupMenu implements ActionListener {


	private EditControls controller = null;
		
	private JMenuItem frontendModeItem  = new JMenuItem(AppContext.getInstance().getResources().getString("Frontend_mode_menu"));
	private JMenuItem backendModeItem = new JMenuItem(AppContext.getInstance().getResources().getString("Backend_mode_menu"));

	private JMenuItem editManualItem  = new JMenuItem(AppContext.getInstance().getResources().getString("Edit_Manual"));
	private JMenuItem exitEditManualItem = new JMenuItem(AppContext.getInstance().getResources().getString("Exit_Edit_Manual"));
	private JMenuItem ignoreChangesItem  = new JMenuItem(AppContext.getInstance().getResources().getString("Ignore_changes"));
	private JMenuItem applyChangesItem  = new JMenuItem(AppContext.getInstance().getResources().getString("Apply_changes")); 
	private JMenuItem refitItem         = new JMenuItem(AppContext.getInstance().getResources().getString("Refit"));
	private JMenuItem resetZoomItem   = new JMenuItem(AppContext.getInstance().getResources().getString("Reset_Zoom"));

	private JMenuItem saveModelItem  = new JMenuItem(AppContext.getInstance().getResources().getString("Save_Model"));
	/**
	 * Declared as a JMenuItem but built as a JMenu, so it can hold one entry per saved model
	 * state.
	 */
	private JMenuItem modelHistoryMenu   = new JMenu(AppContext.getInstance().getResources().getString("Model_History"));
	

	public VolCurvePopupMenu(EditControls controller) {
		
		this.controller = controller;

		// When the flag is off, the two mode items are not shown, but they still get listeners and
		// enabled states.
		if (VolCurveLegend.featureEnabled) {
			add(frontendModeItem);
			add(backendModeItem);
			addSeparator();
		}
		
		add(editManualItem);
		add(exitEditManualItem);
		
		add(ignoreChangesItem);
		add(applyChangesItem);
		add(refitItem);
		addSeparator();
		
		add(resetZoomItem);
		addSeparator();
		
		add(saveModelItem);
		add(modelHistoryMenu);
	
		// add listener
		frontendModeItem.addActionListener(new FrontendModeListener(this));
		backendModeItem.addActionListener(new BackendModeListener(this));
		
		editManualItem.addActionListener(this);
		exitEditManualItem.addActionListener(this);
		
		ignoreChangesItem.addActionListener(this);
		applyChangesItem.addActionListener(this);
	
		refitItem.addActionListener(this);
		saveModelItem.addActionListener(this);		
		resetZoomItem.addActionListener(this); 
	
		// These items stay disabled until refreshState runs; the mode items and the history
		// submenu are not disabled here.
		editManualItem.setEnabled(false);
		exitEditManualItem.setEnabled(false);
		
		ignoreChangesItem.setEnabled(false);
		applyChangesItem.setEnabled(false);
		refitItem.setEnabled(false);
		resetZoomItem.setEnabled(false);
		saveModelItem.setEnabled(false);
	} // end constructor


	/**
	 * Use exclusive filter
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// The event source is matched against each item in turn; the mode items and history
		// entries use their own listeners and never reach this handler.
		if (e.getSource().equals(editManualItem)) {
			this.controller.editManual();
		} else if (e.getSource().equals(ignoreChangesItem)) {
			this.controller.ignoreChanges();
			
		} else if (e.getSource().equals(applyChangesItem)) {
			this.controller.applyChanges();
		
		} else if (e.getSource().equals(refitItem)) {
			this.controller.refit();
			
		} else if (e.getSource().equals(saveModelItem)) {
			this.controller.saveModel();

		} else if (e.getSource().equals(exitEditManualItem)) {
			this.controller.exitEditManual();
			
		} else if (e.getSource().equals(resetZoomItem)) {
			this.controller.resetZoom();
		}
	} // end handler

	/**
	 * refresh disable/enable state
	 */
	public void refreshState() {

		editManualItem.setEnabled(controller.canEditManual());
		
		ignoreChangesItem.setEnabled(controller.canIgnoreChanges());
		applyChangesItem.setEnabled(controller.canApplyChanges());
		
		refitItem.setEnabled(controller.canRefit());
		resetZoomItem.setEnabled(controller.canResetZoom());
		saveModelItem.setEnabled(controller.canSaveModel());
		
		exitEditManualItem.setEnabled(controller.canExitEditManual());
	
		frontendModeItem.setEnabled(controller.canSwitchToFrontend());
		backendModeItem.setEnabled(controller.canSwitchToBackend());
		
		// The submenu is emptied on every refresh so entries from an earlier history do not pile
		// up.
		modelHistoryMenu.removeAll();
		List<ModelState> history = controller.getModelHistory();
		// An empty history leaves the submenu disabled and with no entries.
		if (history.isEmpty()) {
			modelHistoryMenu.setEnabled(false);
			return;
		}
		modelHistoryMenu.setEnabled(true);
		for (ModelState state : history) {
			// One ModelHistoryItem is added per state, in the order the controller returns them.
			modelHistoryMenu.add(new ModelHistoryItem(state));
		}
	}


	public EditControls getController() {
		return controller;
	}
}
