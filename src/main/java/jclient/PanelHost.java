package jclient;

/**
 * A window that hosts panels (a ticket window hands itself on as the host of its panels).
 */
public interface PanelHost
{
}
