package feature.pb.ui.sidecar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorListener;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;

/**
 * The model of a list selector of a filter: its items (each with its state), and the selection
 * the filter applies, in its order. The listeners hear of the changes the selector fires.
 */
public class VehicleModel extends SelectorModel {

	private final String key;
	private final String title;
	private final List<SelectorItem> items;
	private final List<SelectorItem> selection = new ArrayList<SelectorItem>();
	private final List<SelectorListener> listeners = new CopyOnWriteArrayList<SelectorListener>();

	/**
	 * @param key the key of the filter field the model is for
	 * @param title what the selector shows above the items
	 */
	public VehicleModel(String key, String title, List<SelectorItem> items) {
		this.key = key;
		this.title = title;
		this.items = new ArrayList<SelectorItem>(items);
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public List<SelectorItem> getItems() {
		return items;
	}

	/** The item of the key, or null. */
	public SelectorItem findItem(String itemKey) {
		for (SelectorItem item : items) {
			if (item.getKey().equals(itemKey)) {
				return item;
			}
		}
		return null;
	}

	/** A copy of the selection, in its order. */
	public List<SelectorItem> getSelectedItems() {
		return new ArrayList<SelectorItem>(selection);
	}

	public void setSelectedItems(List<SelectorItem> selected) {
		selection.clear();
		if (selected != null) {
			selection.addAll(selected);
		}
	}

	public void addListener(SelectorListener listener) {
		listeners.add(listener);
	}

	public void removeListener(SelectorListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners of a change of the type. */
	public void fireChanged(ListSelectorModelChangeEvent.Type type) {
		ListSelectorModelChangeEvent event = new ListSelectorModelChangeEvent(this, type);
		for (SelectorListener listener : listeners) {
			listener.modelChanged(event);
		}
	}
}
