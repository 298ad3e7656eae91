package jclient;

/**
 * The component that owns the dialogs (progress, errors) of a request made on its behalf.
 */
public interface ParentComponent
{
}
