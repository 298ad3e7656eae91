/*
 * Carries the result of a bot scan to its callback: either an error message, optionally flagged as
 * a timeout, with no items, or a collection of scan criteria. The query methods walk the items in
 * iteration order and answer from the first one that qualifies, often the first with a permission,
 * so on an error outcome they return false or null.
 */
package feature.bot.statemachine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import scanner.ScanType;
import scanner.filter.AbstractFilter;

public class ScanOutcome {
public boolean isTimedOut() {
	return timedOut;
}
public String getErrorMessage() {
	return errorMessage;
}
private boolean							timedOut;
private String							errorMessage;
private Collection<ScanCriteria>	items	= new ArrayList<ScanCriteria>();
public void setTimedOut(boolean b) {
	timedOut = b;
}
/**
 * The collection is stored by reference, so items reflects later changes to whatever backs it.
 */
public ScanOutcome(Collection<ScanCriteria> items) {
	this.items = items;
}
public ScanOutcome(String errorMessage) {
	this.errorMessage = errorMessage;
}
public boolean hasScanType() {
	for (ScanCriteria item : items) {
		if (item.getPermission() == null)
			continue;
		if (item.getPermission().getScanType() != null) {
			return true;
		}
	}
	return false;
}
public ScanType getScanType() {
	for (ScanCriteria item : items) {
		if (item.getPermission() == null)
			continue;
		if (item.getPermission().getScanType() != null) {
			return item.getPermission().getScanType();
		}
	}
	return null;
}
public boolean hasPermissionFilters() {
	for (ScanCriteria item : items) {
		if (item.getPermission() == null)
			continue;
		// A template or at least one requirement on any item with a permission counts as a
		// permission filter.
		if (item.getPermission().getTemplate() != null)
			return true;
		if (!item.getPermission().getRequirements().isEmpty())
			return true;
	}
	return false;
}
public String getInstrumentName() {
	for (ScanCriteria item : items) {
		if (item.getPermission() == null)
			continue;
		// Answers from the first item with a permission only, unlike hasScanType, which skips
		// items whose permission lacks a scan type.
		return item.getPermission().getInstrument().getName();
	}
	return null;
}
public ScanType getPermissionTemplate() {
	for (ScanCriteria item : items) {
		if (item.getPermission() == null)
			continue;
		return item.getPermission().getTemplate();
	}
	return null;
}
public Set<AbstractFilter> getFilters() {
	for (ScanCriteria item : items) {
		Set<AbstractFilter> res = item.getFilters();
		if (res != null) {
			// Since ScanCriteria starts with an empty set, the first item answers here unless its
			// filters were set to null.
			return item.getFilters();
		}
	}
	return null;
}
public Set<String> getTags() {
	for (ScanCriteria item : items) {
		Set<String> res = item.getTags();
		if (res != null) {
			return item.getTags();
		}
	}
	return null;
}
public boolean hasKey() {
	for (ScanCriteria item : items) {
		if (item.getKey() != null) {
			return true;
		}
	}
	return false;
}
public String getKey() {
	for (ScanCriteria item : items) {
		String res = item.getKey();
		if (res != null) {
			return item.getKey();
		}
	}
	return null;
}
public boolean isEmpty2() {
	return items.isEmpty();
}
/**
 * Returns a new list of the items built from a scan result; items made from a key alone are left
 * out.
 */
public List<ScanCriteria> getActiveItems() {
	List<ScanCriteria> res = new ArrayList<ScanCriteria>();
	for (ScanCriteria item : items) {
		boolean hasSource = item.hasSource();
		if (hasSource) {
			res.add(item);
		}
	}
	return res;
}
}
