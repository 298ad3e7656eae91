/*
 * Reads the prefix of a news title into a NewsItem, and offers helpers for codes, sequence
 * numbers, headline case and business-day age. parseNewsWithFlag feeds the trimmed title through
 * EscapedStringIterator, so an entity such as "&#33;" arrives as one token. Leading '!' and '@'
 * tokens and brace blocks such as "{C:0.9:}" are consumed, and the first other token plus the
 * untouched remainder becomes the body. Marker letters inside a block set a mode held in a
 * ParseState, and later tokens go to the StringBuilder for that mode. parseNews shares the static
 * SHARED_FLAG, which is set when a score value opens and is never cleared here.
 */
package feature.mt.shared;

import feature.rss.NewsItem;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.BatchQueue;
import jutils.CalendarWrapper;
import jutils.Log;

public class NewsTitleParser {

	public static final String SS_CODE = "SS";
	public static final String STW_CODE = "STW";
	public static final String NF_CODE = "nf";

	/**
	 * Each pair holds the entity form and the literal char, since the iterator returns "&#33;" as
	 * a single token; either form counts.
	 */
	public static final String[] EXCLAMATION_ENTITIES = new String[] { "&#33;",
			"!" };
	/**
	 * Used only as a divisor: each value builder starts with a capacity of half the whole title's
	 * length.
	 */
	public static final int PAIR_SIZE = 2;
	public static final String[] AT_ENTITIES = new String[] { "&#64;", "@" };
	public static final String[] HASH_ENTITIES = new String[] { "&#35;", "#" };
	public static final String RESEARCH_MARKER = "R";
	public static final String PAYLOAD_MARKER = "X";
	public static final String CONFIDENCE_MARKER = "C";
	public static final String SENTIMENT_MARKER = "S";
	public static final String SCORE_MARKER = "K";

	private static final String ESCAPE_SEQUENCE = "^^";
	/**
	 * True only when the system property "newsdb" is "true" (Boolean.getBoolean); it then silences
	 * the log for unknown markers.
	 */
	public static final boolean NEWSDB_ENABLED = Boolean.getBoolean("newsdb");
	
	public static final AtomicBoolean SHARED_FLAG = new AtomicBoolean(false);

	public static boolean startsWithDj(final String s) {

		if (s == null) {
			return false;
		}
		return s.startsWith("DJ");
	}
	
	/**
	 * Case-sensitive: true only for exactly "SS" or "STW", and false for null.
	 */
	public static boolean isSharedType(final String code) {

		if (code == null) {
			return false;
		}
		return (code.equals(SS_CODE) || code.equals(STW_CODE));

	}
	
	/**
	 * Takes the text after the last '.': "feed.12" gives 12; "feed." or "feed.x" logs an error and
	 * gives 0; no '.' gives 0. A null s throws.
	 */
	public static int parseSeqNumber(final String s) {
		
		final int periodIndex = s.lastIndexOf('.');

		if (periodIndex != -1) {
			
			final String seq = s.substring(periodIndex + 1);

			try {
				return Integer.parseInt(seq);
			}
			catch(Exception x) {
				
				Log.error("Cannot parse seq from " + s + ": " + x.getClass().getName() + " " + x.getMessage());
				
			}
			
		}
		
		return 0;
		
	}

	/**
	 * Uses the static SHARED_FLAG, so a score value in any caller's title sets it for every
	 * reader.
	 */
	public static void parseNews(final String wholeString, final NewsItem ni) {

		parseNewsWithFlag(wholeString, ni, SHARED_FLAG);
		
	}
	
	public static void parseNewsWithFlag(final String wholeString, final NewsItem ni, final AtomicBoolean sharedFlag) {

		boolean djOption = false;
		boolean openOption = false;

		String bodyText = "";

		final EscapedStringIterator it = new EscapedStringIterator(
				wholeString.trim());

		boolean inOptions = false;
		boolean doneWithOptions = false;

		// Aliases whichever value builder is open, or is null, so value tokens can be appended
		// without checking the mode.
		StringBuilder sbCurrent = null;

		StringBuilder sbPayload     = null;
		StringBuilder sbConfidence  = null;
		StringBuilder sbSentiment 	= null;
		StringBuilder sbScore  = null;
		boolean reseachOption = false;
		ParseState parseState 		= new ParseState();
		// a marker letter was read and its ':' has not been seen yet
		boolean markerPending = false;
		// the current option block is to be kept as part of the title
		boolean hasHashtag = false;

		// Holds the raw text of the current block from '{' through '}', so the block can be copied
		// into the body when it is judged to be title text.
		StringBuilder extractedOptionString = new StringBuilder();

		while (it.hasNext()) {

			final String token = it.next();

			// Because this append runs before the brace checks, the closing '}' also lands in
			// extractedOptionString; the '{' is added on reset below.
			if (inOptions && !doneWithOptions) {
				extractedOptionString.append(token);
			}

			if (token.equals("{")) {
				inOptions = true;
				doneWithOptions = false;
				extractedOptionString = new StringBuilder();
				extractedOptionString.append(token);
				continue;
			}

			if (token.equals("}")) {
				doneWithOptions = true;
				inOptions = false;
				// Worked case: "{RX}News" reads R as a marker, then X with markerPending still
				// set, so hasHashtag is set; at '}' the body becomes "{RX}", research is set
				// because the mode is still RESEARCH, and "News" follows as "{RX}News".
				if (hasHashtag) {
					bodyText = bodyText + extractedOptionString.toString();
				}
				hasHashtag = false;
				if (parseState.getMode() == SharedNewsUtilities$Mode.RESEARCH) {
					reseachOption = true;
				}

				sbCurrent = null;
				parseState.setMode(SharedNewsUtilities$Mode.NONE);
				continue;
			}

			if (inOptions && !doneWithOptions) {

				// With no mode, the token is read as a marker letter; anything other than R, C, S,
				// K or X gives UNKNOWN, so its value is skipped up to its closing ':'.
				if (parseState.getMode() == SharedNewsUtilities$Mode.NONE) {

					markerPending = true;

					// check for marker
					if (token.equals(RESEARCH_MARKER)) {
						parseState.setMode(SharedNewsUtilities$Mode.RESEARCH);
						parseState.markSeen();
					} else if (token.equals(CONFIDENCE_MARKER)) {
						parseState.setMode(SharedNewsUtilities$Mode.CONFIDENCE);
						parseState.markSeen();
					} else if (token.equals(SENTIMENT_MARKER)) {
						parseState.setMode(SharedNewsUtilities$Mode.SENTIMENT);
						parseState.markSeen();
					} else if (token.equals(SCORE_MARKER)) {
						parseState.setMode(SharedNewsUtilities$Mode.SCORE);
						parseState.markSeen();
					} else if (token.equals(PAYLOAD_MARKER)) {
						parseState.setMode(SharedNewsUtilities$Mode.PAYLOAD);
						parseState.markSeen();
					} else {
						parseState.setMode(SharedNewsUtilities$Mode.UNKNOWN);
						parseState.markSeen();
						
						if (NEWSDB_ENABLED == false) Log.error(
								"News with attribute: " + token
										+ " not understood -- full title:"
										+ wholeString);

					}
					continue;

				}

				// A ':' either opens a value, when parseState is not yet marking, or otherwise
				// closes or continues the current one below.
				if (token.equals(":")) {

					markerPending = false;
					
					if (!parseState.isMarking()) {

						parseState.setMarking(true);

						if (parseState.getMode() == SharedNewsUtilities$Mode.PAYLOAD) {
							sbPayload = new StringBuilder(wholeString.length() / PAIR_SIZE);
							sbCurrent = sbPayload;
							continue;
						} else if (parseState.getMode() == SharedNewsUtilities$Mode.CONFIDENCE) {
							sbConfidence = new StringBuilder(wholeString.length() / PAIR_SIZE);
							sbCurrent = sbConfidence;
							continue;
						} else if (parseState.getMode() == SharedNewsUtilities$Mode.SENTIMENT) {
							sbSentiment = new StringBuilder(wholeString.length() / PAIR_SIZE);
							sbCurrent = sbSentiment;
							continue;
						} else if (parseState.getMode() == SharedNewsUtilities$Mode.SCORE) {
							sbScore = new StringBuilder(wholeString.length() / PAIR_SIZE);
							sbCurrent = sbScore;
							// The flag turns true as soon as a score value opens, even if the
							// value stays empty.
							sharedFlag.set(true);
							continue;
						} else if (parseState.getMode() == SharedNewsUtilities$Mode.RESEARCH) {
							// R takes no value: its ':' records research and returns to NONE, so
							// the next token is read as a marker.
							reseachOption = true;
							parseState.setMode(SharedNewsUtilities$Mode.NONE);
							continue;
						} else if (parseState.getMode() == SharedNewsUtilities$Mode.UNKNOWN) {
							sbCurrent = null;
						}
						continue;
					}

					// Closing ':' of a C, S, K or unknown value: once "{C:0.9:}" has opened its
					// value, this ':' ends it with "0.9" in sbConfidence.
					if (parseState.getMode() == SharedNewsUtilities$Mode.CONFIDENCE
							|| parseState.getMode() == SharedNewsUtilities$Mode.SENTIMENT
							|| parseState.getMode() == SharedNewsUtilities$Mode.SCORE
							|| parseState.getMode() == SharedNewsUtilities$Mode.UNKNOWN) {
						parseState.setMode(SharedNewsUtilities$Mode.NONE);
						continue;
					}
					if (parseState.getMode() != SharedNewsUtilities$Mode.PAYLOAD)
						continue;

					// In a payload, a ':' right after ';' ends it, and any other ':' is kept as
					// payload text; "X:a:b;:" leaves "a:b;", since the ';' was already appended.
					if (parseState.isFlagged()) {
						parseState.setMode(SharedNewsUtilities$Mode.NONE);
						continue;
					}

					if (sbCurrent != null)
						sbCurrent.append(token);
					continue;
				}
				// The flagged bit records whether the latest payload token was ';', so the ':'
				// check above can recognise a ";:" terminator.
				boolean isSemiColon = token.equals(";");

				if (isSemiColon && parseState.isMarking() && parseState.isFlagged() == false
						&& parseState.getMode() == SharedNewsUtilities$Mode.PAYLOAD) {

					parseState.setFlagged(true);

				} else if (!isSemiColon && parseState.isFlagged()
						&& parseState.getMode() == SharedNewsUtilities$Mode.PAYLOAD) {

					parseState.setFlagged(false);

				} else if (markerPending) {
					Log.error("warning: two characters were present in MARKER field : Will interprer this as a part of news title");
					hasHashtag = true;
				}

				parseState.setMarking(true);

				if (sbCurrent != null)
					sbCurrent.append(token);
				continue;
			}

			// Outside a block, '!' or '@' only set flags; the first other token starts the body,
			// which takes the rest of the text untouched, so later braces stay in it.
			if (Log.contains(EXCLAMATION_ENTITIES, token)) {
				djOption = true;
			} else if (Log.contains(AT_ENTITIES, token)) {
				openOption = true;
			} else {

				bodyText = bodyText + token + it.remainingText();
				break;
			}
		}

		// DJ is set only when a '!' was seen and the title already held by ni starts with "DJ".
		ni.setDj(djOption ? NewsTitleParser.startsWithDj(ni.getTitle()) : false );
		// An '@' prefix marks the item as not cleaned, and open is always reset to false here.
		ni.setCleaned(!openOption);
		ni.setOpen(false);
		ni.setBody(bodyText);
		ni.setResearch(reseachOption);
		// Values that never opened leave the item's fields as they were instead of clearing them.
		if (sbPayload != null)
			ni.setPayload(sbPayload.toString());
		if (sbSentiment != null)
			ni.setSentiment(Log.parseSentiment(sbSentiment.toString()));
		if (sbConfidence != null)
			ni.setConfidence(Log.parseConfidence(sbConfidence.toString()));
		if (sbScore != null)
			ni.setScore(sbScore.toString());
		
	}

	/**
	 * Splits on single spaces and capitalises each word's lowercase first letter, then upper-cases
	 * any word with more than one capital and some lowercase: "iPhone sales" gives "IPhone" (2
	 * upper, 4 lower), so the result is "IPHONE Sales". Unchanged input is returned as is.
	 */
	public static String normalizeTitleCase(final String headline) {

		String normalizedHeadline = headline;
		final String[] words = normalizedHeadline.split(" ");
		boolean changedCase = false;
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			if (word.length() > 0) {
				if(Character.isLowerCase(word.charAt(0))) {
					word = Character.toUpperCase(word.charAt(0)) + word.substring(1);
					changedCase = true;
					words[i] = word;
				}
			}
			int uppercase = 0;
			int lowercase = 0;
			for (int j = 0; j < word.length(); j++) {
				if (Character.isUpperCase(word.charAt(j))) {
					uppercase++;
				}
				if (Character.isLowerCase(word.charAt(j))) {
					lowercase++;
				}
			}
			if (uppercase > 1 && lowercase > 0) {
				words[i] = word.toUpperCase();
				changedCase = true;
			}
		}
		if (changedCase) {
			normalizedHeadline = Log.join(" ", Log.asList(words));
		}
		return normalizedHeadline;
	}

	/**
	 * s0 starts from a no-argument CalendarWrapper truncated to midnight and steps back a day at a
	 * time until BatchQueue.isBusinessDay has accepted two days. The result is true only when the
	 * date's day falls strictly before that day; the same day gives compare 0 and false.
	 */
	private static boolean isOlderThanTwoBusinessDays(final Date date) {
		final CalendarWrapper s0 = new CalendarWrapper();
		s0.set(Calendar.HOUR_OF_DAY, 0);
		s0.set(Calendar.MINUTE, 0);
		s0.set(Calendar.SECOND, 0);
		s0.set(Calendar.MILLISECOND, 0);
		final CalendarWrapper s1 = new CalendarWrapper(date.getTime());
		s1.set(Calendar.HOUR_OF_DAY, 0);
		s1.set(Calendar.MINUTE, 0);
		s1.set(Calendar.SECOND, 0);
		s1.set(Calendar.MILLISECOND, 0);
		for (int i = 0; i < 2;) {
			s0.add(Calendar.DAY_OF_MONTH, -1);
			if (BatchQueue.isBusinessDay(s0)) {
				i++;
			}
		}
		final long timeInMillis1 = s0.getTimeInMillis();
		final long timeInMillis2 = s1.getTimeInMillis();
		final int compare = (timeInMillis1 < timeInMillis2) ? -1
				: ((timeInMillis1 == timeInMillis2) ? 0 : 1);
		return compare > 0;
	}
}
