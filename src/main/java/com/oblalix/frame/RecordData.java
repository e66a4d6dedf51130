/*
 * Plain holder for a numeric code with a name and a description; the setters accept any value,
 * null strings included.
 */
package com.oblalix.frame;

public class RecordData {
    int code;
    String name;
    String description;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
