/*
 * Window listener that ends the whole program with status 0 when a watched window is being closed.
 */
package com.zenrovik.grid;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ESUtils$1
    extends WindowAdapter
{

    public void windowClosing(WindowEvent windowevent)
    {
        System.exit(0);
    }

    ESUtils$1()
    {
        super();
    }
}
