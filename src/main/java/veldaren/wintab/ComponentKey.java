package veldaren.wintab;

import java.util.Objects;

/**
 * Names the components of a grid: by name, and by instance id where one is given (without one,
 * every instance of the name matches).
 */
public final class ComponentKey {

	private final String name;
	private final String instanceId;

	public ComponentKey(String name, String instanceId) {
		this.name = name;
		this.instanceId = instanceId;
	}

	public boolean matches(String componentName, String componentInstanceId) {
		return Objects.equals(name, componentName)
			&& (instanceId == null || instanceId.equals(componentInstanceId));
	}
}
