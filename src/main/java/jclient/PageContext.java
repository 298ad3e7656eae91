package jclient;

/**
 * The requests of a page that wait for security definitions: what a batch listener of the page
 * fills once the definitions arrive.
 */
public class PageContext extends PageRequestMap
{
	private static final long serialVersionUID = 1L;
}
