package com.ib.nia.omed.view;

import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The chart settings of one underlying: each box shows and sets one setting of the model.
 */
public class UnderlyingSettingsDialog extends JDialog {

	private final JCheckBox errorBarsBox = new JCheckBox(AppContext.getInstance().getResources().getString("Error_Bars"));
	private final JCheckBox overlayBox = new JCheckBox(AppContext.getInstance().getResources().getString("Overlay_Expiries"));
	private final JCheckBox mergedBox = new JCheckBox(AppContext.getInstance().getResources().getString("Merge_Expiries"));
	private VolatilityPair model;

	public UnderlyingSettingsDialog(Window owner, String title, VolatilityPair model) {
		super(owner, title);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(errorBarsBox);
		panel.add(overlayBox);
		panel.add(mergedBox);
		setContentPane(panel);
		errorBarsBox.addActionListener(e -> this.model.setErrorBarsEnabled(errorBarsBox.isSelected()));
		overlayBox.addActionListener(e -> this.model.setOverlay(overlayBox.isSelected()));
		mergedBox.addActionListener(e -> this.model.setStackMode(mergedBox.isSelected() ? StackMode.MERGED : StackMode.SEPARATE));
		setModel(model);
		pack();
	}

	/**
	 * Shows the settings of the model; the boxes set them from now on.
	 */
	public void setModel(VolatilityPair model) {
		this.model = model;
		errorBarsBox.setSelected(model.isErrorBarsEnabled());
		overlayBox.setSelected(model.isOverlay());
		mergedBox.setSelected(model.isSharedPanel());
	}
}
