/*
 * Wraps a non-null service name so that equality, hashing and ordering all follow the string; two
 * instances built from "MDLNAV" are equal, and ordering is lexicographic.
 */
package com.ib.nia.service;

public class ServiceName implements Comparable<ServiceName> {

    private String  name;
    
    public ServiceName(String name) {
        // Rejecting null here lets hashCode, equals and compareTo use name without checks.
        if (name == null) {
            throw new IllegalArgumentException("null Service name");
        }
        this.name = name;
    }
    public String getName() {
        return name;
    }
    @Override
    public int hashCode() {
        return name.hashCode();
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ServiceName)) {
            return false;
        }
        return ((ServiceName) obj).name.equals(name);
    }
    @Override
    public int compareTo(ServiceName other) {
        return name.compareTo(other.name);
    }
}
