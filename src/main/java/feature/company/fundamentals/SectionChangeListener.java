package feature.company.fundamentals;

/**
 * Told when a section of the fundamentals window has changed (its title, description or
 * availability), so that a view listing the sections can show it again.
 */
public interface SectionChangeListener {

  void sectionChanged(ActiveSection section);
}
