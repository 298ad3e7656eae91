package com.ib.nia.control.message;

/**
 * What a history database message asks for or carries.
 */
public enum DbMessageType {
    /** the records of a group */
    LIST,
    /** the list of every history group */
    LIST_ALL,
    /** the history groups a contract is part of */
    LIST_FOR_CONT,
    /** the content of one record */
    READ,
    /** a changed record to store */
    UPDATE,
    /** a group to store under a new name */
    SAVE_AS,
    /** tells a receiver that stored data changed */
    NOTIFY,
    /** asks a receiver to reload a contract's data */
    NOTIFY_REQUEST
}
