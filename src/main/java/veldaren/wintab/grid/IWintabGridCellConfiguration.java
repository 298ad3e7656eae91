package veldaren.wintab.grid;

import java.util.Objects;

import jutils.ArString;

/**
 * One cell of a grid configuration: which wintab it holds (its factory name, instance id and
 * arguments, or a nested grid configuration), its title and the text of its label. EMPTY marks a
 * cell left empty.
 */
public class IWintabGridCellConfiguration {

	public static final IWintabGridCellConfiguration EMPTY = new IWintabGridCellConfiguration(null, null, null, null, null, null);

	private final String name;
	private final String instanceId;
	private final ArString args;
	private final ExportablePosition gridConfiguration;
	private final String title;
	private final String labelText;

	public IWintabGridCellConfiguration(String name, String instanceId, ArString args,
		ExportablePosition gridConfiguration, String title, String labelText) {
		this.name = name;
		this.instanceId = instanceId;
		this.args = args;
		this.gridConfiguration = gridConfiguration;
		this.title = title;
		this.labelText = labelText;
	}

	public String getName() {
		return name;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public ArString getArgs() {
		return args;
	}

	/** The configuration of the nested grid the cell holds, or null. */
	public ExportablePosition getGridConfiguration() {
		return gridConfiguration;
	}

	public String getTitle() {
		return title;
	}

	public String getLabelText() {
		return labelText;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IWintabGridCellConfiguration)) {
			return false;
		}
		IWintabGridCellConfiguration c = (IWintabGridCellConfiguration)o;
		return Objects.equals(name, c.name) && Objects.equals(instanceId, c.instanceId) && Objects.equals(args, c.args)
			&& Objects.equals(gridConfiguration, c.gridConfiguration) && Objects.equals(title, c.title)
			&& Objects.equals(labelText, c.labelText);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, instanceId, args, gridConfiguration, title, labelText);
	}

	@Override
	public String toString() {
		return name + "/" + instanceId;
	}
}
