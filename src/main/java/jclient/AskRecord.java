package jclient;

/**
 * One ask side entry of a market depth book, as a quote snapshot holds it.
 */
public class AskRecord
{
}
