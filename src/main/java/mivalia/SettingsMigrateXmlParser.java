/*
 * Filters an XML settings stream as StAX events: an element whose varName attribute fully matches
 * one of the skip-event regex patterns is dropped with all of its nested content, and attributes
 * whose value fully matches a skip-attribute pattern are removed from the start elements that are
 * kept. filterStream peeks at each event and either skips it through skipElement or copies it
 * through copyEvent into a deque. The whitespace around a removed element can then be trimmed
 * before the deque is written to an in-memory byte stream. getProcessedStream reads that shared
 * stream, which is never reset, so a second filterStream call appends after the first.
 */
package mivalia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import jutils.Log;

public class SettingsMigrateXmlParser {

	private final XMLInputFactory m_inputFactory = XMLInputFactory.newFactory();
	private final XMLOutputFactory m_outputFactory = XMLOutputFactory.newInstance();
	private final XMLEventFactory m_eventFactory;
	/**
	 * Collects the output of every filterStream call; getProcessedStream snapshots it.
	 */
	private final ByteArrayOutputStream m_processedStream = new ByteArrayOutputStream();
	private final Set<String> m_skipEvents;
	private final Set<String> m_skipAttributes;

	public SettingsMigrateXmlParser(final Set<String> skipEvents, final Set<String> skipAttributes) throws XMLStreamException {
		// do not resolve external entities of the input document
		m_inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		m_eventFactory = XMLEventFactory.newInstance();
		// Copies the caller's sets, so later changes to them do not alter filtering.
		m_skipEvents = new HashSet<>(skipEvents);
		m_skipAttributes = new HashSet<>(skipAttributes);
	}

	private boolean shouldSkipEvent(final XMLEvent event) {
		return event.isStartElement() && matchesSkipEvent(event.asStartElement());
	}

	/**
	 * String.matches must match the whole value, so the pattern "user.*" matches "userName" but
	 * not "oldUser". An element without a varName attribute is never skipped.
	 */
	private boolean matchesSkipEvent(final StartElement element) {
		boolean result = false;
		final Attribute attributeByName = element.getAttributeByName(new QName("varName"));
		if (attributeByName != null) {
			for (String skipValue : m_skipEvents) {
				if (attributeByName.getValue().matches(skipValue)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Tests each attribute's value, not its name, against every pattern; a null attribute is never
	 * skipped.
	 */
	private boolean matchesSkipAttribute(final Attribute attribute) {
		boolean result = false;
		if (attribute != null) {
			for (String skipValue : m_skipAttributes) {
				if (attribute.getValue().matches(skipValue)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public void filterStream(final InputStream stream) throws XMLStreamException {

		final XMLEventReader eventReader = m_inputFactory.createXMLEventReader(stream);
		final XMLEventWriter eventWriter = m_outputFactory.createXMLEventWriter(m_processedStream);
		final Deque<XMLEvent> eventBuffer = new LinkedList<>();

		Log.info("SettingsMigrateXmlParser started processing xml stream...");

		while (eventReader.hasNext()) {

			// Peeking leaves the start element unread, so skipElement can trim the buffered
			// indentation before consuming the element.
			if (shouldSkipEvent(eventReader.peek())) {
				skipElement(eventBuffer, eventReader, false);
				continue;
			}

			copyEvent(eventBuffer, eventReader.nextEvent());
		}

		// flush buffer and close writer
		for (XMLEvent bufferedEvent : eventBuffer) {
			// Output is written only after the whole input is read, so buffered text events can
			// still be rewritten until the end.
			eventWriter.add(bufferedEvent);
		}
		eventWriter.close();

		Log.info("SettingsMigrateXmlParser processed xml stream successully!");
	}

	/**
	 * Tracks the nesting depth to find the matching end element. For <a><b/></a>, consuming <a>
	 * sets the depth to 1, <b> raises it to 2, </b> lowers it to 1 and </a> to 0, which ends the
	 * loop. The loop also stops if the input runs out first.
	 */
	private void skipElement(final Deque<XMLEvent> eventBuffer, final XMLEventReader eventReader, final boolean embeddedRun) throws XMLStreamException {

		final XMLEvent currentEvent = eventReader.peek();

		if (currentEvent.isStartElement()) {

			if (!embeddedRun) {
				// Strips the tabs that indented the removed element, so no stray indentation is
				// left on its line.
				trimTrailingTab(eventBuffer, eventReader);
			}

			// skip start element and following embedded elements
			eventReader.nextEvent();

			// counts the start elements that are still open
			for (int embeddedElements = 1; embeddedElements > 0 && eventReader.hasNext(); ) {
				final XMLEvent nextEvent = eventReader.nextEvent();
				if (nextEvent.isStartElement()) {
					++embeddedElements;
				} else if (nextEvent.isEndElement()) {
					--embeddedElements;
				}
			}

			if (!embeddedRun) {
				// Drops the newline that followed the removed element, so no blank line remains
				// where it stood.
				copyLeadingText(eventBuffer, eventReader);
			}
		} else {
			// skip attribute or character data
			if (currentEvent.isAttribute() || currentEvent.isCharacters()) {
				eventReader.nextEvent();
			}
		}
		Log.info("Skipped from stream xml event: " + currentEvent);
	}

	/**
	 * After skipping ignorable whitespace, a text event that starts with a newline is replaced by
	 * a copy without its leading newlines. For example, "\n\n\t\t" becomes "\t\t". Text that does
	 * not start with a newline is left in the reader for the main loop.
	 */
	private void copyLeadingText(final Deque<XMLEvent> eventBuffer, final XMLEventReader eventReader) throws XMLStreamException {

		skipWhitespace(eventReader);

		if (eventReader.peek().isCharacters()) {
			final XMLEvent leadingTextEvent = eventReader.peek();
			final String leadingText = leadingTextEvent.asCharacters().getData();

			if (leadingText.startsWith("\n")) {
				eventReader.nextEvent(); // skip leading text chars event
				eventBuffer.add(m_eventFactory.createCharacters(leadingText.replaceFirst("\n*", ""))); // copy text back with removed  new lines header
			}
		}
	}

	/**
	 * Rewrites only the last buffered event, and only if it is text.
	 */
	private void trimTrailingTab(final Deque<XMLEvent> eventBuffer, final XMLEventReader eventReader) throws XMLStreamException {

		if (eventBuffer.isEmpty()) {
			return;
		}

		final XMLEvent lastEvent = eventBuffer.getLast();

		if (lastEvent.isCharacters()) {
			final XMLEvent removedEvent = eventBuffer.removeLast();
			final String workingString = removedEvent.asCharacters().getData();

			if (workingString.endsWith("\t")) {
				// Reversing the text turns trailing tabs into leading ones, which
				// replaceFirst("\t*") removes in one run. For example, "\n\t\t" reverses to
				// "\t\t\n", is cut to "\n", and reverses back to "\n".
				final String reversed = new StringBuilder(workingString).reverse().toString();
				// remove excessive tab symbols
				final String trimmed = new StringBuilder(reversed.replaceFirst("\t*", "")).reverse().toString();
				eventBuffer.add(m_eventFactory.createCharacters(trimmed));
			} else {
				// Re-adds the unchanged event at the end, so the buffer order is kept.
				eventBuffer.add(removedEvent);
			}
		}
	}

	private void skipWhitespace(final XMLEventReader eventReader) throws XMLStreamException {
		while (eventReader.peek().isCharacters()) {
			final Characters peekEvent = eventReader.peek().asCharacters();
			if (!peekEvent.isIgnorableWhiteSpace()) {
				return;
			} else {
				eventReader.nextEvent();
			}
		}
	}

	private void copyEvent(final Deque<XMLEvent> eventBuffer, final XMLEvent event) throws XMLStreamException {
		if (!event.isStartElement()) {
			eventBuffer.add(event);
		} else {
			copyStartElement(eventBuffer, event.asStartElement());
		}
	}

	/**
	 * A HashSet does not keep attribute order, so a rebuilt start element may list its remaining
	 * attributes in a different order.
	 */
	private void copyStartElement(final Deque<XMLEvent> eventBuffer, final StartElement element) throws XMLStreamException {
		@SuppressWarnings("unchecked")
		final Iterator<Attribute> iterator = element.getAttributes();
		final Set<Attribute> filteredAttributes = new HashSet<>();
		boolean modified = false;

		while (iterator.hasNext()) {
			final Attribute attribute = iterator.next();
			if (!matchesSkipAttribute(attribute)) {
				filteredAttributes.add(attribute);
			} else {
				modified = true;
				Log.info("Skipped from stream xml attribute: " + attribute.getName() + " value: " + attribute.getValue());
			}
		}

		if (modified) {
			// copy start element with only filtered attributes
			eventBuffer.add(m_eventFactory.createStartElement(element.getName(), filteredAttributes.iterator(), element.getNamespaces()));
		} else {
			// copy original unmodified start element if no attributes were skipped
			eventBuffer.add(element);
		}
	}

	/**
	 * Each call wraps a fresh copy of the bytes written so far; call it after filterStream.
	 */
	public ByteArrayInputStream getProcessedStream() {
		return new ByteArrayInputStream(m_processedStream.toByteArray());
	}
}
