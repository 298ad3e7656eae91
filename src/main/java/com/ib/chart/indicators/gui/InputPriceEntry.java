package com.ib.chart.indicators.gui;

import com.ib.support.gui.ContentTable;
import com.ib.support.indicator.ChangeListener2;
import com.ib.support.indicator.InputPrice;

/**
 * The input price that an input price panel hands back.
 */
class InputPriceEntry extends ContentTable<InputPrice> {

	InputPriceEntry(ChangeListener2<InputPrice> editor, InputPrice price) {
		super(editor, price);
	}
}
