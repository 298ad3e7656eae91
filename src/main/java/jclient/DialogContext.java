package jclient;

/**
 * Where a definition dialog is shown from.
 */
public interface DialogContext
{
}
