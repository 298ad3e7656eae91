package feature.mdbuttons;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jccp.MarketDataType;
import jclient.record.KeepAlivePreference;

import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;
import jtable.rowitem.RowItem;

/**
 * The market data buttons drawn over one row of a table, as tall as the overline.
 */
final class MdButtonsOverline
extends JPanel
implements OverlineComponent<RowItem> {

  private final OverlineDataType type;
  private final MarketDataButtons buttons;

  MdButtonsOverline(
    final OverlineDataType type,
    final MarketDataType marketDataType,
    final KeepAlivePreference keepAlive,
    final boolean snapshot)
  {
    super(new BorderLayout());
    this.type = type;
    this.buttons = new MarketDataButtons(marketDataType, keepAlive, snapshot);
    setOpaque(false);
    add(this.buttons.getComponent(), BorderLayout.CENTER);
  }

  @Override
  public OverlineDataType getDisplayPosition() {
    return this.type;
  }

  @Override
  public void onAddedToTable() {
    revalidate();
  }

  @Override
  public void refresh() {
    repaint();
  }

  @Override
  public void destroy() {
    this.buttons.destroy();
    removeAll();
  }

  @Override
  public void setOverlineHeight(final int overlineHeight) {
    setPreferredSize(new Dimension(getPreferredSize().width, overlineHeight));
    setSize(getWidth(), overlineHeight);
  }

  /** The height of the row's content, which the buttons leave uncovered at the bottom. */
  @Override
  public void setContentHeight(final int contentHeight) {
    setBorder(BorderFactory.createEmptyBorder(0, 0, Math.max(0, contentHeight), 0));
  }

} // MdButtonsOverline
