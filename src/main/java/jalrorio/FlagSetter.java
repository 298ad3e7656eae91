package jalrorio;

/**
 * Runner for flags inside the {@link ComboDataCenter}.
 * 
 */
class FlagSetter implements Callback {
  final boolean enabled;
  final ComboDataCenter combo;

  FlagSetter(ComboDataCenter comboCenter, boolean isEnabled) {
    this.combo = comboCenter;
    this.enabled = isEnabled;
  }

  @Override
  public void execute() {
    // Applies the flag captured at construction to the same center.
    combo.setEnabled(enabled);
  }
}
