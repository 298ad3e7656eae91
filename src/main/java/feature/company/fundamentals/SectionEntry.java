package feature.company.fundamentals;

/**
 * One row of the section picker: a section, or a group's header, and whether the user has it
 * checked.
 */
class SectionEntry {
  final SectionPickerDialog owner;
  private final ActiveSection section;
  private boolean selected;

  private SectionEntry(SectionPickerDialog dialog, ActiveSection section, boolean selected) {
    this.owner = dialog;
    this.section = section;
    this.selected = selected;
  }

  /**
   * Package entry point to the private constructor. The marker argument only selects this
   * overload.
   */
  SectionEntry(SectionPickerDialog dialog, ActiveSection section, boolean selected, ToggleListener marker) {
    this(dialog, section, selected);
  }

  ActiveSection getSection() {
    return section;
  }

  boolean isSelected() {
    return selected;
  }

  void setSelected(boolean selected) {
    this.selected = selected;
  }

  /** True when every feature the section's kind needs is on. */
  boolean isEnabled() {
    return section.getType().isEnabled();
  }
}
