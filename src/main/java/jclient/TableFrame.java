package jclient;

/**
 * A frame that shows a table of positions; columns are laid out for it.
 */
public interface TableFrame
{
}
