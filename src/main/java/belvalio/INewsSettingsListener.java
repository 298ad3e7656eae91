package belvalio;

import belvalio.event.ChangeListener;

/**
 * Told when the news settings have changed.
 */
public interface INewsSettingsListener extends ChangeListener {
}
