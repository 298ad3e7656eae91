/*
 * An abstract JToolBar that also acts as a ToolBarHost, mapping the host's generic item calls onto
 * Swing child operations. Initialisation is queued on the event dispatch thread through
 * ToolBarInitTask. The lock flag can be set only through setLockedStatic. Removing everything
 * first destroys any AccountSearchListener children when asked to be strict, and then resets the
 * helper.
 */
package trader.common;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jtoolbar.ToolbarButtonBuilder;
import jtoolbar.ToolbarKind;
import jtoolbar.ToolbarSelection;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Every addition passes through ToolBarHelper. A rejected component is returned without being
 * added.
 */
public abstract
class ToolBarBase
    extends JToolBar
    implements ToolBarHost {
  /**
   * Created in a field initializer, so it exists before any subclass constructor adds components.
   */
  private ToolBarHelper toolBarHelper = new ToolBarHelper(this);
  private boolean locked;

  public boolean isLocked(){
    return locked;
  }
  protected ToolBarHelper getHelper()
  {
    return toolBarHelper;
  }
  @Override
  public abstract void initLayout();

  public ToolBarBase(String title)
  {
    super(title);
  }
  protected void scheduleInit()
  {
    // The task runs later on the event dispatch thread, so when this is called from a constructor
    // running on that thread, all constructors finish before initLayout work begins.
    SwingUtilities.invokeLater(new ToolBarInitTask(this));
  }
  @Override
  public void refreshHelper()
  {
    toolBarHelper.refresh();
  }

  @Override
  public Component add(Component component)
  {
    return toolBarHelper.accept(component) ? super.add(component) : component;
  }
  @Override
  public Component add(Component component, int index)
  {
    return toolBarHelper.accept(component) ? super.add(component, index) : component;
  }

  @Override
  public void removeAll()
  {
    // A plain removeAll is always strict.
    removeAllComponents(true);
  }
  public void removeAllComponents(boolean strict)
  {
    // With strict false, children are only detached and are not destroyed.
    if(strict){
      for(Component component : getComponents()){
        if(component instanceof AccountSearchListener){
          ((AccountSearchListener)component).destroy();
        }
      }
    }
    super.removeAll();
    // The helper is reset only after the Swing children are gone.
    toolBarHelper.reset();
  }
  @Override
  public ToolbarKind getKind()
  {
    return ToolbarKind.TOOLBAR;
  }

  @Override
  public JComponent asComponent()
  {
    return this;
  }
  @Override
  public JComponent asJComponent()
  {
    return this;
  }
  @Override
  public void removeItem(ToolbarButtonBuilder b)
  {
    this.remove(b);
  }
  @Override
  public List<Object> listItems()
  {
    List<Object> result = new ArrayList<Object>();
    Component[] components = this.getComponents();
    for(int i=0; i<components.length; i++)
      result.add(components[i]);
    return result;
  }
  @Override
  public boolean isSeparator(Object o)
  {
    return o instanceof JToolBar.Separator;
  }
  @Override
  public int indexOfItem(Object o)
  {
    // JToolBar returns -1 when the object is not a child; a non-Component throws
    // ClassCastException.
    return this.getComponentIndex((Component)o);
  }
  @Override
  public boolean addItem(Object o)
  {
    return this.add((Component)o)==o;
  }
  @Override
  public boolean insertItem(int index, Object o)
  {
    return this.add((Component)o, index)==o;
  }
  @Override
  public ToolbarSelection getSelection()
  {
    // Selection is not supported, so callers always get null.
    return null;
  }
  static boolean setLockedStatic(ToolBarBase tb, boolean locked){
    // The assignment is also the return value, so the new lock state is returned.
    return tb.locked=locked;
  }
}
