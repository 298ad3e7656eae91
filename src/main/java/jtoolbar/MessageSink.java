package jtoolbar;

import java.util.ArrayList;

/**
 * The items a toolbar shows, in order: toolbar slots and the actions placed between them.
 */
public class MessageSink extends ArrayList<Object>
{
	private static final long serialVersionUID = 1L;
}
