/*
 * Forwards each key-typed event it receives to GateFrame's textAppPath_keyTyped handler.
 */
package ixmetix;

import java.awt.event.KeyEvent;

class GateFrameAppPathKeyAdapter extends java.awt.event.KeyAdapter {
    GateFrameAppPathKeyAdapter(GateFrame adaptee) {
      this.adaptee = adaptee;
    }
    private final GateFrame adaptee;
    public void keyTyped(KeyEvent e) {
      adaptee.textAppPath_keyTyped(e);
    }
}
