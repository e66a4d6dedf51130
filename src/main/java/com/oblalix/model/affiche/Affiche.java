package com.oblalix.model.affiche;

import java.io.Serializable;

/**
 * An announcement; only its title is shown.
 */
public class Affiche implements Serializable {
    /**
     * Only title is mapped, so other keys of the announcement are not kept.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
