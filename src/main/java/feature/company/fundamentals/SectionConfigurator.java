package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

/**
 * Configures one section of the fundamentals window: the user edits the title the section is
 * shown under. An empty or cancelled answer leaves the section as it is.
 */
public class SectionConfigurator {

  /** Told when a section has been configured. */
  public interface Listener {
    void sectionConfigured(ActiveSection section);
  }

  public void configure(final ActiveSection section, final Listener listener) {
    configure(null, section, listener);
  }

  public void configure(final Component parent, final ActiveSection section, final Listener listener) {
    final Object answer = JOptionPane.showInputDialog(parent, Language.get("Section_Title"),
        section.getName(), JOptionPane.PLAIN_MESSAGE, null, null, section.getTitle());
    if (answer == null || answer.toString().trim().isEmpty()) {
      return;
    }
    section.setTitle(answer.toString().trim());
    listener.sectionConfigured(section);
  }
}
