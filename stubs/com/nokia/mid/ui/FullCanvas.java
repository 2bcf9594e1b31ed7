// Stand-in for the Nokia UI API's FullCanvas (no registry serves it): a plain
// Canvas that the game's screens extend; they call only what Canvas has.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
}
