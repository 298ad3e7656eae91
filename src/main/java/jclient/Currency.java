package jclient;

/**
 * The owner of a set of tabs that tab pages are shown and hidden for (an instrument whose pages
 * come and go with it).
 */
public interface Currency
{
}
