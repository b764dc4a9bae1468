/*
 * Forwards each key-typed event it receives to GateFrame's textAppConf_keyTyped handler.
 */
package ixmetix;

import java.awt.event.KeyEvent;

class GateFrameAppConfKeyAdapter extends java.awt.event.KeyAdapter {
    GateFrameAppConfKeyAdapter(GateFrame adaptee) {
      this.adaptee = adaptee;
    }
    private final GateFrame adaptee;
    public void keyTyped(KeyEvent e) {
      adaptee.textAppConf_keyTyped(e);
    }
}
