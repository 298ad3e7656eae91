package veldaren.layout;

/**
 * A component that can be collapsed to its header; layouts give a collapsed one no room for its
 * content.
 */
public interface Collapsible
{
	boolean isCollapsed();
}
