package jclient;

import java.util.EventObject;

/**
 * An event on a market data record (its data or state changed); the source is the record.
 */
public class RecordEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public RecordEvent(Object record) {
		super(record);
	}
}
