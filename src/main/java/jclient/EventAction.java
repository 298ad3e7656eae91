package jclient;

/**
 * A hotkey action that takes the event that triggered it.
 */
public interface EventAction
{
}
