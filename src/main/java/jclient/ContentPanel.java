package jclient;

import javax.swing.JPanel;

/**
 * The panel that a content controller makes to show its content.
 */
public class ContentPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
}
