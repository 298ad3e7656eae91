package solleza.settings;

/**
 * The settings a time and sales query hands its window along with each batch of data
 * (TimeSalesListener.onData). The windows pass it on unread, so it declares nothing.
 */
public interface Settings
{
}
