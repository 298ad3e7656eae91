package veldaren;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Table cell editor for dates, typed in a text field in the editor's date format. A cell without
 * a date starts from the default date.
 */
public class JTSDateCellEditor extends DefaultCellEditor {

	/** Pattern of the date and time editor. */
	public static final String DATE_TIME_PATTERN = "yyyyMMdd HH:mm:ss";
	/** Pattern of the date editor. */
	public static final String DATE_PATTERN = "yyyyMMdd";

	private final DateFormat format;
	private Date defaultDate;

	public JTSDateCellEditor(DateFormat format) {
		super(new JTextField());
		this.format = format;
		setClickCountToStart(2);
	}

	/**
	 * An editor for dates in the given format (a DateFormat or a date pattern); with time, the time
	 * of day is edited too.
	 */
	public static JTSDateCellEditor createDateEditorInstance(boolean withTime, Object format) {
		final DateFormat df;
		if (format instanceof DateFormat) {
			df = (DateFormat) format;
		} else if (format != null) {
			df = new SimpleDateFormat(format.toString() + (withTime ? " HH:mm:ss" : ""));
		} else {
			df = new SimpleDateFormat(withTime ? DATE_TIME_PATTERN : DATE_PATTERN);
		}
		return new JTSDateCellEditor(df);
	}

	public static JTSDateCellEditor newDateTimeEditorInstance() {
		return new JTSDateCellEditor(new SimpleDateFormat(DATE_TIME_PATTERN));
	}

	/** The date a cell without one starts from; null for an empty field. */
	public void defaultDate(Date date) {
		defaultDate = date;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		final JTextField field = (JTextField) getComponent();
		final Date d = value instanceof Date ? (Date) value : defaultDate;
		field.setText(d == null ? "" : format.format(d));
		return field;
	}

	/** Keeps the editor open while the field holds text that is no date in the format. */
	@Override
	public boolean stopCellEditing() {
		final String text = ((JTextField) getComponent()).getText().trim();
		if (!text.isEmpty()) {
			try {
				format.parse(text);
			} catch (ParseException e) {
				return false;
			}
		}
		return super.stopCellEditing();
	}

	/** The date typed; null when the field is empty or holds no date in the format. */
	@Override
	public Object getCellEditorValue() {
		final String text = ((JTextField) getComponent()).getText().trim();
		if (text.isEmpty()) {
			return null;
		}
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
