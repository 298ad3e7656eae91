package jutils;

/** A reference to a contract, usable as a map key with a time offset (see ContractTimeKey). */
public interface ContractRef {
}
