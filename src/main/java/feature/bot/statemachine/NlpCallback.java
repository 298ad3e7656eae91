package feature.bot.statemachine;

import java.util.function.BiConsumer;

import org.apache.logging.log4j.spi.AbstractLogger;

import feature.bot.BotMessage;
import feature.bot.BotRequestException;
import feature.bot.NlpParseInput;
import feature.bot.NlpParserImpl;
import feature.bot.nlp.NlpInput;
import feature.secdeffarm.json.SecDefJsonException;

import jutils.async.AsyncCallback;

/**
 * Receives the NLP service's JSON answer for one input and reports it to a callback as either a
 * parse result or a BotRequestException, never both. onValue shows a parsing status on the
 * activity's view and parses the answer; onError turns failures into a BotRequestException.
 */
class NlpCallback implements AsyncCallback<org.json.JSONObject> {

	final NlpInput request;
	final BiConsumer callback;
	final Activity activity;
	
	NlpCallback (Activity activity, NlpInput request, BiConsumer callback) {
		this.activity = activity;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void onValue(org.json.JSONObject response) {
		
		final String message = "parsing response for input \"" + request.getText() + "\"";
		activity.getView().show(activity.getMessageFactory().create(BotMessage.status(message)));

		final NlpParseInput input = new NlpParseInput(request, response);

		try {
			// Parse failures that are already BotRequestExceptions pass through; anything else is
			// logged and wrapped.
			callback.accept(NlpParserImpl.parse(input), null);
		} catch (BotRequestException e) {
			callback.accept(null, e);

		} catch (Exception e) {
			Activity.getLogger().error(AbstractLogger.CATCHING_MARKER, "Ibot: Unexpected error", e);
			callback.accept(null, BotRequestException.wrap(e));
		}
	}

	@Override
	public void onError(Throwable error) {
		BotRequestException botError = null;
	
		if(BotStateBase.flags() == null) {
			// Only server-side SecDefJsonExceptions go through fromServerError; other ones, like
			// any other throwable, are wrapped below.
			if (error instanceof SecDefJsonException) {
				final SecDefJsonException serverError = (SecDefJsonException) error;

				if (serverError.isServerError()) {
					botError = BotRequestException.fromServerError(serverError);
				}
			} else if (error instanceof BotRequestException) {
				botError = (BotRequestException) error;
			}
		}

		if(BotStateBase.flags() == null) {
			if(botError == null) {
				botError = BotRequestException.wrap(error);
			}
		}

		callback.accept(null, botError);
	}

}
