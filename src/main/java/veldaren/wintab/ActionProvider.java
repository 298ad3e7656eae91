package veldaren.wintab;

import jtoolbar.ToolbarAction;

/**
 * A grid cell owner that offers actions in its cell's menu.
 */
public interface ActionProvider {

	ToolbarAction[] getActions();
}
