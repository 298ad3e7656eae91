package jclient;

/**
 * The action that a definition request or a parameters panel works for.
 */
public interface ClientAction
{
}
