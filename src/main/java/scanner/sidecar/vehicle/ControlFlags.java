package scanner.sidecar.vehicle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import scanner.AdvancedFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * The path flags of the sidecar's filter panels: runFlag() is nonzero and skipFlag() zero on the
 * normal path; the panels take their branches on them. It is also the base of the filter panels
 * that pick their items in a picker window of their own (ContractsFilterPanel).
 */
@SuppressWarnings("serial")
public abstract class ControlFlags extends BaseFilterPanel
{
	private final FilterTheme theme = new FilterTheme();
	private SelectorSidecar picker;
	private final List<Component> linked = new ArrayList<Component>();

	protected ControlFlags(FilterPanelController listener) {
		super(listener);
	}

	/** The advanced filter the scanner runs with now. */
	protected AdvancedFilter getCurrentFilter() {
		return getController().getAdvancedFilter();
	}

	protected FilterTheme getTheme() {
		return theme;
	}

	/** Shows the panel as a link (compact) or as its title only. */
	public abstract void setCompact(boolean compact);

	/** Components that are enabled and disabled with the panel (the rows of the item that holds it). */
	public void addComponents(Component[] components) {
		for (Component component : components) {
			linked.add(component);
			component.setEnabled(isEnabled());
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Component component : linked) {
			component.setEnabled(enabled);
		}
	}

	/** The picker window last opened for the panel. */
	SelectorSidecar getPicker() {
		return picker;
	}

	void setPicker(SelectorSidecar picker) {
		this.picker = picker;
	}

	@Override
	protected SelectorView getSelector() {
		return picker == null || picker.isClosed() ? null : picker.getSelectorView();
	}
	private static int runFlag = 1;
	private static int skipFlag;

	/** Non-zero on the normal path: cached values are reused, loops run to their end. */
	public static int runFlag() {
		return runFlag;
	}

	public static void setRunFlag(int value) {
		runFlag = value;
	}

	/** Zero on the normal path: equality compares fields, loops don't stop at their first entry. */
	public static int skipFlag() {
		return skipFlag;
	}

	public static void setSkipFlag(int value) {
		skipFlag = value;
	}
}
