/*
 * Builds a fixed-size dialog with two text labels and an OK button, and disposes it either when
 * the button is pressed or on Enter or Escape. Key listeners sit on the button, the panel holding
 * it, the outer panel and the dialog itself, so the key works wherever focus rests. The four key
 * methods at the end all go through closeOnKey.
 */
package ixmetix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The about box of Help > About. It closes by its OK button, and by Enter or Escape on any of its
 * parts.
 */
public class GateFrame_AboutBox extends JDialog {

  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton button1 = new JButton();

  public GateFrame_AboutBox(Frame parent) {
    super(parent);
    setTitle("About");
    JPanel labels = new JPanel(new GridLayout(0, 1));
    labels.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    labels.add(new JLabel("Gateway configurator"));
    labels.add(new JLabel("Edits the configuration file of the gateway."));
    panel1.setLayout(new BorderLayout());
    insetsPanel1.setLayout(new FlowLayout());
    button1.setText("OK");
    // Disposing rather than hiding releases the dialog, so the box no longer shows once OK is
    // pressed.
    button1.addActionListener(e -> dispose());
    button1.addKeyListener(new GateFrame_AboutBox_button1_keyAdapter(this));
    insetsPanel1.addKeyListener(new GateFrame_AboutBox_insetsPanel1_keyAdapter(this));
    panel1.addKeyListener(new GateFrame_AboutBox_panel1_keyAdapter(this));
    addKeyListener(new GateFrame_AboutBox_this_keyAdapter(this));
    insetsPanel1.add(button1);
    panel1.add(labels, BorderLayout.CENTER);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    getContentPane().add(panel1);
    setResizable(false);
    // Sizes the dialog to its labels and button, so it must come after every part is added.
    pack();
  }

  private void closeOnKey(KeyEvent e) {
    // Compares the key character with the key codes; this works because VK_ENTER is 10, the
    // newline character, and VK_ESCAPE is 27, the escape character, so an event carrying (char) 27
    // closes the box.
    if (e.getKeyChar() == KeyEvent.VK_ENTER || e.getKeyChar() == KeyEvent.VK_ESCAPE)
      dispose();
  }

  void button1_keyPressed(KeyEvent e) {
    closeOnKey(e);
  }

  void insetsPanel1_keyPressed(KeyEvent e) {
    closeOnKey(e);
  }

  void panel1_keyPressed(KeyEvent e) {
    closeOnKey(e);
  }

  void this_keyTyped(KeyEvent e) {
    closeOnKey(e);
  }
}
