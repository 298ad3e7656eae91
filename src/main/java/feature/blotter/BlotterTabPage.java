package feature.blotter;

import java.awt.Component;

import jclient.PositionModel;
import jclient.Instrument2;

import jcolumn.Layout;

import trader.tab.HiddenTabPage;

/**
 * Tab page for a blotter. Its content, model and current state come from the container.
 */
class BlotterTabPage extends HiddenTabPage
{
  final BlotterContainer blotter;

  BlotterTabPage(BlotterContainer container,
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

  @Override
  public boolean isCurrentTab()
  {
    // Whether this tab is current is decided by the container's tab host.
    return blotter.getTabHost().isCurrent();
  }
}
