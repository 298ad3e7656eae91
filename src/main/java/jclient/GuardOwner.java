package jclient;

/**
 * An object that a guard belongs to: the state of a view whose work runs under the guard.
 */
public interface GuardOwner
{
}
