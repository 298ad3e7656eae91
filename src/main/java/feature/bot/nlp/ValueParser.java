package feature.bot.nlp;

import feature.bot.BotException;

/**
 * Reads one value of a parsed request from the JSON value that the language server gave for it.
 */
public interface ValueParser<T> {
  T parse(Object value) throws BotException;
}
