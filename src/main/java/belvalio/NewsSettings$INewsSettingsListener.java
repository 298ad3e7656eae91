package belvalio;

/**
 * The news settings listener under the name that the news wire table gives it.
 */
public interface NewsSettings$INewsSettingsListener extends INewsSettingsListener {
}
