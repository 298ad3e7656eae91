package jclient;

/**
 * A node of the configuration tree that tells what it configures.
 */
public interface Describable
{
}
