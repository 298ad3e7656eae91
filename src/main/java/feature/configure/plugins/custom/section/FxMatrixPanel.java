/*
 * Hosts the FX matrix view inside a bordered config section. Committing forwards to the view's
 * onOk only while this panel is visible. Loading refreshes the first tab of the current tab event,
 * then updates the view from the shared FX matrix config. If that config is still loading, loading
 * instead registers a load listener built with this panel.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.fx.matrix.FxMatrixConfig;
import feature.fx.matrix.FxMatrixView;

import javax.swing.BoxLayout;

import jclient.ClientApp;

import trader.common.factory.AppFactory;
import trader.common.tag.TagType;
import trader.tab.TabEvent;

class FxMatrixPanel extends ConfigContainerPanel
{
  private final FxMatrixView matrix;
  final FxMatrixSettingsPlugin plugin;

  FxMatrixPanel(FxMatrixSettingsPlugin plugin, FxMatrixView panel)
  {
    this.plugin = plugin;
    matrix = panel;
    add(matrix);
    setBorder(TagType.FX_MATRIX.createBorder());
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  }

  @Override
  public void commitValue(boolean ok) throws ConfigException
  {
    if (isVisible())
    {
      matrix.onOk();
    }
    else
    {
      return;
    }
  }

  @Override
  public void loadValue()
  {
    AppFactory tradingFactory = ClientApp.getInstance().getAppFactory();
    TabEvent tabEvent = tradingFactory.getTabManager().getCurrentEvent();
    // When there is no current tab event, the refresh is skipped.
    if (tabEvent != null)
    {
      tabEvent.getTab(0).refresh();
    }
    FxMatrixConfig config = FxMatrixSettingsPlugin.getFxMatrixConfig();
    if (!config.isLoading())
    {
      matrix.onConfigUpdated();
    }
    else
    {
      config = FxMatrixSettingsPlugin.getFxMatrixConfig();
      config.addLoadListener(new MatrixConfigLoadListener(this));
    }

  }

  /**
   * Package-level static access to the private matrix field.
   */
  static FxMatrixView getMatrix(FxMatrixPanel uPanel)
  {
    return uPanel.matrix;
  }

}
