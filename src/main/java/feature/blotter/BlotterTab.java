package feature.blotter;

import java.awt.Component;

import jclient.PositionModel;
import jclient.Instrument2;

import jcolumn.Layout;

import javax.swing.SwingUtilities;

import trader.tab.HiddenTabPage;
import trader.tab.TabEvent;

/**
 * Tab page for a blotter. Its content, model and current state come from the container.
 */
class BlotterTab extends HiddenTabPage
{
  final BlotterContainer blotter;

  BlotterTab(BlotterContainer container,
    Instrument2 instr, Component comp)
  {
    super(instr, comp);

    blotter = container;
  }

  @Override
  public Layout getLayout()
  {
    // The layout comes from the shared LayoutStore.current, not from this tab.
    return LayoutStore.current.getTabLayout();
  }

  @Override
  public Component getComponent()
  {
    return BlotterContainer.contentOf(blotter);
  }

  @Override
  public boolean isClosable()
  {
    return true;
  }

  @Override
  public PositionModel getDisplayModel()
  {
    return BlotterContainer.contentOf(blotter).getModel().getPositionModel();
  }

  /** The tab window the blotter's content stands in; null while it is in none. */
  TabEvent getTab()
  {
    return (TabEvent) SwingUtilities.getAncestorOfClass(TabEvent.class, getComponent());
  }

  @Override
  public boolean isCurrentTab()
  {
    // Whether this tab is current is decided by the container's tab host.
    return blotter.getTabHost().isCurrent();
  }
}
