/*
 * An ActionButton for a given Action whose onPressedIn hook is overridden with an empty body.
 */
package feature.configure.data_holders.layout;

import javax.swing.Action;

import veldaren.ActionButton;

@SuppressWarnings("serial")
class PressAwareActionButton extends ActionButton
{
	PressAwareActionButton(Action action)
	{
		super(action);
	}

	@Override
	protected void onPressedIn()
	{
	}
}
