package veldaren.table.sparse;

/**
 * What feeds a sparse model its row. The model keeps the one attached last.
 */
public abstract class SparseDataModel
{
  private final SparseTableModel model;
  
  protected SparseDataModel(SparseTableModel model)
  {
    this.model = model;
    model.setDataModel(this);
  }
  
  public SparseTableModel getModel()
  {
    return this.model;
  }
}
