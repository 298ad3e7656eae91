package feature.bot.statemachine;

/**
 * The bot's scan request names a scan type or instrument that the scanner parameters do not offer.
 */
class ScanException extends Exception {

	ScanException(String message, Throwable cause) {
		super(message, cause);
	}
}
