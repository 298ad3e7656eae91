package jclient;

/**
 * A window that carries a tag: the description its manager knows it by.
 */
public interface TaggedWindow
{
	String windowTag();
}
