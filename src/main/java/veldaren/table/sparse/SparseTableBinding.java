package veldaren.table.sparse;

import jclient.OpenOrder;
import jclient.Position;

import jcolumn.ColumnSettings;

import trader.permticket.flowline.FlowLineOrderEditorFlavour;

/**
 * Binds an order to a sparse model: the model shows the order's row. While locked, a new order
 * is kept and reaches the model at unlock.
 */
public class SparseTableBinding
  extends SparseDataModel
{
  private final SparseTableGroup m_group;
  private final ColumnSettings m_settings;
  private final SparseTableContext m_context = new SparseTableContext();
  private FlowLineOrderEditorFlavour m_flavour;
  private OpenOrder m_order = OpenOrder.EMPTY;
  private int m_locks;
  private boolean m_pending;
  
  public SparseTableBinding(SparseTableModel model, SparseTableGroup group, ColumnSettings settings)
  {
    super(model);
    this.m_group = group;
    this.m_settings = settings;
  }
  
  public SparseTableContext getContext()
  {
    return this.m_context;
  }
  
  public SparseTableGroup getGroup()
  {
    return this.m_group;
  }
  
  public ColumnSettings getSettings()
  {
    return this.m_settings;
  }
  
  public FlowLineOrderEditorFlavour getFlavour()
  {
    return this.m_flavour;
  }
  
  public void setFlavour(FlowLineOrderEditorFlavour flavour)
  {
    this.m_flavour = flavour;
  }
  
  public OpenOrder getOrder()
  {
    return this.m_order;
  }
  
  public void setOrder(OpenOrder order)
  {
    this.m_order = order;
    reload();
  }
  
  /** Shows the order's row in the model again, or at unlock while locked. */
  public void reload()
  {
    if (this.m_locks > 0)
    {
      this.m_pending = true;
      return;
    }
    this.m_pending = false;
    getModel().setRow(this.m_order == null ? null : new Position(null, this.m_order));
  }
  
  public void lock()
  {
    this.m_locks++;
  }
  
  public void unlock()
  {
    if (this.m_locks > 0 && --this.m_locks == 0 && this.m_pending) {
      reload();
    }
  }
  
  public boolean isLocked()
  {
    return this.m_locks > 0;
  }
  
  public void destroy()
  {
    this.m_context.setTable(null);
    this.m_order = OpenOrder.EMPTY;
    this.m_pending = false;
  }
}
