package feature.common.db;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import jutils.ArString;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;
import scanner.sidecar.vehicle.TemplateChangeListener;

/**
 * The base of the scan templates that the template databases keep: an id, a name, a filter with
 * its parameters, and how the results are shown (regions, exchanges, columns, sorting, plots).
 * Subclasses keep their columns; each one names how it copies itself, through createCopy or
 * duplicateAsTemplate.
 */
public abstract class AbstractTemplate implements Serializable {

	private Integer m_id;
	private String m_name;
	private AdvancedFilter m_filter;
	private ArString m_regions;
	private ArString m_exchanges;
	private ArString m_displayName;
	private ArString m_tooltip;
	private boolean m_predefined;
	private boolean m_sortReversed;
	private boolean m_sortAscending;
	private Column m_sortColumn;
	private Columns m_sortColumns;
	private Column m_barPlotColumn;
	private Columns m_linePlotColumns;
	private transient Set<TemplateChangeListener> m_listeners;

	public abstract Columns getColumns();

	public abstract void setColumns(Columns columns);

	/** True for a template that stands for another one. */
	public abstract boolean isProxy();

	public Integer getId() { return m_id; }
	public void setId(Integer id) { m_id = id; }

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }

	/** The name, as the template's own records call it. */
	public String getTemplateName() { return m_name; }
	public void setTemplateName(String name) { m_name = name; }

	/** The filter with its parameters, or null while none was set. */
	public AdvancedFilter getFilter() { return m_filter; }
	public void setFilter(AdvancedFilter filter) { m_filter = filter; }

	public AdvancedFilter getAdvancedFilter() { return m_filter; }
	public void setAdvancedFilter(AdvancedFilter filter) { m_filter = filter; }

	/** The filter with its parameters, made on first use. */
	public AdvancedFilter getParameters() {
		if (m_filter == null)
			m_filter = new AdvancedFilter();
		return m_filter;
	}

	/** Registers a listener of the template's changes; a proxy fires them. */
	public void addListener(TemplateChangeListener listener) {
		if (m_listeners == null)
			m_listeners = new LinkedHashSet<TemplateChangeListener>();
		m_listeners.add(listener);
	}

	public void removeListener(TemplateChangeListener listener) {
		if (m_listeners != null)
			m_listeners.remove(listener);
	}

	public ArString getRegions() { return m_regions; }
	public ArString getExchanges() { return m_exchanges; }
	public ArString getDisplayName() { return m_displayName; }
	public ArString getTooltip() { return m_tooltip; }

	public boolean isPredefined() { return m_predefined; }
	public void setPredefined(boolean predefined) { m_predefined = predefined; }
	public boolean isPredefinedOnly() { return isPredefined(); }

	public boolean isSortReversed() { return m_sortReversed; }
	public void setSortReversed(boolean sortReversed) { m_sortReversed = sortReversed; }
	public boolean isSortAscending() { return m_sortAscending; }
	public void setSortAscending(boolean ascending) { m_sortAscending = ascending; }
	public Column getSortColumn() { return m_sortColumn; }
	public void setSortColumn(Column column) { m_sortColumn = column; }
	public Columns getSortColumns() { return m_sortColumns; }
	public void setSortColumns(Columns columns) { m_sortColumns = columns; }

	public Column getBarPlotColumn() { return m_barPlotColumn; }
	public void setBarPlotColumn(Column column) { m_barPlotColumn = column; }
	public Columns getLinePlotColumns() { return m_linePlotColumns; }
	public void setLinePlotColumns(Columns columns) { m_linePlotColumns = columns; }

	public Columns getVisibleColumns() {
		return getColumns();
	}

	public Columns getOrCreateColumns() {
		if (getColumns() == null)
			setColumns(new Columns());
		return getColumns();
	}

	/** True when the template has columns or filter parameters to scan with. */
	public boolean hasContent() {
		return (getColumns() != null && !getColumns().isEmpty())
				|| (m_filter != null && !m_filter.isEmpty());
	}

	/** A template is valid with a name and at least one column. */
	public boolean isTemplateValid() {
		return Log.hasText(m_name) && getColumns() != null && !getColumns().isEmpty();
	}

	/** Same id, name, filter and columns. */
	public boolean isSameAs(AbstractTemplate other) {
		return other != null
				&& Log.areEqual(m_id, other.m_id)
				&& Log.areEqual(m_name, other.m_name)
				&& AdvancedFilter.areEqual(m_filter, other.m_filter)
				&& Log.areEqual(getColumns(), other.getColumns());
	}

	/** Copies the name and a copy of the filter. */
	public void copyBaseTo(AbstractTemplate target) {
		target.m_name = m_name;
		target.m_filter = m_filter != null ? m_filter.copy() : null;
	}

	public void copyBaseInto(AbstractTemplate target) {
		copyBaseTo(target);
	}

	/** Copies the id. */
	public void copyBaseFieldsInto(AbstractTemplate target) {
		target.m_id = m_id;
	}

	/** Copies how the results are shown: regions, exchanges, titles, sorting and plots. */
	public void copyExtrasTo(AbstractTemplate target) {
		target.m_regions = m_regions;
		target.m_exchanges = m_exchanges;
		target.m_displayName = m_displayName;
		target.m_tooltip = m_tooltip;
		target.m_predefined = m_predefined;
		target.m_sortReversed = m_sortReversed;
		target.m_sortAscending = m_sortAscending;
		target.m_sortColumn = m_sortColumn;
		target.m_sortColumns = m_sortColumns;
		target.m_barPlotColumn = m_barPlotColumn;
		target.m_linePlotColumns = m_linePlotColumns;
	}

	public void copyStateInto(AbstractTemplate target) {
		copyExtrasTo(target);
	}

	/** A copy of this template; a subclass overrides this or duplicateAsTemplate. */
	public AbstractTemplate createCopy() {
		return duplicateAsTemplate();
	}

	/** A copy of this template; a subclass overrides this or createCopy. */
	public AbstractTemplate duplicateAsTemplate() {
		return createCopy();
	}
}
