package jclient;

/**
 * Something that takes market data under an id that is unique among the consumers of one
 * registry, such as a table row.
 */
public interface DataConsumer
{
	int getId();
}
