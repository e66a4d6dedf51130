/*
 * Callback with one no-argument method, refresh, for callers to implement.
 */
package com.oblalix.api;

public interface RefreshSign {
    void refresh();
}
