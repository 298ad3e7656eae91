package jclient;

/**
 * Describes a user action, such as a chart toolbar action: the label that shows for it, the id
 * that it is run by, and the mode the application must be in for it to be offered.
 */
public interface ActionDescriptor
{
	String getLabel();

	String getActionId();

	ApplicationMode requiredMode();
}
