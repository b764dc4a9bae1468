/*
 * Forwards each key-pressed event it receives to the about box's insetsPanel1_keyPressed handler.
 */
package ixmetix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GateFrame_AboutBox_insetsPanel1_keyAdapter extends KeyAdapter{
    GateFrame_AboutBox_insetsPanel1_keyAdapter(GateFrame_AboutBox adaptee) {
      this.adaptee = adaptee;
    }
    private GateFrame_AboutBox adaptee;
    public void keyPressed(KeyEvent e) {
      adaptee.insetsPanel1_keyPressed(e);
    }
}
