/*
 * Receives an ObservableScrollView's new and previous scroll offsets after each change.
 */
package com.oblalix.frame;

public interface ScrollViewListener {
    
    void onScroll(ObservableScrollView scrollView,
    int x, int y, int oldX, int oldY);

}
