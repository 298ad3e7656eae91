package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;

/**
 * The sender of a parsed message, known only by the name the message carried.
 */
final class NamedSession implements ControlSession {

    private final String name;

    NamedSession(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
