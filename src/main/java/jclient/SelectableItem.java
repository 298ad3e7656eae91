package jclient;

/**
 * A desktop window that a selection can pick, as selection filters see it.
 */
public interface SelectableItem
{
}
