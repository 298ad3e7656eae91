package feature.formatter;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ApplicationMode;

/**
 * Manages all formatting for the dates within the program.
 */
public class DateFormatsPlugin extends NewsConstants
{

  public DateFormatsPlugin(NewsConstants parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return "Date_Formats";
  }
  
  @Override
  public ConfigPanel createPanel()
  {
    // The panel is built once; later calls reuse the stored one.
    if (!isInitialized())
    {
      // Create panel of panels
      ConfigContainerPanel formatPanel = createFormatsPanel();
      setPanel(formatPanel);
      setInitialized(true);
    }

    return super.createPanel();
  }

  @Override
  public void commit(boolean tabChanged) throws ConfigException
  {
    // super.commit runs first so the child panels store their values before the date formats are
    // applied and formatting is refreshed.
    super.commit(tabChanged);
    config().dateFormats().apply();
    config().refresh();
  }

  /** Builds a panel for each common type in {@link DateFormatType#ALL}, and places them in a vertical box pane to be used with the dialog */
  private ConfigContainerPanel createFormatsPanel()
  {
    ConfigContainerPanel container = new ConfigContainerPanel();
    // Adds format components to panel
    container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
    container.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // Adds components
    for (DateFormatType type : DateFormatType.ALL)
    {
      // Add configuration panel if common in list
      if (type.commonConfig())
        container.addChildPanel(new DateFormatPanel(type));
    }

    // Adds blank panel to take up unused space
    container.add(new JPanel(new BorderLayout()));

    return container;
  }
}
