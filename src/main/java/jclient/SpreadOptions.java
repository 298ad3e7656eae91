package jclient;

/**
 * The options that a custom spread dialog opens with.
 */
public class SpreadOptions
{
}
