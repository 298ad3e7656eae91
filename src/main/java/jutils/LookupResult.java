package jutils;

/** What a contract lookup resolved to; lookups hand on a group list of the contracts found. */
public interface LookupResult {
}
