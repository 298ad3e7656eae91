package feature.mdbuttons;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableColumnModel;

import jccp.MarketDataType;
import jclient.record.KeepAlivePreference;

import jtable.basic.Environment;
import jtable.basic.TableView;
import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineLayout;
import jtable.overline.OverlineModel;
import jtable.rowitem.RowItem;

/**
 * The overline of market data buttons over the rows of a table: the overlined rows, each with its
 * row of buttons for the kind of market data the table shows.
 */
final class MdOverlineModel
implements OverlineModel<RowItem> {

  private final OverlineDataType type;
  private final MarketDataType marketDataType;
  private final KeepAlivePreference keepAlive;
  private final boolean snapshot;
  private final Set<RowItem> overlined = Collections.newSetFromMap(new IdentityHashMap<RowItem, Boolean>());
  private final Map<RowItem, MdButtonsOverline> components = new IdentityHashMap<RowItem, MdButtonsOverline>();

  MdOverlineModel(
    final OverlineDataType type,
    final MarketDataType marketDataType,
    final KeepAlivePreference keepAlive,
    final boolean snapshot)
  {
    this.type = type;
    this.marketDataType = marketDataType;
    this.keepAlive = keepAlive;
    this.snapshot = snapshot;
  }

  @Override
  public OverlineDataType getDataType() {
    return this.type;
  }

  @Override
  public int count() {
    return this.overlined.size();
  }

  @Override
  public boolean isOverlined(final RowItem row) {
    return row != null && this.overlined.contains(row);
  }

  @Override
  public void setOverlined(final RowItem row, final boolean overlined) {
    if (row == null)
      return;
    if (overlined)
      this.overlined.add(row);
    else
      this.overlined.remove(row);
  }

  @Override
  public OverlineComponent getComponent(final Environment<RowItem> rows, final RowItem row) {
    return this.components.get(row);
  }

  @Override
  public OverlineComponent obtainComponent(final Environment<RowItem> rows, final RowItem row) {
    return this.components.computeIfAbsent(row,
        r -> new MdButtonsOverline(this.type, this.marketDataType, this.keepAlive, this.snapshot));
  }

  @Override
  public void disposeComponent(final RowItem row) {
    final MdButtonsOverline component = this.components.remove(row);
    if (component != null)
      component.destroy();
  }

  @Override
  public boolean isManaged(final OverlineComponent component) {
    return this.components.containsValue(component);
  }

  @Override
  public void destroyOrphan(final OverlineComponent component) {
    component.destroy();
  }

  /** The buttons start at the row's left edge, as wide as they need. */
  @Override
  public OverlineLayout getLayout(final TableView<RowItem> table, final Environment<RowItem> rows,
      final TableColumnModel columns) {
    return new OverlineLayout(0, 0, 0, false, false);
  }

  /** A row that comes into the table starts without buttons. */
  @Override
  public void rowAdded(final int index, final RowItem row) {
    this.overlined.remove(row);
  }

  @Override
  public void rowRemoved(final int index, final RowItem row) {
    this.overlined.remove(row);
    disposeComponent(row);
  }

  @Override
  public void rowsChanged(final int firstRow, final int lastRow) {
    for (final MdButtonsOverline component : this.components.values())
      component.refresh();
  }

  @Override
  public void reset() {
    this.overlined.clear();
    for (final MdButtonsOverline component : this.components.values())
      component.destroy();
    this.components.clear();
  }

} // MdOverlineModel
