package jclient;

/**
 * The frame that hosts a tile.
 */
public interface HostFrame
{
}
