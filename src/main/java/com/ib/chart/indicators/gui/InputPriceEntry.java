package com.ib.chart.indicators.gui;

import com.ib.support.gui.EditedValue;
import com.ib.support.indicator.ParameterEditor;
import com.ib.support.indicator.InputPrice;

/**
 * The input price that an input price panel hands back.
 */
class InputPriceEntry extends EditedValue<InputPrice> {

	InputPriceEntry(ParameterEditor<InputPrice> editor, InputPrice price) {
		super(editor, price);
	}
}
