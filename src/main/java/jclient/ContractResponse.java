package jclient;

/**
 * The reply to a contract request.
 */
public class ContractResponse
{
}
