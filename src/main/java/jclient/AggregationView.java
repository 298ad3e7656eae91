package jclient;

/**
 * A view of aggregated data from which a security definition window is opened for its contracts.
 */
public interface AggregationView
{
}
