package jclient;

/**
 * A blade tab of the main window, which a tab selection prefers.
 */
public class BladeTab
{
}
