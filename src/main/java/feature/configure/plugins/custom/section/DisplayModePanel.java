/*
 * Lets the user choose whether quote details show underlying prices or underlying valuation, using
 * two radio buttons tied to the display mode in the quote details config. syncSelection copies the
 * stored mode into the buttons, and applyMode writes the chosen button back and reports whether
 * the mode changed, so the caller decides when to fire the change event. toggleMode flips the
 * stored mode directly and fires at once, without touching any panel's buttons.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.ConfigContainerPanel;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import veldaren.TextFormatter;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.quotedetails.QuoteDetailsConfig;

public class DisplayModePanel extends ConfigContainerPanel
{

  public DisplayModePanel()
  {
    setBorder(TagType.DETAILS_DISPLAY_MODE.createBorder());
    setLayout(new FlowLayout(FlowLayout.LEFT));
    add(buildPanel());
  }

  private JPanel buildPanel()
  {
    // The group keeps the two buttons mutually exclusive, so after syncSelection exactly one mode
    // is chosen.
    final ButtonGroup bg = new ButtonGroup();
    bg.add(underlyingPricesButton);
    bg.add(underlyingValuationButton);
    syncSelection();
    underlyingPricesButton.setBorder(emptyBorder);
    underlyingValuationButton.setBorder(emptyBorder);
    JPanel panel = ComponentFactory.createPanel(0);
    panel.setOpaque(false);
    panel.add(ComponentFactory.withHint(underlyingPricesButton, TextFormatter.format(TagType.UNDERLYING_PRICES_HINT.getText())));
    panel.add(ComponentFactory.createGap());
    panel.add(ComponentFactory.withHint(underlyingValuationButton, TextFormatter.format(TagType.UNDERLYING_VALUATION_HINT.getText())));
    return panel;
  }

  public void syncSelection()
  {
    // Any mode other than UNDERLYING_PRICES, including null, selects the valuation button.
    if (getConfig2().getDisplayMode() != QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_PRICES)
    {
      underlyingValuationButton.setSelected(true);
    }
    else
    {
      underlyingPricesButton.setSelected(true);
    }
  }

  public boolean applyMode()
  {
    boolean changed = false;
    QuoteDetailsConfig.DetailsDisplayMode oldModel = getConfig2().getDisplayMode();
    // Valuation is the default, and only a selected prices button overrides it.
    QuoteDetailsConfig.DetailsDisplayMode newModel = QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_VALUATION;
    if (underlyingPricesButton.isSelected())
    {
      newModel = QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_PRICES;
    }
    changed = (oldModel != newModel);
    // The config is written, and a change reported, only when the mode differs; firing the change
    // event is left to the caller.
    if (changed)
    {
      getConfig2().setDisplayMode(newModel);
    }
    return changed;
  }

  public static void toggleMode()
  {
    QuoteDetailsConfig.DetailsDisplayMode oldModel = getConfig2().getDisplayMode();
    // Valuation becomes prices, and any other value, including prices or null, becomes valuation.
    oldModel = (oldModel == QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_VALUATION) ? QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_PRICES : QuoteDetailsConfig.DetailsDisplayMode.UNDERLYING_VALUATION;
    getConfig2().setDisplayMode(oldModel);
    getConfig2().fireChanged();
  }

  private static QuoteDetailsConfig getConfig2()
  {
    return getClientApp().getConfiguration().getPageSettings().getQuoteDetailsConfig();
  }

  private static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 1, 0, 0);
  /**
   * Instance field initializers run before the constructor body, so both buttons exist by the time
   * buildPanel groups them.
   */
  private final JRadioButton underlyingPricesButton = TagType.UNDERLYING_PRICES.createRadioButton();
  private final JRadioButton underlyingValuationButton = TagType.UNDERLYING_VALUATION.createRadioButton();

}
