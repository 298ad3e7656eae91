package jclient;

/**
 * The record of the values that the option model computes for an instrument; its listeners are
 * told of updates as those of a market record are.
 */
public class ModelRecord extends MarketRecord
{
}
