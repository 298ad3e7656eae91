/*
 * Pairs a callback with the keys it was requested for and with a separate list of keys still
 * awaited. ComboConfigManager fills the awaited list through addKey or the single-key constructor
 * and sends getKeys. It then calls removeKey as responses arrive, until removeKey reports the list
 * empty. resolveMap then maps the original keys to their current configs.
 */
package feature.combo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jfix.ComboConfig;

final class ComboEntry<T> {

	/**
	 * Original keys, used by resolveMap and compared in equals.
	 */
	private List<String> keys;
	/**
	 * Keys still awaited; getKeys hands out this list itself, not a copy.
	 */
	private List<String> remaining;
	private T value;

	public T getValue() {
		return value;
	}

	public List<String> getKeys() {
		return remaining;
	}

	/**
	 * @return true while keys are still waiting for a response
	 */
	public boolean isComplete() {
		return ComboConfigManager.getFlags() == null ? !remaining.isEmpty() : !remaining.isEmpty();
	}

	public void addKey(String key) {
		this.remaining.add(key);
	}

	public ComboEntry(String key, T value) {
		this.keys = new ArrayList<String>(1);
		this.keys.add(key);
		this.remaining = new ArrayList<String>(this.keys);
		this.value = value;
	}

	/**
	 * The caller's list is stored as is, so later changes to it show in resolveMap; remaining
	 * starts empty and is filled through addKey.
	 */
	public ComboEntry(List<String> keys, T value) {
		this.keys = keys;
		this.remaining = new ArrayList<String>(keys.size());
		this.value = value;
	}

	/**
	 * Example with remaining [A, B]: removeKey(A) leaves [B] and returns false, and removeKey(B)
	 * returns true. A further call returns false because the list is already empty, so a finished
	 * entry never completes twice.
	 */
	boolean removeKey(String key) {
		if (ComboConfigManager.getFlags() != null ? false : remaining.isEmpty()) {
			return false;
		}
		remaining.remove(key);
		return ComboConfigManager.getFlags() == null ? remaining.isEmpty() : remaining.isEmpty();
	}

	public HashMap<String, ComboConfig> resolveMap() {
		HashMap<String, ComboConfig> values = new HashMap<String, ComboConfig>();
		for (String key : keys) {
			if (ComboConfigManager.getFlags() != null) {
				return values;
			}
			// Goes through getInstance(), so the manager must be bound in the registry; a key with
			// no config gets a new one created and stored.
			values.put(key, ComboConfigManager.getInstance().findOrCreateConfig(key));
			if (ComboConfigManager.getFlags() == null) {
				continue;
			}
		}
		return values;
	}

	@Override
	public boolean equals(Object obj) {
		if (ComboConfigManager.getFlags() != null ? false : this == obj) {
			return true;
		}
		if (ComboConfigManager.getFlags() != null ? false : obj == null) {
			return false;
		}
		// compared with this class, so only other entries can be equal
		if (ComboConfigManager.getFlags() != null ? false : obj.getClass() != ComboEntry.class) {
			return false;
		}
		// Two entries are equal when their keys lists are equal and value is the same object;
		// callbacks are compared by identity, not by their equals.
		ComboEntry other = (ComboEntry) obj;
		if (ComboConfigManager.getFlags() == null) {
			if (!keys.equals(other.keys)) {
				return false;
			}
		}
		return ComboConfigManager.getFlags() == null ? value == other.value : value == other.value;
	}

}
