// Stand-in for Borland dbSwing's DBExceptionDialog, which no package registry serves.
// It holds only the members that GateFrame calls: it shows the throwable's message with an icon
// and closes by its OK button (or ends the program by an Exit button when exit is allowed).
package com.borland.dbswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class DBExceptionDialog extends JDialog {

  private final JLabel iconLabel = new JLabel();
  private final JButton exitButton = new JButton("Exit");
  private final Component locationComponent;

  public DBExceptionDialog(Frame owner, String title, Throwable ex, boolean modal, Component locationComponent) {
    super(owner, title, modal);
    this.locationComponent = locationComponent;
    String text = ex.getMessage() != null ? ex.getMessage() : ex.toString();
    JTextArea message = new JTextArea(text, 0, 40);
    message.setEditable(false);
    message.setLineWrap(true);
    message.setWrapStyleWord(true);
    message.setOpaque(false);
    message.setSize(message.getPreferredSize()); // lays the wrapped lines out, so that pack() counts them
    JButton okButton = new JButton("OK");
    okButton.addActionListener(e -> dispose());
    exitButton.addActionListener(e -> System.exit(1));
    exitButton.setVisible(false);
    JPanel buttons = new JPanel(new FlowLayout());
    buttons.add(okButton);
    buttons.add(exitButton);
    getContentPane().add(iconLabel, BorderLayout.WEST);
    getContentPane().add(message, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(okButton);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public void setAllowExit(boolean allowExit) {
    exitButton.setVisible(allowExit);
  }

  public void setMessageIcon(Icon icon) {
    iconLabel.setIcon(icon);
  }

  // GateFrame shows the dialog by show(), which setVisible(true) also reaches.
  @SuppressWarnings("deprecation")
  @Override
  public void show() {
    pack();
    setLocationRelativeTo(locationComponent);
    super.show();
  }
}
