package feature.details.order.ui;

import java.text.ParseException;

import javax.swing.JTextField;

import jutils.SizeFormat;

/**
 * The field of a size in the order details, shown and read with its size format (whole units
 * grouped by thousands until another format is set).
 */
public class SizeField extends EditorField {
	private static final long serialVersionUID = 1L;

	private SizeFormat formatter = new SizeFormat(false, false);

	public SizeField(JTextField field) {
		super(field);
	}

	public void setFormatter(SizeFormat formatter) {
		this.formatter = formatter;
		showValue();
	}

	@Override
	protected String format(Object value) {
		return value instanceof Number ? formatter.format(((Number) value).doubleValue()) : super.format(value);
	}

	@Override
	protected Object parse(String text) {
		try {
			return formatter.parse(text, false);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
