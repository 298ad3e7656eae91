package jclient;

/**
 * The settings that a scanner's table is made with.
 */
public interface TableConfig
{
}
