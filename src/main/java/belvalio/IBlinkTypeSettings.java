package belvalio;

/**
 * Settings that keep a trade blink type, as the blink menu reads and sets it.
 */
public interface IBlinkTypeSettings {
	TradeBlinkType getBlinkType();

	void setBlinkType(TradeBlinkType type);
}
