// Stands in for Curtain's IGuide (com.qw.curtain.lib): the guide on screen, as handed to top-view click listeners.
package com.qw.curtain.lib;

public interface IGuide {
    /** Removes the guide from the screen. */
    void dismissGuide();
}
