/*
 * Forwards each key-typed event it receives to the about box's this_keyTyped handler.
 */
package ixmetix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GateFrame_AboutBox_this_keyAdapter extends KeyAdapter{
    GateFrame_AboutBox_this_keyAdapter(GateFrame_AboutBox adaptee) {
      this.adaptee = adaptee;
    }
    private GateFrame_AboutBox adaptee;
    public void keyTyped(KeyEvent e) {
      adaptee.this_keyTyped(e);
    }
}
