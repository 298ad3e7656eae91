package feature.date;

import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import jutils.CalendarWrapper;
import jutils.PatternDateFormat;

/**
 * A date or time field: typed in the field's pattern, or stepped with the arrows. The field may
 * hold no value; the arrows then start from now.
 */
public abstract class CalendarField extends JSpinner
{
	private static final long serialVersionUID = 1L;

	/** The value of the field, null when it holds none; the arrows move it by one step. */
	static final class CalendarModel extends AbstractSpinnerModel
	{
		private static final long serialVersionUID = 1L;

		private final int step;
		private Date value;

		CalendarModel(int step) {
			this.step = step;
		}

		@Override
		public Object getValue() {
			return value;
		}

		@Override
		public void setValue(Object value) {
			Date date = (Date) value;
			if (date == null ? this.value != null : !date.equals(this.value)) {
				this.value = date;
				fireStateChanged();
			}
		}

		@Override
		public Object getNextValue() {
			return add(1);
		}

		@Override
		public Object getPreviousValue() {
			return add(-1);
		}

		private Date add(int amount) {
			Calendar c = Calendar.getInstance();
			if (value != null) {
				c.setTime(value);
			}
			c.add(step, amount);
			return c.getTime();
		}
	}

	/**
	 * @param calendar the first value, or null
	 * @param pattern how the value is shown and typed
	 * @param step the calendar field that the arrows change
	 */
	protected CalendarField(CalendarWrapper calendar, String pattern, int step) {
		super(new CalendarModel(step));
		JSpinner.DefaultEditor editor = new JSpinner.DefaultEditor(this);
		JFormattedTextField text = editor.getTextField();
		text.setEditable(true);
		text.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new PatternDateFormat(pattern))));
		text.setColumns(pattern.length());
		setEditor(editor);
		setCalendar(calendar);
	}

	/** The value, null when the field holds none. */
	public CalendarWrapper getCalendar() {
		Date date = (Date) getModel().getValue();
		return date == null ? null : new CalendarWrapper(date);
	}

	public void setCalendar(CalendarWrapper calendar) {
		getModel().setValue(calendar == null ? null : calendar.getTime());
	}

	/** Shows the value again, dropping text that was typed and not committed. */
	public void refreshDisplay() {
		getTextField().setValue(getModel().getValue());
	}

	protected JFormattedTextField getTextField() {
		return ((JSpinner.DefaultEditor) getEditor()).getTextField();
	}
}
