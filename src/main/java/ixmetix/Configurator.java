/*
 * Shows a dialog whose content is one empty panel laid out with BorderLayout; the constructor
 * builds it and sizes it with pack, printing rather than throwing any setup error.
 */
package ixmetix;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class Configurator extends JDialog {

  private JPanel panelMain = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();

  public Configurator( Frame frame, String title, boolean modal )  {
    super( frame, title, modal );
    try {
      jbInit();

      pack();
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
  }

  public Configurator() {
    this( null, "", false );
  }

  //Component initialization
  private void jbInit() throws Exception  {
    panelMain.setLayout( borderLayout1 );
    this.getContentPane().add( panelMain );
  }

  public static void main(String[] args) {
    Configurator conf = new Configurator( null, "BARS Gateway Configurator", true );
    // The dialog is modal, so show blocks until it is closed.
    conf.show();
  }
}
