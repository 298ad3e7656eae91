package scanner.sidecar.vehicle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jutils.ArString;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;

/**
 * Proxy for SidecarScannerTemplate so that changes to the proxy can be readily identified and fired as TemplateChangeEvents to the TemplateChangeListeners.
 *
 */
public class TemplateProxy extends SidecarScannerTemplate {

	/**
	 * A HashSet, so a listener added twice is registered once and notified once.
	 */
	private Set<TemplateChangeListener> m_listeners = new HashSet<TemplateChangeListener>();

	public TemplateProxy(SidecarScannerTemplate realTemplate) {
		// Fields are copied into the proxy, so later changes here do not reach realTemplate.
		realTemplate.copyTo(this);
	}

	@Override
	public void setName(String name) {
		if (Log.areEqual(name, getName()))
			return;
		super.setName(name);

		// fireChange event
		fireChange(TemplateChangeEvent$Type.NAME);
	}

	@Override
	public void setProduct(String product) {
		// The comparison uses the defaulted getProduct, so setting "STK" while the product is
		// empty is no change: no event fires and the field stays empty.
		if (Log.areEqual(product, getProduct()))
			return;
		super.setProduct(product);

		// fireChange event
		fireChange(TemplateChangeEvent$Type.PRODUCT);
	}

	@Override
	public void setRegions(ArString regions) {
		boolean result = updateRegions(regions);
		if (result) {
			// fireChange event
			fireChange(TemplateChangeEvent$Type.REGIONS);
		}
	}
	/**
	 * Changes the value without firing an event and reports whether anything changed.
	 */
	public boolean updateRegions(ArString regions) {
		if (ArString.areEqual(regions, getRegions()))
			return false;
		super.setRegions(regions);
		return true;
	}

	@Override
	public void setExchanges(ArString exchanges) {
		boolean result = updateExchanges(exchanges);
		if (result) {
			// fireChange event
			fireChange(TemplateChangeEvent$Type.EXCHANGES);
		}
	}
	public boolean updateExchanges(ArString exchanges) {
		if (ArString.areEqual(exchanges, getExchanges()))
			return false;
		super.setExchanges(exchanges);
		return true;
	}

	@Override
	public void setBarPlotColumn(Column column) {
		boolean result = updateBarPlotColumn(column);
		if (result) {
			// fireChange event
			fireChange(TemplateChangeEvent$Type.DISPLAY_CHART);
		}
	}
	public boolean updateBarPlotColumn(Column column) {
		// Identity comparison, so an equal but distinct Column counts as a change.
		if (getBarPlotColumn() == column)
			return false;
		super.setBarPlotColumn(column);
		return true;
	}

	@Override
	public void setColumns(Columns columns) {
		boolean result = updateColumns(columns);
		if (result) {
			// fireChange event
			fireChange(TemplateChangeEvent$Type.COLUMNS);
		}
	}
	public boolean updateColumns(Columns columns) {
		if (Columns.areEqual(columns, getColumns()))
			return false;
		super.setColumns(columns);
		return true;
	}

	@Override
	public void setFilter(AdvancedFilter filter) {
		if (AdvancedFilter.areEqual(filter, getFilter()))
			return;
		// we calculate delta BEFORE setting new filter
		List<String> delta = getFilter().getDifferences( filter );
		super.setFilter(filter);

		// fireChange event
		fireChange(TemplateChangeEvent$Type.FILTER, delta.toArray(new String[ delta.size() ]));
	}

	private void fireChange(TemplateChangeEvent$Type type, String... delta) {
		// Dispatch runs over a copy, so listeners may add or remove listeners while being
		// notified. Notification order is unspecified.
		Iterator<TemplateChangeListener> iListeners = new HashSet<TemplateChangeListener>(m_listeners).iterator(); // copy listeners
		TemplateChangeEvent event = new TemplateChangeEvent(type, delta);
		while (iListeners.hasNext()) {
			iListeners.next().templateChanged(event);
		}
	}

	/**
	 * Register passed listener to this instance.
	 *
	 * @param listener to be added to this instance
	 */
	@Override
	public void addListener(TemplateChangeListener listener) {
		m_listeners.add(listener);
	}

	/**
	 * Unregister the passed listener from this instance.
	 *
	 * @param listener to be removed from this instance
	 */
	@Override
	public void removeListener(TemplateChangeListener listener) {
		m_listeners.remove(listener);
	}

}
