/*
 * Renders QuoteElement list entries as text in a Swing list. The base renderer sets up the label
 * for selection and focus first, and then the text is replaced. A present value is formatted by
 * StyleFormatter; otherwise the instrument's styled name is used, formatted with the stored
 * TextContext, falling back to the element's own text. Values of other types keep the base
 * renderer's text.
 */
package veldaren.contract;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import jclient.Instrument2;

import jcolumn.TextContext;

import jcolumn.style.StyleFormatter;

import jutils.Log;

import trader.configuration.data.QuoteElement;

public class QuoteCellRenderer
		extends DefaultListCellRenderer {

	private final TextContext column;

	public TextContext getColumn() {
		return column;
	}

	public QuoteCellRenderer(TextContext quoteContext) {
		column = quoteContext;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int idx, boolean isSelected, boolean cellHasFocus) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		// The base call supplies colors, font and a default text taken from the value's string
		// form; that text is overwritten below for quote elements.
		Component label = super.getListCellRendererComponent(list, value, idx, isSelected, cellHasFocus);
		if (!isAuto) {
			if (this.isQuoteLabel(value, label)) {
				JLabel lbl = (JLabel) label;
				QuoteElement item = (QuoteElement) value;
				String text;
				if (item.hasValue()) {
					text = StyleFormatter.formatValue(item.getValue(), lbl, false, 0);
				} else {
					Instrument2 instrument = item.getInstrument();
					// The element's own text is used when there is no instrument, or when the
					// instrument's name has no text.
					if (Instrument2.isEmpty(instrument)) {
						text = item.getText();
					} else {
						text = instrument.getName();
						if (Log.hasText(text)) {
							text = StyleFormatter.formatInstrument(this.column, instrument, lbl, false);
						} else {
							text = item.getText();
						}
					}
				}

				lbl.setText(text);
			}

			return label;
		} else {
			return this;
		}
	}

	/**
	 * Checks both that the value is a QuoteElement and that the component is a JLabel, so the
	 * caller's two casts hold.
	 */
	private boolean isQuoteLabel(Object value, Component renderer) {
		boolean isAuto = QuoteElementCombo.setAuto() != null;
		boolean matches = value instanceof QuoteElement;
		if (!isAuto) {
			if (!matches) {
				return false;
			}

			matches = renderer instanceof JLabel;
		}

		return matches;
	}
}
