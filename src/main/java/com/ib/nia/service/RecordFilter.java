package com.ib.nia.service;

/**
 * Which stored records a history request covers; DEFAULT covers all.
 */
public final class RecordFilter {

    public static final RecordFilter DEFAULT = new RecordFilter();

    private RecordFilter() {
    }
}
