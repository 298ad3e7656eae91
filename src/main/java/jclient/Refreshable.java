package jclient;

/**
 * Anything that can be asked to refresh itself: the blotter's Refreshable under the name that the
 * client's menus use.
 */
public interface Refreshable extends feature.blotter.Refreshable
{
}
