package jclient;

/**
 * The column under the mouse, for the actions of a table menu.
 */
public interface ColumnContext
{
}
