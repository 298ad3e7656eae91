package scanner.filter;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.ui.FilterComponent;
import scanner.filter.ui.IFilterUI.FilterView;

/**
 * A field of a scanner filter, as the scanner parameters describe it: the code under which its
 * value goes into the advanced filter (and an alternate code), the caption and texts shown for it,
 * and the component that edits it. Subclasses build that component in createUI.
 */
public abstract class AbstractField implements Cloneable {

	private String m_code;
	private String m_altName;
	private String m_caption;
	private String m_displayName;
	private String m_separator;
	private String m_description;
	private String m_info;
	private String m_hint;
	private String m_tooltip;
	private String m_validationText;
	private String m_virtualParameter;
	private String m_rawValue;
	private String m_valuesKey;
	private boolean m_hidden;
	private boolean m_noParamsRequested;
	private RangeSide m_rangeSide;
	private transient Component m_component;
	private transient Map<JComponent, FilterListener> m_listeners = new WeakHashMap<JComponent, FilterListener>();

	protected AbstractField() {
	}

	protected AbstractField(String code, String caption, String separator) {
		m_code = code;
		m_caption = caption;
		m_separator = separator;
	}

	/**
	 * Builds the component of the field in the container, showing the value the filter holds;
	 * changes are reported to the section. By default the section is told as a filter listener.
	 */
	public FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, ScannerSection section) {
		return createUI(view, container, filter, (FilterListener) section);
	}

	/**
	 * Builds the component of the field in the container, showing the value the filter holds;
	 * changes are reported to the listener. A field without a view of its own (hidden, virtual)
	 * builds none and returns null.
	 */
	public FilterComponent createUI(FilterView view, JPanel container, AdvancedFilter filter, FilterListener listener) {
		return null;
	}

	/** Puts the value of the field's component into the filter. */
	public void applyFilter(AdvancedFilter filter) {
		installEncoder(filter);
	}

	/** Gets the filter ready to take this field's value: an empty value is removed. */
	public void installEncoder(AdvancedFilter filter) {
		if (Log.isEmpty(filter.getValue(getCode()))) {
			filter.removeFilter(getCode());
		}
	}

	public String getCode() {
		return m_code;
	}

	public void setCode(String code) {
		m_code = code;
	}

	public String getName() {
		return getCode();
	}

	public String getId() {
		return getCode();
	}

	public String getShortName() {
		return getCode();
	}

	public String getAltName() {
		return m_altName;
	}

	public String getCaption() {
		return m_caption;
	}

	/** The tag of the field's label: its caption. */
	public String getTag() {
		return getCaption();
	}

	public void setCaption(String caption) {
		m_caption = caption;
	}

	/** The name shown for the field, the caption when none is set. */
	public String getDisplayName() {
		return m_displayName != null ? m_displayName : getCaption();
	}

	public void setDisplayName(String displayName) {
		m_displayName = displayName;
	}

	public String getLabel() {
		return getDisplayName();
	}

	/** The title of the field's row: the name shown for it. */
	public String getTitle() {
		return getDisplayName();
	}

	public String getSeparator() {
		return m_separator;
	}

	public String getDescription() {
		return m_description;
	}

	public String getInfo() {
		return m_info;
	}

	public String getHint() {
		return m_hint;
	}

	/** The tooltip, the info when none is set. */
	public String getTooltip() {
		return m_tooltip != null ? m_tooltip : getInfo();
	}

	/** The text shown in the empty component: the hint, else the given default. */
	public String getWatermark(String defaultText) {
		return Log.isNotEmpty(getHint()) ? getHint() : defaultText;
	}

	public String getValidationText() {
		return m_validationText;
	}

	public void setValidationText(String validationText) {
		m_validationText = validationText;
	}

	public String getVirtualParameter() {
		return m_virtualParameter;
	}

	public void setVirtualParameter(String virtualParameter) {
		m_virtualParameter = virtualParameter;
	}

	public boolean isNoParamsRequested() {
		return m_noParamsRequested;
	}

	public void setNoParamsRequested(boolean noParamsRequested) {
		m_noParamsRequested = noParamsRequested;
	}

	public boolean isHidden() {
		return m_hidden;
	}

	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	/** The value as the parameters give it: the field's values joined by its separator. */
	public String getRawValue() {
		return m_rawValue;
	}

	/** The values of the raw value, split at the separator (a comma when none is set). */
	public List<String> getValueList() {
		List<String> values = new ArrayList<String>();
		if (Log.isEmpty(m_rawValue)) {
			return values;
		}
		String separator = Log.isEmpty(m_separator) ? "," : m_separator;
		for (String value : m_rawValue.split(java.util.regex.Pattern.quote(separator))) {
			if (value.trim().length() > 0) {
				values.add(value.trim());
			}
		}
		return values;
	}

	/** The key of the value set the field's values come from ("iso2", ...). */
	public String getValuesKey() {
		return m_valuesKey;
	}

	/** True for a yes/no field: its raw value is "true" or "false". */
	public boolean isBoolean() {
		return "true".equalsIgnoreCase(m_rawValue) || "false".equalsIgnoreCase(m_rawValue);
	}

	/** Sets a yes/no value. */
	public void setValue(boolean value) {
		m_rawValue = String.valueOf(value);
	}

	/** The field's value as text: its raw value. */
	public String getValue() {
		return m_rawValue;
	}

	/** True while the field's view is being filled from the filter; a field without an updater never is. */
	public boolean isUpdating() {
		return false;
	}

	/** The value as the scan request sends it. */
	public String toDisplayString() {
		return getValue();
	}

	public boolean isTextEmpty() {
		return Log.isEmpty(getValue());
	}

	/** The field's value in the filter's settings. */
	protected String getValue(AbstractFilter filter) {
		return filter.getValueText();
	}

	/** True when the filter holds a value for the field's code. */
	public boolean hasValue(AdvancedFilter filter, ScanParameterResponse response) {
		return Log.isNotEmpty(filter.getValue(getCode()));
	}

	/** True when the field has no value to send. */
	public boolean isEmpty() {
		return Log.isEmpty(m_rawValue);
	}

	/** True when the field can be shown: it has a code. */
	public boolean isValid() {
		return Log.isNotEmpty(getCode());
	}

	public void setRangeSide(RangeSide side) {
		m_rangeSide = side;
	}

	public RangeSide getRangeSide() {
		return m_rangeSide;
	}

	public Component getComponent() {
		return m_component;
	}

	protected void setComponent(Component component) {
		m_component = component;
	}

	public String format(double value) {
		return Log.formatNumber(value);
	}

	public String formatValue(double value) {
		return format(value);
	}

	/** The value as it is shown: the value without the separator's parts after the first. */
	public String toDisplayValue(String fullValue) {
		if (fullValue == null || Log.isEmpty(m_separator)) {
			return fullValue;
		}
		int at = fullValue.indexOf(m_separator);
		return at < 0 ? fullValue : fullValue.substring(0, at);
	}

	/** Remembers the listener of the component; its changes are reported through notifyListener. */
	protected void registerListener(JComponent component, FilterComponent facade, FilterListener listener) {
		if (listener != null) {
			m_listeners.put(component, listener);
		}
	}

	/**
	 * Binds the editor of a text field to the section: the section hears of a change when the user
	 * presses Enter in the field or leaves it.
	 */
	protected void bindEditor(final JTextField text, final FilterComponent editor, final ScannerSection section) {
		registerListener(text, editor, section);
		text.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				notifyListener(editor, section);
			}
		});
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				notifyListener(editor, section);
			}
		});
	}

	/** Binds a view that takes no input to the section: the section is told as its listener. */
	protected void bindView(JComponent component, FilterComponent view, ScannerSection section) {
		registerListener(component, view, section);
	}

	/** True for null or white-space-only text. */
	protected static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	protected void clearListeners() {
		m_listeners.clear();
	}

	protected void notifyListener(FilterComponent facade, FilterListener listener) {
		if (listener != null) {
			listener.filterChanged(facade);
		}
	}

	@Override
	public Object clone() {
		try {
			AbstractField copy = (AbstractField) super.clone();
			copy.m_component = null;
			copy.m_listeners = new WeakHashMap<JComponent, FilterListener>();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AbstractField)) {
			return false;
		}
		AbstractField f = (AbstractField) obj;
		return Log.areEqual(m_code, f.m_code) && Log.areEqual(m_altName, f.m_altName)
				&& Log.areEqual(m_caption, f.m_caption) && Log.areEqual(m_rawValue, f.m_rawValue);
	}

	@Override
	public int hashCode() {
		return m_code == null ? 0 : m_code.hashCode();
	}

	@Override
	public String toString() {
		return "code=" + m_code + ", caption=" + m_caption + ", value=" + m_rawValue;
	}
}
