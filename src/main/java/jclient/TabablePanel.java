package jclient;

import java.awt.Component;

/**
 * A panel that a tab shows: it provides the selection of its content (a table).
 */
public interface TabablePanel
{
	Component getContent();
}
