package com.ib.nia.omed.view;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.control.HeaderPanelModel;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a volatility view: the contract it shows.
 */
public class HeaderPanel extends JPanel {

	private final HeaderPanelModel model;
	private final JLabel contractLabel = new JLabel();

	public HeaderPanel(ContractID contract) {
		super(new FlowLayout(FlowLayout.LEFT));
		model = new HeaderPanelModel(contract);
		add(contractLabel);
		show(contract);
		model.addListener(this::show);
	}

	public HeaderPanelModel getModel() {
		return model;
	}

	private void show(ContractID contract) {
		contractLabel.setText(contract == null ? "" : contract.getDescription());
	}
}
