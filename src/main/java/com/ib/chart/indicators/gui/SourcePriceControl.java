package com.ib.chart.indicators.gui;

import com.ib.support.gui.EditedValue;
import com.ib.support.indicator.ParameterEditor;
import com.ib.support.indicator.IndicatorSourcePrice;

import solleza.settings.TimeSalesColumn;

/**
 * The editor of an indicator's source price: the source combo of a contract source panel.
 */
class SourcePriceControl implements ParameterEditor<IndicatorSourcePrice> {

	private final ContractSourcePanel panel;

	SourcePriceControl(ContractSourcePanel panel) {
		this.panel = panel;
	}

	@Override
	public void setValue(IndicatorSourcePrice value) {
		ContractSourcePanel.getSourceCombo(panel).setSelectedValue(value.getColumn());
	}

	@Override
	public EditedValue<IndicatorSourcePrice> createValue() {
		TimeSalesColumn column = panel.selectedSource();
		return new EditedValue<IndicatorSourcePrice>(this, new IndicatorSourcePrice(column));
	}

	@Override
	public void setLabelText(String text) {
		ContractSourcePanel.getSourceLabel(panel).setText(text);
	}

	@Override
	public void setTooltip(String tooltip) {
		ContractSourcePanel.getSourceLabel(panel).setToolTipText(tooltip);
	}

	@Override
	public void setShown(boolean show) {
		ContractSourcePanel.getSourceLabel(panel).setVisible(show);
		ContractSourcePanel.getSourceCombo(panel).setVisible(show);
	}

	@Override
	public boolean isShown() {
		return ContractSourcePanel.getSourceCombo(panel).isVisible();
	}

	@Override
	public void setEditable(boolean editable) {
		panel.setFieldsEnabled(editable);
	}

	@Override
	public boolean isEditable() {
		return ContractSourcePanel.getSourceCombo(panel).isEnabled();
	}
}
