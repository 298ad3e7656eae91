package jfix;

/**
 * What a combo window does with the combo: create a new one, edit one, or show it only.
 */
public enum OperationType
{
	CREATE,
	EDIT,
	VIEW;

	public boolean isEditable()
	{
		return this != VIEW;
	}
}
