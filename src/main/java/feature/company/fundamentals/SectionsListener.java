package feature.company.fundamentals;

/**
 * Receives the sections of the fundamentals window once they are loaded or changed, or the error
 * that stopped them.
 */
public interface SectionsListener {

  void onSections(ActiveSections sections);

  void onError(String error);
}
