/*
 * Two environments, each holding a tag string; ApiUrls treats every value except REL as
 * development.
 */
package com.oblalix.state;

public enum Environment {

    TEST("test"),REL("release");

    String tag;

    Environment(String tag) {
        this.tag = tag;
    }
}
