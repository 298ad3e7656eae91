package jclient;

/**
 * The application's frame that the action menus are built for.
 */
public interface AppFrame
{
}
