package jclient;

/**
 * A desktop window that holds the panels of the client (its tabs), as selection filters see it.
 */
public interface ClientPanel
{
}
