/*
 * Binds one labelled config field to the shared FX matrix config's boolean option, reading it in
 * getValue and writing it back in setValue.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;

class BooleanOptionPanel extends ConfigFieldPanel
{
  final FxMatrixSettingsPlugin plugin;

  BooleanOptionPanel(FxMatrixSettingsPlugin plugin, String label, ApplicationMode mode)
  {
    super(label, mode);
    this.plugin = plugin;
  }

  @Override
  protected Object getValue()
  {
    return new Boolean(FxMatrixSettingsPlugin.getFxMatrixConfig().isBooleanOption());
  }

  @Override
  protected void setValue(Object value)
  {
    // The value must be a Boolean: any other type fails the cast, and null fails when it is
    // unboxed.
    Boolean bool = (Boolean) value;
    FxMatrixSettingsPlugin.getFxMatrixConfig().setBooleanOption(bool.booleanValue());
  }

}
