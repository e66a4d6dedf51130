package com.oblalix.state;

/**
 * Build environment; only REL selects the public web host.
 */
public enum Environment2 {

    TEST("test"),REL("release");

    String tag;

    Environment2(String tag) {
        this.tag = tag;
    }
}
