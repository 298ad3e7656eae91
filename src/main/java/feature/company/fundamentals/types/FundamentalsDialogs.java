package feature.company.fundamentals.types;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The dialog an item shows when it needs one before it is applied: its label as the title and its
 * tooltip as the message.
 */
public class FundamentalsDialogs
{
	public static void show(Component owner, NewsRecord item)
	{
		String message = item.getTooltip() != null ? item.getTooltip() : item.getLabel();
		JOptionPane.showMessageDialog(owner, message, item.getLabel(), JOptionPane.INFORMATION_MESSAGE);
	}
}
