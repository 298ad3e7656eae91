package jclient;

/**
 * What a dialog that submits an order is for: ENTRY for entering an order (new, or an edit of one).
 */
public enum DialogMode
{
	ENTRY
}
