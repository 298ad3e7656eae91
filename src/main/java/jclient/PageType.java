package jclient;

/**
 * The kinds of page that the page manager keeps one of: PORTFOLIO for the portfolio page.
 */
public enum PageType
{
	PORTFOLIO
}
