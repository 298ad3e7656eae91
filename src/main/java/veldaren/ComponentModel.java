package veldaren;

import twslaunch.veldaren.ComponentName;

/**
 * Model behind a window's toolbar: the name the window is known by.
 */
public class ComponentModel {

	private ComponentName name;

	public ComponentModel(ComponentName name) {
		this.name = name;
	}

	public ComponentName getName() {
		return name;
	}

	public void setName(ComponentName name) {
		this.name = name;
	}
}
