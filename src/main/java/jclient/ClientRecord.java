package jclient;

/**
 * The record of a client whose access level a callback reports.
 */
public class ClientRecord
{
}
