package scanner.sidecar.vehicle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.switchcomponent.SwitchItemModel;

import jutils.ArString;

import scanner.AdvancedFilter;
import scanner.LocationSet;

/**
 * A list filter of the scanner sidecar: the values of one filter field as the items of a switch,
 * with an "ALL" item that stands for every value. The chosen values go into the advanced filter
 * under the field's code, and the component's listeners are told.
 */
public class ListFilterComponent {

	private final String m_code;
	private final AdvancedFilter m_filter;
	private final SwitchItemModel m_switchModel = new SwitchItemModel();
	private final SwitchItemModel m_selectionModel = new SwitchItemModel();
	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<>();

	/**
	 * @param config the locations that combine; a value outside them starts the selection over
	 * @param allValues every value of the field, "ALL" among them
	 */
	public ListFilterComponent(String code, AdvancedFilter filter, LocationSet config, ArString allValues) {
		m_code = code;
		m_filter = filter;
		m_switchModel.addSelectionListener(new SelectionChangeHandler(this, config, m_switchModel, allValues));
	}

	/** The model of the switch the user picks values in. */
	public SwitchItemModel getSwitchModel() {
		return m_switchModel;
	}

	/** The selection as applied to the filter. */
	public SwitchItemModel getSelectionModel() {
		return m_selectionModel;
	}

	public void addChangeListener(ChangeListener listener) {
		m_listeners.add(listener);
	}

	/** Puts the chosen values, less "ALL", into the advanced filter under the field's code. */
	static void applySelection(ListFilterComponent component, ArString selection) {
		ArString values = selection.copy();
		values.remove("ALL");
		component.m_filter.setValue(component.m_code, String.join(",", values));
	}

	static void fireSelectionChanged(ListFilterComponent component) {
		ChangeEvent event = new ChangeEvent(component);
		for (ChangeListener listener : component.m_listeners) {
			listener.stateChanged(event);
		}
	}

	/**
	 * Makes the selection the given one: in the switch (without handling it as a change of the
	 * user's), in the selection model and in the filter, and tells the listeners.
	 */
	static void select(SelectionChangeHandler handler, ArString selection) {
		handler.switchModel.removeSelectionListener(handler);
		try {
			handler.switchModel.setSelection(selection);
		} finally {
			handler.switchModel.addSelectionListener(handler);
		}
		handler.owner.getSelectionModel().setSelection(selection);
		applySelection(handler.owner, selection);
		fireSelectionChanged(handler.owner);
	}
}
