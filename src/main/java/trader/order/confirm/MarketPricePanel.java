/*
 * Shows bid, ask and optionally last prices inside the confirmation dialog, in one of two modes
 * fixed at construction. In market mode the labels are filled straight from the context's option
 * quote. In current-order mode a scale task is built from the order, its basket and the context's
 * scale. That task is then posted to the event thread through ScalePriceUpdate, which reaches the
 * labels through the static accessors. Both refresh and onUpdate take the same path.
 */
package trader.order.confirm;

import javax.swing.Box;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.MarketDataUnit;

import jfix.Scale;

import ji18n.Language;

import veldaren.GapLayout;

import trader.common.PanelUtils;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;
import trader.order.entry.scale.ScaleFactory;
import trader.order.entry.scale.ScaleTask;

/**
 * The panel that displays current market prices.
 */
public class MarketPricePanel extends BaseConfirmPanel {
  private final ConfirmTextLabel bidLabel = new ConfirmTextLabel(4);
  private final ConfirmTextLabel askLabel = new ConfirmTextLabel(4);
  private final ConfirmTextLabel lastLabel = new ConfirmTextLabel(4);
  private final boolean showCurrentOrder;

  /**
   * Create Market Price Panel
   *
   * @param showCurrentOrder whether the panel shows the prices of the current order instead of the market prices.
   */
  public MarketPricePanel(final boolean showCurrentOrder) {
    this.showCurrentOrder = showCurrentOrder;
  }

  /** Add labels and tags. */
  @Override
  protected void buildLayout() {

    // When the context has an order, layout stops before the Last tag and label are added.
    final boolean hasOrder = getContext().hasOrder();
    // The title falls back to the generic prices tag text; it switches to a current-order or
    // current-market title only when the context is set to show prices.
    String label = TagType.PRICES_TITLE.getText();
    if (getContext().isShowPrices()) {
      if (showCurrentOrder) {
        label = Language.getString("Current_Order_Prices");
      } else {
        label = Language.getString("Current_Market_Prices");
      }
    }
    setBorder(PanelUtils.createTitledBorder(label));
    setLayout(new GapLayout());
    add(PanelUtils.createLeadingSpacer());
    add(new TagLabel(TagType.BID));
    add(bidLabel);
    add(Box.createHorizontalStrut(20));
    add(new TagLabel(TagType.ASK));
    add(askLabel);
    add(PanelUtils.createSeparator());
    add(Box.createHorizontalStrut(20));
    if (hasOrder) {
      return;
    }
    // The Last price is laid out only in market mode, because only updatePriceTexts fills
    // lastLabel.
    if (!showCurrentOrder) {
      add(new TagLabel(TagType.LAST));
      add(lastLabel);
    }
  }

  /** Refresh the prices. */
  @Override
  protected void refresh() {
    refreshPrices();
  }

  /** Refresh the price labels. */
  private void refreshPrices() {
    // Current-order mode computes prices through a scale task, while market mode reads the quote
    // directly.
    if (showCurrentOrder) {
      scheduleScaleUpdate();
    } else {
      updatePriceTexts();
    }
  }

  private void scheduleScaleUpdate() {
    final Scale scale = getContext().getScale();
    final ScaleTask scaleTask = ScaleFactory.create(getOrder(), getOrder().getBasket(), scale);
    // The update is queued rather than applied here, so ScalePriceUpdate touches the labels on the
    // event dispatch thread after this call returns.
    SwingUtilities.invokeLater(new ScalePriceUpdate(this, scaleTask));
  }

  /** Update the price labels. */
  private void updatePriceTexts() {
    OptionQuote quote = getContext().getOptionQuote();
    // Each market rule is derived from the instrument, so both quote and instrument are needed. If
    // either is null, all three labels are cleared.
    if (quote != null && getContext().getInstrument() != null) {
      final Instrument2 instrument = getContext().getInstrument();
      bidLabel.setText(quote.formatBid(MarketDataUnit.BID_PRICE.marketRule(instrument)));
      askLabel.setText(quote.formatAsk(MarketDataUnit.ASK_PRICE.marketRule(instrument)));
      lastLabel.setText(quote.formatLast(MarketDataUnit.LAST_PRICE.marketRule(instrument)));
    } else {
      bidLabel.setText(null);
      askLabel.setText(null);
      lastLabel.setText(null);
    }
  }

  /** @see BaseConfirmPanel#onUpdate() */
  @Override
  public void onUpdate() {
    refreshPrices();
  }

  /**
   * These package-level accessors expose the private bid and ask labels to other classes in this
   * package.
   */
  static ConfirmTextLabel getBidLabel(final MarketPricePanel panel) {
    return panel.bidLabel;
  }

  static ConfirmTextLabel getAskLabel(final MarketPricePanel panel) {
    return panel.askLabel;
  }
}
