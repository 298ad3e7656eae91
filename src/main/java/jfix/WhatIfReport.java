package jfix;

/**
 * The answer to a what-if order: the title of the report and the margin details it shows.
 */
public class WhatIfReport
{
	private final String title;
	private final MarginDetails details;

	public WhatIfReport( String title, MarginDetails details)
	{
		this.title = title;
		this.details = details;
	}

	public String getTitle() { return title; }

	public MarginDetails getDetails() { return details; }
}
