/*
 * An action, labelled with the settings text, that opens one settings node. The node is resolved
 * from the stored name and key each time the action fires. If the lookup returns nothing, the
 * action logs a warning that names the node label instead of opening anything.
 */
package feature.configure.plugins.custom.section;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.ClientApp;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.tag.TagType;

public class OpenSettingsAction extends TraderAction
{
	private final String nodeName;
	private final String key;
	private final String nodeLabel;
	
	public OpenSettingsAction(String nodeName, String key, String nodeLabel)
	{
		super(TagType.SETTINGS.getText());
		this.nodeName = nodeName;
		this.key = key;
		this.nodeLabel = nodeLabel;
	}

	public static ClientApp getApp()
	{
		return ClientApp.getInstance();
	}

  @Override
	public void actionPerformed(ActionEvent e)
	{
		String node = getApp().getSettingsManager().lookup(nodeName, key);
		if (node != null)
		{
			getApp().getSettingsManager().openNode(node, ClientApp.getMainWindow());
		}
		else
		{
			// A null lookup does not reach the caller as an error. For a label of FX, the message
			// reads "Can't open settings, since config node FX->", then the settings text, then "
			// wasn't found."
			StringBuilder builder = new StringBuilder("Can't open settings, since config node ");
			builder.append(nodeLabel).append("->").append(TagType.SETTINGS.getText());
			builder.append(" wasn't found.");
			Log.warn(builder.toString());
		}
	}

  @Override
	public JButton createButton()
	{
		// The tooltip repeats the settings text that is also the action's name.
		JButton button = super.createButton();
		button.setToolTipText(TagType.SETTINGS.getText());
		return button;
	}

  static
  {
    if (getGuard() != null)
    {
      String array[] = new String[3];
      OpenSettingsAction.setGuard(array);
    }
  }

  public static void setGuard(String guard[])
  {
    OpenSettingsAction.guard = guard;
  }

  public static String[] getGuard()
  {
    return guard;
  }

  private static String guard[];

}
