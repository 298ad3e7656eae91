package com.ib.nia.omed.view;

import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.hierarchy.ModelState;

import java.util.Date;

import javax.swing.JMenuItem;

/**
 * An entry of the model history menu: choosing it restores the saved state.
 */
public class ModelHistoryItem extends JMenuItem {

	private final ModelState state;

	public ModelHistoryItem(ModelState state) {
		this.state = state;
		String label = state.getModel().getDescriptor() == null ? "" : state.getModel().getDescriptor().getLabel() + " ";
		setText(label + AppContext.getInstance().getFormats().getDateFormat("MMM,dd HH:mm:ss").format(new Date(state.getTime())));
		addActionListener(e -> this.state.restore());
	}

	public ModelState getState() {
		return state;
	}
}
