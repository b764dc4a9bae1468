/*
 * Edits one gateway configuration through a tabbed form: basic settings, logging with a list of
 * logging modules, CORBA server settings, and a list of bridges, each with listener, remote and
 * firewall rules. A file read by Gateway.unmarshal goes through moveXml2UI into the controls.
 * moveUI2Xml reads the controls back into the shared static configObject and throws
 * FieldCheckException when a required value is empty, and menuSave marshals that object to the
 * file. Three table models read the frame's bridges, appList and firewall fields live, while
 * nBridgeIndex, appListIndex and nRuleIndex record which item the detail controls show, so each
 * list swap must be followed by a fireTableDataChanged. Unsaved changes are found by comparing
 * configObject with _initialGateway, a separate copy taken after open, new or save.
 */
package ixmetix;

import com.borland.dbswing.DBExceptionDialog;
import com.borland.jbcl.layout.VerticalFlowLayout;
import com.jgoodies.plaf.BorderStyle;
import com.jgoodies.plaf.HeaderStyle;

import ixmetix.table.TableSorter;
import ixmetix.types.ActionType;
import ixmetix.types.DisconnectTypeType;
import ixmetix.types.KindType;
import ixmetix.types.LevelType;
import ixmetix.types.TypeType;
import ixmetix.util.FileUtils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

public class GateFrame extends JFrame
{
	 /**
	  * The object that moveUI2Xml fills and menuSave marshals. It is static, so it is shared by
	  * every frame. moveXml2UI replaces it with the loaded object, resetAllUI sets it to null, and
	  * moveUI2Xml creates a new Gateway whenever it finds null.
	  */
	 static Gateway configObject = new Gateway();
	 /**
	  * Start location for the Open and Save As choosers. menuOpen stores the absolute path of the
	  * file the user chose, so the next dialog starts from there.
	  */
	 static String strOpenDir = ".";
	 /**
	  * Current file name, changed only through setFileName. While it is null, menuSave writes
	  * nothing and saveIfModified never asks to save.
	  */
	 static String strFileName = null;
	 /**
	  * Baseline for change detection. openFile parses the file a second time to get it, and
	  * setInitialGateway builds it by marshalling and re-parsing. Either way it shares no objects
	  * with configObject, so editing the form never changes the baseline.
	  */
	 Gateway _initialGateway = null;
     private String getFileName()
     {
     	return strFileName;
     }
     /**
      * Stores the name in the shared static. Only a non-empty name enables Save and puts the name
      * in the title; null or "" stores the value and leaves the buttons and title as they were.
      */
     private void setFileName(String strValue)
     {
     	strFileName = strValue;
     	if( null != strFileName && strFileName.length() > 0 )
     	{
     		btSave.setEnabled(true);
     		menuSave.setEnabled(true);
     		setTitle( "BARS Gateway Configurator - " + strFileName );
     	}
     }
     /**
      * The logging-module list that AppenderTable shows. moveXml2UI assigns the loaded logger's
      * own list, so table and field edits change the loaded object directly. resetAllUI sets it to
      * null, and btAppAdd creates it again on demand.
      */
     AppenderList appList = new AppenderList();
     /**
      * Model index, not view row, of the module whose path and config fields are shown; -1 when
      * none is shown. setAppenderDisable and an empty AppenderTable.getRowCount both reset it to
      * -1.
      */
     int appListIndex = -1;
     int nNextAppListIndex = -1;
  protected static final Dimension PREFERRED_SIZE
    = new Dimension(550, 510);

  private final Settings settings = Settings.createDefault();

  private JPanel contentPane;
  private JMenuBar menuMain = new JMenuBar();
  private JMenu menuFile = new JMenu();
  private JMenuItem menuExit = new JMenuItem();
  private JMenu menuHelp = new JMenu();
  private JMenuItem menuAbout = new JMenuItem();
  private JToolBar mainToolbar = new JToolBar();
  private JButton btOpen = new JButton();
  private JButton btSave = new JButton();
  private JButton btInfo = new JButton();
  private ImageIcon imageOpen;
  private ImageIcon imageSave;
  private ImageIcon imageHelp;
  private ImageIcon imageTitle;
  private JLabel statusBar = new JLabel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JMenuItem menuNew = new JMenuItem();
  private JMenuItem menuOpen = new JMenuItem();
  private JMenuItem menuSave = new JMenuItem();
  private JMenuItem menuSaveAs = new JMenuItem();
  private JMenuItem menuConfHelp = new JMenuItem();
  private JTabbedPane tabbedPane = new JTabbedPane();
  private JPanel panelBasic = new JPanel();
  private JPanel panelLogger = new JPanel();
  private JPanel panelCORBA = new JPanel();
  private JPanel panelBridge = new JPanel();
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  private JPanel panelTitle = new JPanel();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JLabel labelGateTitle = new JLabel();
  private JTextField fieldGateTitle = new JTextField();
  private JPanel panelType = new JPanel();
  private FlowLayout flowLayout2 = new FlowLayout();
  private JLabel labelType = new JLabel();
  private JComboBox cbType = new JComboBox();
  private JPanel panelLibType = new JPanel();
  private FlowLayout flowLayout3 = new FlowLayout();
  private JLabel labelLibType = new JLabel();
  private JComboBox cbLibType = new JComboBox();
  private JPanel panelLibPath = new JPanel();
  private JLabel labelLibPath = new JLabel();
  private FlowLayout flowLayout4 = new FlowLayout();
  private JTextField fieldLibPath = new JTextField();
  private JPanel panelNetWait = new JPanel();
  private JPanel panelSecWait = new JPanel();
  private JPanel panelDiscon = new JPanel();
  private JPanel panelKeepAlive = new JPanel();
  private FlowLayout flowLayout5 = new FlowLayout();
  private FlowLayout flowLayout6 = new FlowLayout();
  private FlowLayout flowLayout7 = new FlowLayout();
  private FlowLayout flowLayout8 = new FlowLayout();
  private JLabel labelNetWait = new JLabel();
  private JLabel labelSecWait = new JLabel();
  private JLabel labelDiscon = new JLabel();
  private JCheckBox chkKeepAlive = new JCheckBox();
  private WholeNumberField textNetWait = new WholeNumberField();
  private JLabel labelNetSec = new JLabel();
  private JLabel labelNetSec2 = new JLabel();
  private WholeNumberField textSecWait = new WholeNumberField();
  private JComboBox cbDiscon = new JComboBox();
  private JButton btGetPath = new JButton();
  private JPanel panelServerLog = new JPanel();
  private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  private VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  private JPanel panelDumpIOR = new JPanel();
  private JPanel panelPort = new JPanel();
  private JPanel panelDir = new JPanel();
  private FlowLayout flowLayout9 = new FlowLayout();
  private FlowLayout flowLayout10 = new FlowLayout();
  private FlowLayout flowLayout11 = new FlowLayout();
  private FlowLayout flowLayout12 = new FlowLayout();
  private JCheckBox chkServerLog = new JCheckBox();
  private JCheckBox chkDumpIOR = new JCheckBox();
  private JLabel labelPort = new JLabel();
  private JLabel labelDir = new JLabel();
  private WholeNumberField textPort = new WholeNumberField();
  private JTextField textDir = new JTextField();
  private JButton btDir = new JButton();
  private JPanel panelLogFile = new JPanel();
  private JPanel panelLogLevel = new JPanel();
  private JPanel panelLogPrint = new JPanel();
  private JPanel panelLogProtect = new JPanel();
  private FlowLayout flowLayout13 = new FlowLayout();
  private FlowLayout flowLayout14 = new FlowLayout();
  private FlowLayout flowLayout15 = new FlowLayout();
  private FlowLayout flowLayout16 = new FlowLayout();
  private JLabel labelLogFile = new JLabel();
  private JLabel labelLogLevel = new JLabel();
  private JCheckBox chkLogPrint = new JCheckBox();
  private JCheckBox chkLogProtect = new JCheckBox();
  private JTextField textLogFile = new JTextField();
  private JButton btLogFile = new JButton();
  private JSlider sliderLogLevel = new JSlider();
  /**
   * The two flags work as a handshake between the slider and the combo box. Each handler sets its
   * flag before changing the other control, and the other control's handler clears it instead of
   * echoing the change back.
   */
  boolean bSliderLogLevel = false;
  private FlowLayout flowLayout17 = new FlowLayout();
  private JComboBox cbLogLevel = new JComboBox();
  boolean bComboBoxLogLevel =false;
  private FlowLayout flowLayout18 = new FlowLayout();
  private JPanel panelRolling = new JPanel();
  private FlowLayout flowLayout19 = new FlowLayout();
  private JCheckBox chkRolling = new JCheckBox();
  private JPanel panelRollingDetails = new JPanel();
  private Border border1;
  private TitledBorder titledBorder1;
  private VerticalFlowLayout verticalFlowLayout5 = new VerticalFlowLayout();
  private JPanel panelBackupIndex = new JPanel();
  private JPanel panelFileSize = new JPanel();
  private FlowLayout flowLayout20 = new FlowLayout();
  private FlowLayout flowLayout21 = new FlowLayout();
  private JLabel labelMaxSize = new JLabel();
  private JLabel labelBackupIndex = new JLabel();
  private JTextField textFileSize = new JTextField();
  private WholeNumberField textBackupIndex = new WholeNumberField();
  private JPanel panelAppenders = new JPanel();
  private Border border2;
  private TitledBorder titledBorder2;
  private VerticalFlowLayout verticalFlowLayout6 = new VerticalFlowLayout();
  private JPanel panelAppenderPath = new JPanel();
  private FlowLayout flowLayout22 = new FlowLayout();
  private JPanel panelAppenderConf = new JPanel();
  private FlowLayout flowLayout23 = new FlowLayout();
  private JPanel panelAppenderKeys = new JPanel();
  private FlowLayout flowLayout24 = new FlowLayout();
  private JLabel labelAppPath = new JLabel();
  private JLabel labelAppConf = new JLabel();
  private JTextField textAppPath = new JTextField();
  private JTextField textAppConf = new JTextField();
  private JButton btAppDelAll = new JButton();
  private JButton btAppDel = new JButton();
  private JButton btAppAdd = new JButton();
  private JButton btAppConf = new JButton();
  private JPanel panelControl = new JPanel();
  private FlowLayout flowLayout25 = new FlowLayout();
  private JButton btDelAllBridge = new JButton();
  private JButton btDelBridge = new JButton();
  private JButton btAddBridge = new JButton();
  private JPanel panelBridgeData = new JPanel();
  private VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  private JPanel panelListRemote = new JPanel();
  private JPanel panelFirewall = new JPanel();
  private JPanel panelRemote = new JPanel();
  private JPanel panelListener = new JPanel();
  private VerticalFlowLayout verticalFlowLayout7 = new VerticalFlowLayout();
  private VerticalFlowLayout verticalFlowLayout8 = new VerticalFlowLayout();
  private JPanel panelListEnc = new JPanel();
  private JPanel panelListAuth = new JPanel();
  private JPanel panelListID = new JPanel();
  private JPanel panelListPort = new JPanel();
  private JPanel panelListHost = new JPanel();
  private FlowLayout flowLayout28 = new FlowLayout();
  private FlowLayout flowLayout29 = new FlowLayout();
  private FlowLayout flowLayout30 = new FlowLayout();
  private FlowLayout flowLayout31 = new FlowLayout();
  private FlowLayout flowLayout32 = new FlowLayout();
  private JTextField textListHost = new JTextField();
  private JLabel labelListHost = new JLabel();
  private Border border3;
  private TitledBorder titledBorder3;
  private Border border4;
  private TitledBorder titledBorder4;
  private WholeNumberField textListPort = new WholeNumberField();
  private JLabel labelListPort = new JLabel();
  private JTextField textListID = new JTextField();
  private JLabel labelListID = new JLabel();
  private JCheckBox chkListAuth = new JCheckBox();
  private JCheckBox chkListEnc = new JCheckBox();
  private JLabel labelRemotePort = new JLabel();
  private JCheckBox chkRemoteEnc = new JCheckBox();
  private JTextField textRemoteID = new JTextField();
  private JCheckBox chkRemoteAuth = new JCheckBox();
  private JPanel panelRemoteEnc = new JPanel();
  private JPanel panelRemoteID = new JPanel();
  private JLabel labelRemoteID = new JLabel();
  private JLabel labelRemoteHost = new JLabel();
  private WholeNumberField textRemotePort = new WholeNumberField();
  private JTextField textRemoteHost = new JTextField();
  private FlowLayout flowLayout33 = new FlowLayout();
  private FlowLayout flowLayout34 = new FlowLayout();
  private FlowLayout flowLayout35 = new FlowLayout();
  private JPanel panelRemotePort = new JPanel();
  private JPanel panelRemoteAuth = new JPanel();
  private JPanel panelRemoteHost = new JPanel();
  private FlowLayout flowLayout210 = new FlowLayout();
  private FlowLayout flowLayout211 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private Border border5;
  private TitledBorder titledBorder5;
  private BorderLayout borderLayout3 = new BorderLayout();
  private JPanel panelFirewallButton = new JPanel();
  private FlowLayout flowLayout26 = new FlowLayout();
  private JButton btFireDelAll = new JButton();
  private JButton btFireDel = new JButton();
  private JButton btFireAdd = new JButton();
  private JPanel panelRules = new JPanel();
  private VerticalFlowLayout verticalFlowLayout9 = new VerticalFlowLayout();
  private JPanel panelFireTable = new JPanel();
  private BorderLayout borderLayout4 = new BorderLayout();
  private JScrollPane scrollPane = new JScrollPane();
  private JTable tableFirewall = new JTable();
  private JComboBox cbFireAction = new JComboBox();
  /**
   * Rules of the bridge being shown, read live by FirewallTable. reflectBridge2UI and moveXml2UI
   * take the bridge's own Firewall object, so rule edits land in that bridge without copying.
   * clearBridgeUI and disableAllBridgeUI set it to null, which empties the rules table.
   */
  Firewall firewall = new Firewall();
  /**
   * Insert position for btFireAdd and the fallback row for btFireDel. FirewallTable overwrites it
   * with every row it reads or writes, and its getRowCount sets it back to -1 when there are no
   * rules. For example, an empty list gives -1, so the first added rule goes to index 0.
   */
  int nRuleIndex = -1;
  /**
   * The action column, found by header name in afterInit. It is narrowed and given the ActionType
   * combo box as its editor.
   */
  javax.swing.table.TableColumn actionColumn = null;
  /**
   * Bridge list shown by BridgeTable. moveXml2UI assigns the loaded object's Bridges. It is set to
   * null when the last bridge is deleted or the form is reset, and btAddBridge creates a new list
   * on demand.
   */
  Bridges bridges = new Bridges();
  /**
   * Model index of the bridge shown in the listener and remote fields; -1 when none is shown.
   * saveUI2Bridge reads it to copy the stored name, and BridgeTable.getRowCount resets it to -1
   * when the list is empty or null.
   */
  int nBridgeIndex = -1;
  static int nAppCounter = 0;

  /**
   * The three models are built during field initialization with a reference to this frame. They
   * read the frame's fields only when a table asks them, which happens after the constructor has
   * run, so the half-built frame is never read.
   */
  AbstractTableModel dataFirewallModel = new FirewallTable(this);
  
  AbstractTableModel dataAppenderModel = new AppenderTable(this);
  
  AbstractTableModel dataBridgeModel = new BridgeTable(this);
  JButton btAppPath = new JButton();
  JPanel panelAppenderGrid = new JPanel();
  JScrollPane scrollPaneAppGrid = new JScrollPane();
  JTable tableAppGrid = new JTable();
  JPanel panelAG = new JPanel();
  VerticalFlowLayout verticalFlowLayout10 = new VerticalFlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  JPanel panelBridgeList = new JPanel();
  JPanel panelBridgeGrid = new JPanel();
  VerticalFlowLayout verticalFlowLayout11 = new VerticalFlowLayout();
  JScrollPane scrollPaneBridge = new JScrollPane();
  JTable tableBridgeList = new JTable();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel panelBG = new JPanel();
  VerticalFlowLayout verticalFlowLayout12 = new VerticalFlowLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  FlowLayout flowLayout110 = new FlowLayout();
  JPanel panelIORProviderPort = new JPanel();
  WholeNumberField textIORProviderPort = new WholeNumberField();
  JLabel labelIORProviderPort = new JLabel();
	/**The program's start: the frame opens the file named by the first argument, if any*/
	public static void main(String[] args)
	{
		new GateFrame(args).setVisible(true);
	}
	/**Construct the frame*/
	public GateFrame(String[] args)
	{
		// Window events reach processWindowEvent, which sends a close request to
		// menuExit_actionPerformed.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Closing is left to menuExit_actionPerformed, whose cancel keeps the window open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		try
		{
			// Order matters here. Client properties are set before the components are built,
			// jbInit builds and wires the controls, and afterInit fills the combo boxes and
			// installs the table models on the built tables.
			lookInit();
			jbInit();
			
			afterInit();
			//Center the window
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers using the size set in jbInit, clipped to the screen. For example, a
			// 1280x1024 screen and a 624x548 frame give a location of (328, 238). The later pack
			// changes the size but keeps this location.
			Dimension frameSize = getSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
			pack();
			// Both paths begin with saveIfModified. At startup no file name is set yet, so no
			// question is asked. Opening errors are shown in a dialog inside openFile, and a fresh
			// document is named "untitled.xml".
			if( args.length > 0 )
				openFile(args[0]);
			else
				menuNew_actionPerformed(null);
		}
		catch(Exception e)
		{
			// Any failure while building or filling the form is only printed; main still shows the
			// frame.
			e.printStackTrace();
		}
	}
	/**
	 * These client properties are read by the JGoodies Plastic look and feel. Any other look and
	 * feel ignores them.
	 */
	private void lookInit() {
		menuMain.putClientProperty("jgoodies.headerStyle", HeaderStyle.BOTH );
		mainToolbar.putClientProperty( "jgoodies.headerStyle", HeaderStyle.BOTH );

	    // This second headerStyle value on menuMain replaces the BOTH value set two calls earlier.
	    menuMain.putClientProperty("jgoodies.headerStyle", HeaderStyle.SINGLE );
	    menuMain.putClientProperty("Plastic.borderStyle", BorderStyle.SEPARATOR );
		menuMain.putClientProperty("Plastic.is3D", Boolean.TRUE );
		menuMain.putClientProperty("Plastic.highContrastFocus", Boolean.TRUE);
	    
	    mainToolbar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);		
	}
	private void afterInit() 
	{
		// Single selection matches the selection listeners below, which read only the lowest
		// selected row.
		tableFirewall.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		tableAppGrid.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Save stays disabled until setFileName receives a non-empty name.
		btSave.setEnabled(false);
		menuSave.setEnabled(false);
		// The items are the TypeType and KindType values themselves. This lets moveXml2UI select
		// the loaded value with setSelectedItem, and lets moveUI2Xml cast getSelectedItem back to
		// the type.
		cbType.addItem(TypeType.CLIENT);
		cbType.addItem(TypeType.SERVER);
		cbType.setSelectedIndex(0);
		cbLibType.addItem(KindType.GSS);
		cbLibType.addItem(KindType.CIPHER);
		cbLibType.addItem(KindType.SSL);	
		cbLibType.addItem(KindType.WIN);	
		cbLibType.setSelectedIndex(0);
		
		// Display strings, read only by index. Index 0 maps to DisconnectTypeType.SINGLE and any
		// other index to BOTH, as coded in moveUI2Xml.
		cbDiscon.addItem( "1-сторонний" );	
		cbDiscon.addItem( "2-сторонний" );	

		// The order must follow the level codes. moveXml2UI selects index getLevel().getType(),
		// moveUI2Xml switches on the selected index, and the slider value is the same index; for
		// example, index 3 is HIGH.
		cbLogLevel.addItem(LevelType.ALWAYS);	
		cbLogLevel.addItem(LevelType.ERROR);	
		cbLogLevel.addItem(LevelType.HIGHEST);	
		cbLogLevel.addItem(LevelType.HIGH);
		cbLogLevel.addItem(LevelType.RECENT);
		cbLogLevel.addItem(LevelType.COMMIT);
		cbLogLevel.addItem(LevelType.VERBOSE);
		cbLogLevel.addItem(LevelType.DEBUG);
		// VERBOSE's index is its code. resetAllUI selects the same index as the default.
		cbLogLevel.setSelectedItem(LevelType.VERBOSE);
		// The slider takes the index of VERBOSE, selected just above, so the two controls start in
		// step.
		sliderLogLevel.setValue(LevelType.VERBOSE_TYPE);

		// These defaults match those set again in resetAllUI for a new document.
		chkLogPrint.setSelected(true);
		chkLogProtect.setSelected(true);
		chkRolling.setSelected(false);
		textFileSize.setEnabled(false);
		textBackupIndex.setEnabled(false);

		// The module editing controls stay disabled until a module exists; setAppenderEnable turns
		// them on.
		btAppDel.setEnabled(false);
		btAppDelAll.setEnabled(false);
		textAppPath.setEnabled(false);
		textAppConf.setEnabled(false);
		btAppConf.setEnabled(false);
		btAppPath.setEnabled(false);
		
		// Items are ActionType values, so FirewallTable.setValueAt can cast the edited cell value
		// to ActionType.
		cbFireAction.addItem(ActionType.ACCEPT);
		cbFireAction.addItem(ActionType.REJECT);
		
		// Every model change reaches the frame's handler for that table through these listeners.
		dataFirewallModel.addTableModelListener(  
				new TableModelListener()
					{
						public void tableChanged(TableModelEvent e) 
						{
							firewallTableChanged(e);
						}
					}  
		);  
		
		// TableSorter wraps the model and sorts the view when a header is clicked. A view row can
		// therefore differ from the list index, and the selection listeners convert it with
		// modelIndex.
		TableSorter sorterFirewall = new TableSorter( dataFirewallModel );   
        tableFirewall.setModel( sorterFirewall );   
        sorterFirewall.addMouseListenerToHeaderInTable(tableFirewall);  
        // The lookup uses the header text, which must equal FirewallTable.getColumnName(0);
        // otherwise getColumn throws IllegalArgumentException.
        actionColumn = tableFirewall.getColumn("Действие");
        actionColumn.setMaxWidth( 60 );
        actionColumn.setCellEditor( new DefaultCellEditor(cbFireAction));
        
        dataAppenderModel.addTableModelListener(  
				new TableModelListener()
					{
						public void tableChanged(TableModelEvent e) 
						{
							appenderTableChanged(e);
						}
					}  
		);  
		
		TableSorter sorterApp = new TableSorter( dataAppenderModel );   
        tableAppGrid.setModel( sorterApp );   
        sorterApp.addMouseListenerToHeaderInTable(tableAppGrid);  

        dataBridgeModel.addTableModelListener(  
				new TableModelListener()
					{
						public void tableChanged(TableModelEvent e) 
						{
							bridgeTableChanged(e);
						}
					}  
		);  
		
		TableSorter sorterBridges = new TableSorter( dataBridgeModel );   
        tableBridgeList.setModel( sorterBridges );   
        sorterBridges.addMouseListenerToHeaderInTable(tableBridgeList);  

		// Bridge detail controls start disabled with no rules shown. This call also sets firewall
		// to null and refreshes the rules table.
		disableAllBridgeUI();
        
        fieldGateTitle.setText("noname");
		fieldLibPath.setText(null);
		textLogFile.setText("gateway.log");
		
		// Switching modules first writes the text fields into the module shown so far, then loads
		// the newly selected one. Re-selecting the same module returns early so the fields are not
		// reloaded.
		ListSelectionModel rowSM = tableAppGrid.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener ()
    	{
         	public void valueChanged(ListSelectionEvent e) {
				// Events during a mouse drag are ignored; only the final selection counts. An
				// empty selection, such as after clearing the table, changes nothing.
				if( e.getValueIsAdjusting() ) return;
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if( !lsm.isSelectionEmpty() )
				{
					// The table may be sorted: its row is turned into the list's index.
					int selectedRow = sorterApp.modelIndex(lsm.getMinSelectionIndex());
					if( appListIndex == selectedRow ) return;
					// appListIndex still refers to the module shown before this selection change.
					Appender app = appList.getAppender(appListIndex);
					app.setPath( textAppPath.getText() );
					app.setConfig( textAppConf.getText() );
					appListIndex = selectedRow;
					app = appList.getAppender(appListIndex);
					textAppPath.setText( app.getPath() );
					textAppConf.setText( app.getConfig() );
				}
         	}
     	});
     	
     	// Same pattern for bridges. The shown bridge is rebuilt from the fields and stored back,
     	// then the selected one is displayed and the buttons are updated.
     	ListSelectionModel rowSMBridge = tableBridgeList.getSelectionModel();
		rowSMBridge.addListSelectionListener(new ListSelectionListener ()
    	{
         	public void valueChanged(ListSelectionEvent e) {
				if( e.getValueIsAdjusting() ) return;
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if( !lsm.isSelectionEmpty() )
				{
					int selectedRow = sorterBridges.modelIndex(lsm.getMinSelectionIndex());
					if( nBridgeIndex == selectedRow ) return;
					// saveUI2Bridge returns a new Bridge, and setBridge puts it in place of the
					// old one at the same index.
					Bridge bridge = saveUI2Bridge();
					bridges.setBridge( nBridgeIndex, bridge ); 
					nBridgeIndex = selectedRow;
					reflectBridge2UI();
					turnBridgeButtons();
				}
         	}
     	});
     	
	} //afterInit
	/**
	 * Receives each change of the rules model through the listener installed in afterInit; it
	 * takes no action, since the tables re-read the models themselves.
	 */
	public void firewallTableChanged(TableModelEvent e) 
	{
	}
	public void appenderTableChanged(TableModelEvent e) 
	{
	}
	public void bridgeTableChanged(TableModelEvent e) 
	{
	}
	//Component initialization
	private void jbInit() throws Exception
	{
		// Icons load from the root of the class path. A failure here propagates to the
		// constructor, which prints it.
		imageOpen = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/open.gif"));
		imageSave = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/save_edit.gif"));
		imageHelp = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/help.gif"));
		imageTitle = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/configure.gif"));

    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    // The rolling-details panel gets an empty border with a blank title, so it shows no frame and
    // its fields sit inside the panel's insets.
    titledBorder1 = new TitledBorder(BorderFactory.createEmptyBorder(),"");
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder2 = new TitledBorder(border2,"Подключаемые модули протоколирования");
    border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder3 = new TitledBorder(border3,"Параметры слушателя");
    border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder4 = new TitledBorder(border4,"Параметры удаленного сервера");
    border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Правила брандмауэра");
    setIconImage(imageTitle.getImage());
    setResizable(true);
    // Border layout for the content pane: toolbar north, tabs in the center, status bar south.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    // The constructor's centering uses this size, because pack runs only after the location has
    // been set.
    this.setSize(new Dimension(624, 548));
    this.setTitle("BARS Gateway Configurator");

    statusBar.setText(" ");
    menuFile.setMnemonic('F');
    menuFile.setText("File");
    menuExit.setMnemonic('X');
    menuExit.setText("Exit");
    // Each menu and button listener only forwards to the frame's handler, so every action can also
    // be triggered by calling the handler directly.
    menuExit.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuExit_actionPerformed(e);
        }
      });
    menuHelp.setMnemonic('H');
    menuHelp.setText("Help");
    menuAbout.setMnemonic('A');
    menuAbout.setText("About");
    menuAbout.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuAbout_actionPerformed(e);
        }
      });
    btOpen.setIcon(imageOpen);
    btOpen.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btOpen_actionPerformed(e);
        }
      });
    // Toolbar buttons are fixed at 24x24 to fit their icons.
    btOpen.setMaximumSize(new Dimension(24, 24));
    btOpen.setMinimumSize(new Dimension(24, 24));
    btOpen.setToolTipText("Open File");
    btSave.setIcon(imageSave);
    btSave.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btSave_actionPerformed(e);
    	}
    });
    btSave.setMaximumSize(new Dimension(24, 24));
    btSave.setMinimumSize(new Dimension(24, 24));
    btSave.setToolTipText("Save File");
    btInfo.setIcon(imageHelp);
    btInfo.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          btInfo_actionPerformed(e);
        }
      });
    btInfo.setMaximumSize(new Dimension(24, 24));
    btInfo.setMinimumSize(new Dimension(24, 24));
    btInfo.setToolTipText("Help");
    menuNew.setMnemonic('N');
    menuNew.setText("New ...");
    menuNew.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		menuNew_actionPerformed(e);
    	}
    });
    menuOpen.setIcon(imageOpen);
    menuOpen.setMnemonic('O');
    menuOpen.setText("Open");
    // Accelerators are Ctrl+O for Open, Ctrl+S for Save and F1 for Configurator Help.
    menuOpen.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, false));
    menuOpen.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuOpen_actionPerformed(e);
        }
      });
    menuSave.setIcon(imageSave);
    menuSave.setMnemonic('S');
    menuSave.setText("Save");
    menuSave.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    menuSave.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		menuSave_actionPerformed(e);
    	}
    });
    menuSaveAs.setText("Save as");
    menuSaveAs.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		menuSaveAs_actionPerformed(e);
    	}
    });
    menuConfHelp.setIcon(imageHelp);
    menuConfHelp.setText("Configurator Help");
    menuConfHelp.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
    menuConfHelp.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		menuConfHelp_actionPerformed(e);
    	}
    });
    // Each row of the basic tab is a left-aligned FlowLayout panel holding a fixed-width label
    // (150 px) and its control, so the controls line up. A VerticalFlowLayout stacks the rows.
    panelBasic.setLayout(verticalFlowLayout1);
    panelTitle.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    labelGateTitle.setMaximumSize(new Dimension(150, 17));
    labelGateTitle.setMinimumSize(new Dimension(150, 17));
    labelGateTitle.setPreferredSize(new Dimension(150, 17));
    labelGateTitle.setText("Наименование шлюза");
    fieldGateTitle.setMaximumSize(new Dimension(200, 21));
    fieldGateTitle.setMinimumSize(new Dimension(200, 21));
    fieldGateTitle.setPreferredSize(new Dimension(200, 21));
    panelType.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    labelType.setMaximumSize(new Dimension(150, 17));
    labelType.setMinimumSize(new Dimension(150, 17));
    labelType.setPreferredSize(new Dimension(150, 17));
    labelType.setText("Тип шлюза");
    panelTitle.setMaximumSize(new Dimension(32767, 27));
    panelTitle.setMinimumSize(new Dimension(315, 27));
    panelTitle.setPreferredSize(new Dimension(535, 27));
    panelType.setMaximumSize(new Dimension(32767, 27));
    panelType.setMinimumSize(new Dimension(51, 27));
    panelType.setPreferredSize(new Dimension(535, 27));
    cbType.setMaximumSize(new Dimension(100, 21));
    cbType.setMinimumSize(new Dimension(100, 21));
    cbType.setPreferredSize(new Dimension(100, 21));
    panelLibType.setLayout(flowLayout3);
    labelLibType.setMaximumSize(new Dimension(150, 17));
    labelLibType.setMinimumSize(new Dimension(150, 17));
    labelLibType.setPreferredSize(new Dimension(150, 17));
    labelLibType.setText("Тип крипт. библиотеки");
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cbLibType.setMaximumSize(new Dimension(100, 21));
    cbLibType.setMinimumSize(new Dimension(100, 21));
    cbLibType.setPreferredSize(new Dimension(100, 21));
    labelLibPath.setMaximumSize(new Dimension(150, 17));
    labelLibPath.setMinimumSize(new Dimension(150, 17));
    labelLibPath.setPreferredSize(new Dimension(150, 17));
    labelLibPath.setText("Путь к крипт. библиотеке");
    panelLibPath.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    fieldLibPath.setPreferredSize(new Dimension(200, 21));
    fieldLibPath.setMinimumSize(new Dimension(200, 21));
    fieldLibPath.setMaximumSize(new Dimension(200, 21));
    panelNetWait.setLayout(flowLayout5);
    panelSecWait.setLayout(flowLayout6);
    panelDiscon.setLayout(flowLayout7);
    panelKeepAlive.setLayout(flowLayout8);
    labelNetWait.setMaximumSize(new Dimension(150, 17));
    labelNetWait.setMinimumSize(new Dimension(150, 17));
    labelNetWait.setPreferredSize(new Dimension(150, 17));
    labelNetWait.setText("Время ожидания данных");
    flowLayout5.setAlignment(FlowLayout.LEFT);
    labelSecWait.setMaximumSize(new Dimension(150, 17));
    labelSecWait.setMinimumSize(new Dimension(150, 17));
    labelSecWait.setPreferredSize(new Dimension(150, 17));
    labelSecWait.setText("Задержка при аутентиф.");
    flowLayout6.setAlignment(FlowLayout.LEFT);
    labelDiscon.setMaximumSize(new Dimension(150, 17));
    labelDiscon.setMinimumSize(new Dimension(150, 17));
    labelDiscon.setPreferredSize(new Dimension(150, 17));
    labelDiscon.setText("Разрыв соединения");
    flowLayout7.setAlignment(FlowLayout.LEFT);
    chkKeepAlive.setMaximumSize(new Dimension(400, 21));
    chkKeepAlive.setMinimumSize(new Dimension(400, 21));
    chkKeepAlive.setPreferredSize(new Dimension(400, 21));
    chkKeepAlive.setMnemonic('0');
    chkKeepAlive.setText("Рассылка сигналов для определения рабочих соединений");
    flowLayout8.setAlignment(FlowLayout.LEFT);
    textNetWait.setMaximumSize(new Dimension(63, 21));
    textNetWait.setMinimumSize(new Dimension(63, 21));
    textNetWait.setPreferredSize(new Dimension(63, 21));
    // An empty timeout field means no timeout: moveUI2Xml then deletes the value from the
    // configuration.
    textNetWait.setText("");
    labelNetSec.setText("секунд");
    labelNetSec2.setText("секунд");
    textSecWait.setMinimumSize(new Dimension(63, 21));
    textSecWait.setPreferredSize(new Dimension(63, 21));
    textSecWait.setMaximumSize(new Dimension(63, 21));
    btGetPath.setMaximumSize(new Dimension(22, 21));
    btGetPath.setMinimumSize(new Dimension(22, 21));
    btGetPath.setPreferredSize(new Dimension(22, 21));
    btGetPath.setText("...");
    btGetPath.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btGetPath_actionPerformed(e);
    	}
    });
    // The CORBA and logging tabs stack their rows vertically. The bridge tab uses a BorderLayout,
    // with the list in the north and the details in the center.
    panelCORBA.setLayout(verticalFlowLayout2);
    panelLogger.setLayout(verticalFlowLayout3);
    panelBridge.setLayout(borderLayout2);
    panelServerLog.setLayout(flowLayout9);
    panelDumpIOR.setLayout(flowLayout10);
    panelPort.setLayout(flowLayout11);
    panelDir.setLayout(flowLayout12);
    chkServerLog.setText("Протоколирование работы CORBA сервера");
    flowLayout9.setAlignment(FlowLayout.LEFT);
    chkDumpIOR.setText("Дамп IOR-ссылки на CORBA сервер");
    flowLayout10.setAlignment(FlowLayout.LEFT);
    panelServerLog.setMaximumSize(new Dimension(535, 27));
    panelServerLog.setMinimumSize(new Dimension(535, 27));
    panelServerLog.setPreferredSize(new Dimension(272, 27));
    panelDumpIOR.setMaximumSize(new Dimension(535, 27));
    panelDumpIOR.setMinimumSize(new Dimension(535, 27));
    panelDumpIOR.setPreferredSize(new Dimension(535, 27));
    labelPort.setMaximumSize(new Dimension(200, 17));
    labelPort.setMinimumSize(new Dimension(200, 17));
    labelPort.setPreferredSize(new Dimension(200, 17));
    labelPort.setText("Порт CORBA сервера");
    flowLayout11.setAlignment(FlowLayout.LEFT);
    flowLayout12.setAlignment(FlowLayout.LEFT);
    labelDir.setMaximumSize(new Dimension(200, 17));
    labelDir.setMinimumSize(new Dimension(200, 17));
    labelDir.setPreferredSize(new Dimension(200, 17));
    labelDir.setText("Директория CORBA сервера");
    panelDir.setMaximumSize(new Dimension(535, 27));
    panelDir.setMinimumSize(new Dimension(535, 27));
    panelDir.setPreferredSize(new Dimension(535, 27));
    panelPort.setMaximumSize(new Dimension(535, 27));
    panelPort.setMinimumSize(new Dimension(535, 27));
    panelPort.setPreferredSize(new Dimension(535, 27));
    textDir.setMaximumSize(new Dimension(150, 21));
    textDir.setMinimumSize(new Dimension(150, 21));
    textDir.setPreferredSize(new Dimension(150, 21));
    textPort.setMaximumSize(new Dimension(50, 21));
    textPort.setMinimumSize(new Dimension(50, 21));
    textPort.setPreferredSize(new Dimension(50, 21));
    btDir.setMaximumSize(new Dimension(21, 21));
    btDir.setMinimumSize(new Dimension(21, 21));
    btDir.setPreferredSize(new Dimension(21, 21));
    btDir.setText("...");
    btDir.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btDir_actionPerformed(e);
    	}
    });
    cbDiscon.setMaximumSize(new Dimension(100, 21));
    cbDiscon.setMinimumSize(new Dimension(100, 21));
    cbDiscon.setPreferredSize(new Dimension(100, 21));
    // Logging tab rows. The label width here is 200 px.
    panelLogFile.setLayout(flowLayout13);
    panelLogLevel.setLayout(flowLayout14);
    panelLogPrint.setLayout(flowLayout15);
    panelLogProtect.setLayout(flowLayout16);
    labelLogFile.setMaximumSize(new Dimension(200, 17));
    labelLogFile.setMinimumSize(new Dimension(200, 17));
    labelLogFile.setPreferredSize(new Dimension(200, 17));
    labelLogFile.setText("Путь к файлу протокола");
    flowLayout13.setAlignment(FlowLayout.LEFT);
    flowLayout14.setAlignment(FlowLayout.LEFT);
    labelLogLevel.setMaximumSize(new Dimension(200, 17));
    labelLogLevel.setMinimumSize(new Dimension(200, 17));
    labelLogLevel.setPreferredSize(new Dimension(200, 17));
    labelLogLevel.setText("Уровень детализации протокола");
    flowLayout15.setAlignment(FlowLayout.LEFT);
    flowLayout16.setAlignment(FlowLayout.LEFT);
    chkLogPrint.setMaximumSize(new Dimension(300, 21));
    chkLogPrint.setMinimumSize(new Dimension(300, 21));
    chkLogPrint.setPreferredSize(new Dimension(300, 21));
    chkLogPrint.setText("Вывод протокола в окна интерфейса");
    chkLogProtect.setMaximumSize(new Dimension(300, 21));
    chkLogProtect.setMinimumSize(new Dimension(300, 21));
    chkLogProtect.setPreferredSize(new Dimension(300, 21));
    chkLogProtect.setText("Защита протокола контрольной суммой");
    panelLogFile.setMaximumSize(new Dimension(535, 27));
    panelLogFile.setMinimumSize(new Dimension(535, 27));
    panelLogLevel.setMaximumSize(new Dimension(800, 27));
    panelLogLevel.setMinimumSize(new Dimension(535, 27));
    panelLogLevel.setPreferredSize(new Dimension(520, 27));
    panelLogPrint.setMaximumSize(new Dimension(535, 27));
    panelLogPrint.setMinimumSize(new Dimension(535, 27));
    panelLogPrint.setPreferredSize(new Dimension(535, 27));
    panelLogProtect.setMaximumSize(new Dimension(535, 27));
    panelLogProtect.setMinimumSize(new Dimension(535, 27));
    panelLogProtect.setPreferredSize(new Dimension(535, 27));
    textLogFile.setMaximumSize(new Dimension(200, 21));
    textLogFile.setMinimumSize(new Dimension(200, 21));
    textLogFile.setPreferredSize(new Dimension(200, 21));
    textLogFile.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		textLogFile_actionPerformed(e);
    	}
    });
    btLogFile.setMaximumSize(new Dimension(21, 21));
    btLogFile.setMinimumSize(new Dimension(21, 21));
    btLogFile.setPreferredSize(new Dimension(21, 21));
    btLogFile.setText("...");
    btLogFile.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btLogFile_actionPerformed(e);
    	}
    });
    // The slider maximum, DEBUG's code, matches the eight log levels in cbLogLevel (indices 0..7).
    sliderLogLevel.setMajorTickSpacing(7);
    sliderLogLevel.setMaximum(LevelType.DEBUG_TYPE);
    sliderLogLevel.setMaximumSize(new Dimension(200, 21));
    sliderLogLevel.setMinimumSize(new Dimension(200, 21));
    sliderLogLevel.setPreferredSize(new Dimension(200, 21));
    sliderLogLevel.addChangeListener(new ChangeListener()
    {
    	public void stateChanged(ChangeEvent e) 
    	{
    		sliderLogLevel_stateChanged(e);
    	}
    });
    sliderLogLevel.setLayout(flowLayout17);
    cbLogLevel.setMaximumSize(new Dimension(100, 21));
    cbLogLevel.setMinimumSize(new Dimension(100, 21));
    cbLogLevel.setPreferredSize(new Dimension(100, 21));
    // The action event fires for programmatic selections too, for example from moveXml2UI and
    // resetAllUI, so the slider follows every change of the combo box.
    cbLogLevel.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		cbLogLevel_actionPerformed(e);
    	}
    });
    // The property listener forwards to a handler that takes no action.
    cbLogLevel.addPropertyChangeListener(new java.beans.PropertyChangeListener()
    {
    	public void propertyChange(PropertyChangeEvent e) 
    	{
    		cbLogLevel_propertyChange(e);
    	}
    });
    flowLayout18.setAlignment(FlowLayout.LEFT);
    panelRolling.setLayout(flowLayout19);
    flowLayout19.setAlignment(FlowLayout.LEFT);
    chkRolling.setMaximumSize(new Dimension(220, 21));
    chkRolling.setMinimumSize(new Dimension(220, 21));
    chkRolling.setPreferredSize(new Dimension(220, 21));
    chkRolling.setSelected(false);
    chkRolling.setText("Протокол ограниченного размера");
    // ActionEvent fires on user clicks but not on setSelected, so moveXml2UI and resetAllUI enable
    // and disable the rolling fields themselves.
    chkRolling.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		chkRolling_actionPerformed(e);
    	}
    });
    chkRolling.addChangeListener(new javax.swing.event.ChangeListener()
    {
    	public void stateChanged(ChangeEvent e) 
    	{
    		chkRolling_stateChanged(e);
    	}
    });
    // The 25 px horizontal gap indents the size and backup-count rows under the rolling checkbox.
    panelRollingDetails.setLayout(verticalFlowLayout5);
    panelRollingDetails.setBorder(titledBorder1);
    panelRollingDetails.setPreferredSize(new Dimension(611, 62));
    panelRolling.setMaximumSize(new Dimension(611, 27));
    panelRolling.setMinimumSize(new Dimension(611, 27));
    panelRolling.setPreferredSize(new Dimension(300, 27));
    panelFileSize.setLayout(flowLayout20);
    panelBackupIndex.setLayout(flowLayout21);
    labelMaxSize.setMaximumSize(new Dimension(240, 17));
    labelMaxSize.setMinimumSize(new Dimension(240, 17));
    labelMaxSize.setPreferredSize(new Dimension(240, 17));
    labelMaxSize.setText("Максимальный размер файла протокола");
    flowLayout20.setAlignment(FlowLayout.LEFT);
    flowLayout20.setVgap(0);
    flowLayout21.setAlignment(FlowLayout.LEFT);
    flowLayout21.setVgap(0);
    labelBackupIndex.setMaximumSize(new Dimension(240, 17));
    labelBackupIndex.setMinimumSize(new Dimension(240, 17));
    labelBackupIndex.setPreferredSize(new Dimension(240, 17));
    labelBackupIndex.setText("Количество архивных файлов протокола");
    textFileSize.setMaximumSize(new Dimension(50, 21));
    textFileSize.setMinimumSize(new Dimension(50, 21));
    textFileSize.setPreferredSize(new Dimension(50, 21));
    textBackupIndex.setMaximumSize(new Dimension(50, 21));
    textBackupIndex.setMinimumSize(new Dimension(50, 21));
    textBackupIndex.setPreferredSize(new Dimension(50, 21));
    panelFileSize.setMaximumSize(new Dimension(500, 27));
    panelFileSize.setMinimumSize(new Dimension(500, 27));
    panelFileSize.setPreferredSize(new Dimension(500, 27));
    panelBackupIndex.setMaximumSize(new Dimension(500, 27));
    panelBackupIndex.setMinimumSize(new Dimension(500, 27));
    panelBackupIndex.setPreferredSize(new Dimension(500, 27));
    verticalFlowLayout5.setHgap(25);
    verticalFlowLayout5.setVgap(0);
    panelAppenders.setLayout(verticalFlowLayout6);
    panelAppenders.setBorder(titledBorder2);
    panelAppenders.setPreferredSize(new Dimension(630, 190));
    panelAppenderPath.setLayout(flowLayout22);
    panelAppenderConf.setLayout(flowLayout23);
    panelAppenderKeys.setLayout(flowLayout24);
    labelAppPath.setMaximumSize(new Dimension(200, 17));
    labelAppPath.setMinimumSize(new Dimension(200, 17));
    labelAppPath.setPreferredSize(new Dimension(200, 17));
    labelAppPath.setText("Путь к модулю");
    flowLayout22.setAlignment(FlowLayout.LEFT);
    flowLayout22.setVgap(0);
    flowLayout23.setAlignment(FlowLayout.LEFT);
    flowLayout24.setAlignment(FlowLayout.LEFT);
    labelAppConf.setMaximumSize(new Dimension(200, 17));
    labelAppConf.setMinimumSize(new Dimension(200, 17));
    labelAppConf.setPreferredSize(new Dimension(200, 17));
    labelAppConf.setText("Путь к файлу настроек");
    textAppPath.setMaximumSize(new Dimension(200, 21));
    textAppPath.setMinimumSize(new Dimension(200, 21));
    textAppPath.setPreferredSize(new Dimension(200, 21));
    // Input-method text, such as composed characters, is also written straight into the shown
    // module.
    textAppPath.addInputMethodListener(new java.awt.event.InputMethodListener()
    {
    	public void inputMethodTextChanged(InputMethodEvent e) 
    	{
    		textAppPath_inputMethodTextChanged(e);
    	}
    	public void caretPositionChanged(InputMethodEvent e) 
    	{}
    });
    // Swing calls key listeners before the typed character is inserted, so keyTyped stores the old
    // text and keyReleased stores the text with the new character. Both call updateAppender, which
    // writes both fields into the module at appListIndex.
    textAppPath.addKeyListener(new java.awt.event.KeyListener()
    {
    	public void keyTyped(KeyEvent e)
    	{
			updateAppender();
    	}
    	public void keyPressed(KeyEvent e)
    	{
    		
    	}
    	public void keyReleased(KeyEvent e)
    	{
			updateAppender();
    	}
    });
    textAppConf.setMaximumSize(new Dimension(200, 21));
    textAppConf.setMinimumSize(new Dimension(200, 21));
    textAppConf.setPreferredSize(new Dimension(200, 21));
    textAppConf.addInputMethodListener(new java.awt.event.InputMethodListener()
    {
    	public void inputMethodTextChanged(InputMethodEvent e) 
    	{
    		textAppConf_inputMethodTextChanged(e);
    	}
    	public void caretPositionChanged(InputMethodEvent e) 
    	{}
    });
    textAppConf.addKeyListener(new java.awt.event.KeyListener()
    {
    	public void keyTyped(KeyEvent e)
    	{
			updateAppender();
    	}
    	public void keyPressed(KeyEvent e)
    	{
    		
    	}
    	public void keyReleased(KeyEvent e)
    	{
			updateAppender();
    	}
    });
    // Add, delete and delete-all buttons for logging modules; their enabled state is refreshed by
    // AppenderTable.getRowCount.
    btAppDelAll.setMaximumSize(new Dimension(43, 25));
    btAppDelAll.setMinimumSize(new Dimension(43, 25));
    btAppDelAll.setPreferredSize(new Dimension(43, 25));
    btAppDelAll.setToolTipText("Удалить все");
    btAppDelAll.setText("--");
    btAppDelAll.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAppDelAll_actionPerformed(e);
    	}
    });
    btAppDel.setToolTipText("Удалить");
    btAppDel.setText("-");
    btAppDel.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAppDel_actionPerformed(e);
    	}
    });
    btAppAdd.setMaximumSize(new Dimension(41, 25));
    btAppAdd.setToolTipText("Добавить");
    btAppAdd.setText("+");
    btAppAdd.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAppAdd_actionPerformed(e);
    	}
    });
    btAppConf.setMaximumSize(new Dimension(21, 21));
    btAppConf.setMinimumSize(new Dimension(21, 21));
    btAppConf.setPreferredSize(new Dimension(21, 21));
    btAppConf.setText("...");
    btAppConf.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAppConf_actionPerformed(e);
    	}
    });
    panelControl.setLayout(flowLayout25);
    flowLayout25.setAlignment(FlowLayout.LEFT);
    btDelAllBridge.setToolTipText("Удалить все");
    btDelAllBridge.setText("--");
    btDelAllBridge.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btDelAllBridge_actionPerformed(e);
    	}
    });
    btDelBridge.setToolTipText("Удалить");
    btDelBridge.setText("-");
    btDelBridge.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btDelBridge_actionPerformed(e);
    	}
    });
    btAddBridge.setToolTipText("Добавить");
    btAddBridge.setText("+");
    btAddBridge.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAddBridge_actionPerformed(e);
    	}
    });
    // Bridge details are laid out as the listener and remote panels side by side, with the
    // firewall rules below them.
    panelBridgeData.setLayout(verticalFlowLayout4);
    panelFirewall.setLayout(borderLayout3);
    // A default GridLayout has one row with as many columns as components, which places the
    // listener and remote panels side by side.
    panelListRemote.setLayout(gridLayout1);
    panelListRemote.setMinimumSize(new Dimension(637, 120));
    panelListRemote.setPreferredSize(new Dimension(609, 170));
    panelListener.setLayout(verticalFlowLayout7);
    panelRemote.setLayout(verticalFlowLayout8);
    panelListHost.setLayout(flowLayout28);
    panelListPort.setLayout(flowLayout29);
    panelListID.setLayout(flowLayout30);
    panelListAuth.setLayout(flowLayout31);
    panelListEnc.setLayout(flowLayout32);
    labelListHost.setMaximumSize(new Dimension(150, 17));
    labelListHost.setMinimumSize(new Dimension(150, 17));
    labelListHost.setPreferredSize(new Dimension(150, 17));
    labelListHost.setText("Имя хоста или IP-адрес");
    textListHost.setMaximumSize(new Dimension(120, 21));
    textListHost.setMinimumSize(new Dimension(120, 21));
    textListHost.setPreferredSize(new Dimension(120, 21));
    textListHost.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		textListHost_actionPerformed(e);
    	}
    });
    panelListener.setBorder(titledBorder3);
    panelListener.setMinimumSize(new Dimension(305, 100));
    panelListener.setPreferredSize(new Dimension(305, 140));
    panelRemote.setBorder(titledBorder4);
    panelRemote.setMinimumSize(new Dimension(250, 100));
    panelRemote.setPreferredSize(new Dimension(250, 140));
    textListPort.setMaximumSize(new Dimension(50, 21));
    textListPort.setMinimumSize(new Dimension(50, 21));
    textListPort.setPreferredSize(new Dimension(50, 21));
    flowLayout29.setAlignment(FlowLayout.LEFT);
    flowLayout29.setVgap(0);
    flowLayout30.setAlignment(FlowLayout.LEFT);
    flowLayout30.setVgap(0);
    flowLayout31.setAlignment(FlowLayout.LEFT);
    flowLayout31.setVgap(0);
    flowLayout32.setAlignment(FlowLayout.LEFT);
    flowLayout32.setVgap(0);
    labelListPort.setMaximumSize(new Dimension(150, 17));
    labelListPort.setMinimumSize(new Dimension(150, 17));
    labelListPort.setPreferredSize(new Dimension(150, 17));
    labelListPort.setText("Номер порта");
    flowLayout28.setAlignment(FlowLayout.LEFT);
    flowLayout28.setVgap(0);
    textListID.setMaximumSize(new Dimension(120, 21));
    textListID.setMinimumSize(new Dimension(120, 21));
    textListID.setPreferredSize(new Dimension(120, 21));
    labelListID.setMaximumSize(new Dimension(150, 17));
    labelListID.setMinimumSize(new Dimension(150, 17));
    labelListID.setPreferredSize(new Dimension(150, 17));
    labelListID.setText("Удостоверение");
    chkListAuth.setText("Аутентификация соединения");
    chkListEnc.setText("Шифрование трафика");
    labelRemotePort.setText("Номер порта");
    labelRemotePort.setPreferredSize(new Dimension(150, 17));
    labelRemotePort.setMinimumSize(new Dimension(150, 17));
    labelRemotePort.setMaximumSize(new Dimension(150, 17));
    chkRemoteEnc.setText("Шифрование трафика");
    textRemoteID.setPreferredSize(new Dimension(120, 21));
    textRemoteID.setMinimumSize(new Dimension(120, 21));
    textRemoteID.setMaximumSize(new Dimension(120, 21));
    chkRemoteAuth.setText("Аутентификация соединения");
    panelRemoteEnc.setLayout(flowLayout33);
    panelRemoteID.setLayout(flowLayout35);
    labelRemoteID.setMaximumSize(new Dimension(150, 17));
    labelRemoteID.setMinimumSize(new Dimension(150, 17));
    labelRemoteID.setPreferredSize(new Dimension(150, 17));
    labelRemoteID.setText("Удостоверение");
    labelRemoteHost.setMaximumSize(new Dimension(150, 17));
    labelRemoteHost.setMinimumSize(new Dimension(150, 17));
    labelRemoteHost.setPreferredSize(new Dimension(150, 17));
    labelRemoteHost.setText("Имя хоста или IP-адрес");
    textRemotePort.setMaximumSize(new Dimension(50, 21));
    textRemotePort.setMinimumSize(new Dimension(50, 21));
    textRemotePort.setPreferredSize(new Dimension(50, 21));
    textRemoteHost.setMaximumSize(new Dimension(120, 21));
    textRemoteHost.setMinimumSize(new Dimension(120, 21));
    textRemoteHost.setPreferredSize(new Dimension(120, 21));
    flowLayout33.setAlignment(FlowLayout.LEFT);
    flowLayout33.setVgap(0);
    flowLayout34.setAlignment(FlowLayout.LEFT);
    flowLayout34.setVgap(0);
    flowLayout35.setAlignment(FlowLayout.LEFT);
    flowLayout35.setVgap(0);
    panelRemotePort.setLayout(flowLayout210);
    panelRemoteAuth.setLayout(flowLayout34);
    panelRemoteHost.setLayout(flowLayout211);
    flowLayout210.setAlignment(FlowLayout.LEFT);
    flowLayout210.setVgap(0);
    flowLayout211.setAlignment(FlowLayout.LEFT);
    flowLayout211.setVgap(0);
    contentPane.setMaximumSize(new Dimension(750, 510));
    contentPane.setMinimumSize(new Dimension(700, 510));
    contentPane.setOpaque(true);
    contentPane.setPreferredSize(new Dimension(750, 510));
    panelBridge.setMinimumSize(new Dimension(750, 262));
    panelBridge.setPreferredSize(new Dimension(750, 550));
    panelBridgeData.setMinimumSize(new Dimension(800, 225));
    panelBridgeData.setPreferredSize(new Dimension(800, 550));
    panelBridgeData.setToolTipText("");
    panelBridgeData.setInputVerifier(null);
    // Rule buttons go south and the rules table fills the center of the titled firewall panel.
    panelFirewall.setBorder(titledBorder5);
    panelFirewallButton.setLayout(flowLayout26);
    flowLayout26.setAlignment(FlowLayout.LEFT);
    btFireDelAll.setToolTipText("Удалить все");
    btFireDelAll.setText("--");
    btFireDelAll.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btFireDelAll_actionPerformed(e);
    	}
    });
    btFireDel.setToolTipText("Удалить");
    btFireDel.setText("-");
    btFireDel.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btFireDel_actionPerformed(e);
    	}
    });
    btFireAdd.setToolTipText("Добавить");
    btFireAdd.setText("+");
    btFireAdd.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btFireAdd_actionPerformed(e);
    	}
    });
    panelRules.setLayout(verticalFlowLayout9);
    panelFireTable.setLayout(borderLayout4);
    scrollPane.setPreferredSize(new Dimension(100, 78));
    panelFireTable.setMinimumSize(new Dimension(100, 78));
    // Rows are 19 px high so the action combo-box editor fits in a cell.
    tableFirewall.setRowHeight(19);
    btAppPath.setMaximumSize(new Dimension(21, 21));
    btAppPath.setMinimumSize(new Dimension(21, 21));
    btAppPath.setPreferredSize(new Dimension(21, 21));
    btAppPath.setMargin(new Insets(2, 14, 2, 14));
    btAppPath.setText("...");
    btAppPath.addActionListener(new java.awt.event.ActionListener()
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		btAppPath_actionPerformed(e);
    	}
    });
    panelAppenderGrid.setLayout(verticalFlowLayout10);
    panelLogger.setEnabled(true);
    panelLogger.setForeground(Color.black);
    panelLogger.setAlignmentY(0.5f);
    panelLogger.setDebugGraphicsOptions(0);
    panelLogger.setDoubleBuffered(true);
    panelLogger.setOpaque(true);
    panelLogger.setPreferredSize(new Dimension(621, 418));
    scrollPaneAppGrid.setPreferredSize(new Dimension(454, 40));
    verticalFlowLayout6.setVgap(5);
    tabbedPane.setMaximumSize(new Dimension(32767, 32767));
    panelAG.setLayout(borderLayout5);
    verticalFlowLayout10.setVgap(0);
    panelAG.setPreferredSize(new Dimension(598, 53));
    panelBridgeList.setLayout(verticalFlowLayout11);
    panelBridgeGrid.setLayout(verticalFlowLayout12);
    panelBridgeList.setPreferredSize(new Dimension(647, 106));
    panelBridgeGrid.setPreferredSize(new Dimension(609, 59));
    verticalFlowLayout4.setVgap(5);
    panelBG.setLayout(borderLayout6);
    verticalFlowLayout11.setHgap(5);
    panelBG.setPreferredSize(new Dimension(599, 53));
    verticalFlowLayout12.setHgap(3);
    flowLayout110.setAlignment(FlowLayout.LEFT);
    panelIORProviderPort.setPreferredSize(new Dimension(535, 27));
    panelIORProviderPort.setMinimumSize(new Dimension(535, 27));
    panelIORProviderPort.setMaximumSize(new Dimension(535, 27));
    panelIORProviderPort.setLayout(flowLayout110);
    textIORProviderPort.setMaximumSize(new Dimension(50, 21));
    textIORProviderPort.setMinimumSize(new Dimension(50, 21));
    textIORProviderPort.setPreferredSize(new Dimension(50, 21));
    labelIORProviderPort.setMaximumSize(new Dimension(200, 17));
    labelIORProviderPort.setMinimumSize(new Dimension(200, 17));
    labelIORProviderPort.setPreferredSize(new Dimension(200, 17));
    labelIORProviderPort.setText("Порт поставщика IOR-ссылки");
    // Assembly of the component tree begins here. The order of the add calls sets the order of the
    // rows inside each vertical panel.
    panelListener.add(panelListHost, null);
    panelListener.add(panelListPort, null);
    panelListPort.add(labelListPort, null);
    panelListPort.add(textListPort, null);
    panelListener.add(panelListID, null);
    panelListener.add(panelListAuth, null);
    mainToolbar.add(btOpen, null);
    mainToolbar.add(btSave, null);
    mainToolbar.add(btInfo, null);
    // The File menu holds New, Open, Save and Save as, and Exit, with separators between the
    // groups.
    menuFile.add(menuNew);
	menuFile.addSeparator();
    menuFile.add(menuOpen);
	menuFile.addSeparator();
    menuFile.add(menuSave);
    menuFile.add(menuSaveAs);
	menuFile.addSeparator();
    menuFile.add(menuExit);
    menuHelp.add(menuConfHelp);
	menuHelp.addSeparator();
    menuHelp.add(menuAbout);
    menuMain.add(menuFile);
    menuMain.add(menuHelp);
    setJMenuBar(menuMain);
    // The toolbar goes north, the tabs center and the status bar south, as set up for the
    // BorderLayout.
    contentPane.add(mainToolbar, BorderLayout.NORTH);
    contentPane.add(tabbedPane, BorderLayout.CENTER);
    // Tab indices follow the add order: 0 basic, 1 logging, 2 CORBA, 3 bridges.
    tabbedPane.add(panelBasic, "Основные параметры");
    tabbedPane.add(panelLogger, "Параметры протокола");
    panelLogger.add(panelLogFile, null);
    panelLogger.add(panelLogLevel, null);
    panelLogLevel.add(labelLogLevel, null);
    panelLogLevel.add(sliderLogLevel, null);
    panelLogLevel.add(cbLogLevel, null);
    panelLogger.add(panelLogProtect, null);
    panelRolling.add(chkRolling, null);
    panelLogger.add(panelLogPrint, null);
    panelLogPrint.add(chkLogPrint, null);
    panelLogger.add(panelRolling, null);
    tabbedPane.add(panelCORBA, "CORBA сервер");
    panelIORProviderPort.add(labelIORProviderPort, null);
    panelIORProviderPort.add(textIORProviderPort, null);
    panelCORBA.add(panelServerLog, null);

    tabbedPane.add(panelBridge, "Параметры мостов");
    contentPane.add(statusBar, BorderLayout.SOUTH);
    panelBasic.add(panelTitle, null);
    panelTitle.add(labelGateTitle, null);
    panelTitle.add(fieldGateTitle, null);
    panelBasic.add(panelType, null);
    panelType.add(labelType, null);
    panelType.add(cbType, null);
    panelBasic.add(panelLibType, null);
    panelLibType.add(labelLibType, null);
    panelLibType.add(cbLibType, null);
    panelBasic.add(panelLibPath, null);
    panelLibPath.add(labelLibPath, null);
    panelLibPath.add(fieldLibPath, null);
    panelLibPath.add(btGetPath, null);
    panelBasic.add(panelNetWait, null);
    panelBasic.add(panelSecWait, null);
    panelBasic.add(panelDiscon, null);
    panelBasic.add(panelKeepAlive, null);
    panelNetWait.add(labelNetWait, null);
    panelNetWait.add(textNetWait, null);
    panelNetWait.add(labelNetSec, null);
    panelSecWait.add(labelSecWait, null);
    panelDiscon.add(labelDiscon, null);
    panelDiscon.add(cbDiscon, null);
    panelKeepAlive.add(chkKeepAlive, null);
    panelSecWait.add(textSecWait, null);
    panelSecWait.add(labelNetSec2, null);
    panelCORBA.add(panelDumpIOR, null);
    
    panelCORBA.add(panelIORProviderPort, null);
    
    panelCORBA.add(panelPort, null);
    panelPort.add(labelPort, null);
    panelCORBA.add(panelDir, null);
    panelServerLog.add(chkServerLog, null);
    panelDumpIOR.add(chkDumpIOR, null);
    panelDir.add(labelDir, null);
    panelPort.add(textPort, null);
    panelDir.add(textDir, null);
    panelDir.add(btDir, null);
    panelLogFile.add(labelLogFile, null);
    panelLogFile.add(textLogFile, null);
    panelLogProtect.add(chkLogProtect, null);
    panelLogFile.add(btLogFile, null);
    panelLogger.add(panelRollingDetails, null);
    panelRollingDetails.add(panelFileSize, null);
    panelRollingDetails.add(panelBackupIndex, null);
    panelFileSize.add(labelMaxSize, null);
    panelFileSize.add(textFileSize, null);
    panelBackupIndex.add(labelBackupIndex, null);
    panelBackupIndex.add(textBackupIndex, null);
    panelLogger.add(panelAppenders, null);
    panelAppenders.add(panelAppenderGrid, null);
    panelAppenders.add(panelAppenderKeys, null);
    panelAppenders.add(panelAppenderPath, null);
    panelAppenders.add(panelAppenderConf, null);
    panelAppenderConf.add(labelAppConf, null);
    panelAppenderConf.add(textAppConf, null);
    panelAppenderConf.add(btAppConf, null);
    panelAppenderPath.add(labelAppPath, null);
    panelAppenderPath.add(textAppPath, null);
    panelAppenderPath.add(btAppPath, null);
    panelAppenderKeys.add(btAppAdd, null);
    panelAppenderKeys.add(btAppDel, null);
    panelAppenderKeys.add(btAppDelAll, null);
    panelAppenderGrid.add(panelAG, null);
    panelAG.add(scrollPaneAppGrid, BorderLayout.CENTER);
    
    // Adding a JTable to a scroll pane's viewport makes the table install its column header in
    // that scroll pane. The header must be there for sorting by header click.
    scrollPaneAppGrid.getViewport().add(tableAppGrid, null);
    panelControl.add(btAddBridge, null);
    panelControl.add(btDelBridge, null);
    panelControl.add(btDelAllBridge, null);

    panelBridgeGrid.add(panelBG, null);
    panelBG.add(scrollPaneBridge, BorderLayout.CENTER);
    scrollPaneBridge.getViewport().add(tableBridgeList, null);
    panelBridgeList.add(panelBridgeGrid, null);
    panelBridgeList.add(panelControl, null);
    panelBridge.add(panelBridgeList, BorderLayout.NORTH);
    panelBridge.add(panelBridgeData, BorderLayout.CENTER);
    panelBridgeData.add(panelListRemote, null);
    panelBridgeData.add(panelFirewall, null);
    panelFirewall.add(panelFirewallButton, BorderLayout.SOUTH);
    panelListRemote.add(panelListener, null);
    panelListRemote.add(panelRemote, null);

    panelRemoteID.add(labelRemoteID, null);
    panelRemoteID.add(textRemoteID, null);
    panelRemotePort.add(labelRemotePort, null);
    panelRemotePort.add(textRemotePort, null);
    panelRemoteAuth.add(chkRemoteAuth, null);
    panelRemoteHost.add(labelRemoteHost, null);
    panelRemoteHost.add(textRemoteHost, null);
    panelRemoteEnc.add(chkRemoteEnc, null);
    panelListener.add(panelListEnc, null);
    
    panelListHost.add(labelListHost, null);
    panelListHost.add(textListHost, null);
    panelListID.add(labelListID, null);
    panelListID.add(textListID, null);
    panelListAuth.add(chkListAuth, null);
    panelListEnc.add(chkListEnc, null);

    panelRemote.add(panelRemoteHost, null);
    panelRemote.add(panelRemotePort, null);
    panelRemote.add(panelRemoteID, null);
    panelRemote.add(panelRemoteAuth, null);
    panelRemote.add(panelRemoteEnc, null);
    panelFirewallButton.add(btFireAdd, null);
    panelFirewallButton.add(btFireDel, null);
    panelFirewallButton.add(btFireDelAll, null);
    panelFirewall.add(panelRules, BorderLayout.CENTER);
    panelRules.add(panelFireTable, null);
    panelFireTable.add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(tableFirewall, null);
  	// The frame opens on tab 1, the logging parameters.
  	tabbedPane.setSelectedIndex(1);
	
	}
	//File | Exit action performed
	public void menuExit_actionPerformed(ActionEvent e)
	{
		try
		{
			// A result of 0 means the user cancelled or the save failed, so the window stays open.
			if( 0 == saveIfModified() ) return;
		}
		catch( Throwable t )
		{
			// An exception, for example a FieldCheckException from an incomplete form, is shown
			// here. Execution then continues to exit without saving.
			DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this);
			exDlg.setAllowExit(false);
			ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
			exDlg.setMessageIcon(theIcon);
			exDlg.show();
		}
		
		// Ending the JVM is the only way the window closes, because the default close operation
		// does nothing.
		System.exit(0);
	}
	//Help | About action performed
	public void menuAbout_actionPerformed(ActionEvent e)
	{
		GateFrame_AboutBox dlg = new GateFrame_AboutBox(this);
		// Centers the dialog over the frame. For example, a 624x548 frame at (328, 238) and a
		// 300x200 dialog give (490, 412).
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.pack();
		dlg.show();
	}
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		// The normal window processing runs first. A close request then goes through the exit
		// handler, which may cancel it.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			menuExit_actionPerformed(null);
		}
	}
	void btOpen_actionPerformed(ActionEvent e)
	{
		menuOpen_actionPerformed(e);
		
	}
  public ImageIcon readImageIcon(String filename) {
    return new ImageIcon(GateFrame.class.getResource("../images/" +filename));
  }
	void btInfo_actionPerformed(ActionEvent e)
	{
		menuConfHelp_actionPerformed(e);
	}

	void menuOpen_actionPerformed(ActionEvent e)
	{
		try
		{
			// The chooser starts at strOpenDir and is limited by a filter built for "xml" files.
			JFileChooser chooser = new JFileChooser(strOpenDir);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			XMLFileFilter filter = new XMLFileFilter("xml","XML Config Files");
			chooser.setFileFilter(filter);
			int nRes = chooser.showOpenDialog(this);
			// Cancelling the dialog leaves the document and the remembered location unchanged.
			if( JFileChooser.APPROVE_OPTION != nRes ) return;
			
			// The remembered location is the chosen file's absolute path, used as the start of the
			// next Open or Save As.
			strOpenDir = chooser.getSelectedFile().getAbsolutePath();
			openFile( chooser.getSelectedFile().getPath() );
		}
		catch( Throwable t )
		{
			DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this );
			exDlg.setAllowExit(false);
			ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
			exDlg.setMessageIcon(theIcon);
			exDlg.show();
		}
	}
	
	void openFile(String strFileName)
	{
		try
		{
			// The user may save, discard or cancel pending changes first; a cancel or a failed
			// save returns before the new file is read.
			if( 0 == saveIfModified() ) return;
			// This local shadows the static configObject; moveXml2UI stores it into the static.
			// The file is read as UTF-8.
			Gateway configObject = Gateway.unmarshal(new java.io.InputStreamReader(new java.io.FileInputStream(strFileName),"UTF-8"));
			setFileName(strFileName);
			// A second, independent parse becomes the baseline. Edits to the first object cannot
			// change it, so saveIfModified detects changes with equals.
			_initialGateway = Gateway.unmarshal(new java.io.InputStreamReader(new java.io.FileInputStream(strFileName),"UTF-8"));
			moveXml2UI( configObject );
		}
		catch( Throwable t )
		{
			DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this );
			exDlg.setAllowExit(false);
			ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
			exDlg.setMessageIcon(theIcon);
			exDlg.show();
		}
		
	}
	
	void moveXml2UI( Gateway configObject )
	{
		// The reset runs first, so anything missing from the file shows the defaults.
		resetAllUI();
		
		GateFrame.configObject = configObject;

		// The file is expected to contain a library, a disconnect type and a logger with a level,
		// because these are read without null checks. A failure here reaches the dialog in
		// openFile.
		fieldGateTitle.setText(configObject.getTitle());
		cbType.setSelectedItem(configObject.getType());
		cbLibType.setSelectedItem(configObject.getLibrary().getKind());
		fieldLibPath.setText(configObject.getLibrary().getPath());
		// The field is cleared first and filled only when the value is present, so an absent
		// timeout stays an empty field. moveUI2Xml then deletes it again, and the absence survives
		// open and save.
		textNetWait.setText("");
		if( configObject.hasWaitTimeout() ) textNetWait.setValue(configObject.getWaitTimeout());
		textSecWait.setText("");
		if( configObject.hasSecurityTimeout() ) textSecWait.setValue(configObject.getSecurityTimeout());
		// The disconnect code selects the combo index, so code 0 (SINGLE) picks the first,
		// one-sided item.
		cbDiscon.setSelectedIndex( configObject.getDisconnectType().getType() );
		chkKeepAlive.setSelected( configObject.getKeepAlive() );
		Logger logger = configObject.getLogger();
		textLogFile.setText(logger.getFile());
		// Selecting the level index fires the combo's action listener, which moves the slider to
		// the same position.
		cbLogLevel.setSelectedIndex(logger.getLevel().getType());
		chkLogPrint.setSelected(logger.getPrint());
		chkLogProtect.setSelected(logger.getProtect());
		// Rolling
		Rolling rolling = logger.getRolling();
		// A rolling element enables and fills the size and backup-count fields. Without it, the
		// fields are disabled and keep the empty text from resetAllUI.
		if( null != rolling )
		{
			chkRolling.setSelected(true);
			textFileSize.setEnabled(true);
			textBackupIndex.setEnabled(true);
			textFileSize.setText( rolling.getFileSize() );
			textBackupIndex.setValue( rolling.getBackupIndex() ); 
		}
		else
		{
			chkRolling.setSelected(false);
			textFileSize.setEnabled(false);
			textBackupIndex.setEnabled(false);
		}
		// Appender List
		appList = logger.getAppenderList();
		if( null != appList && appList.getAppenderCount() > 0 )
		{ 
			setAppenderEnable();
			textAppPath.setText(appList.getAppender(0).getPath());
			textAppConf.setText(appList.getAppender(0).getConfig());
			appListIndex = 0;
		}
		else
		{
			setAppenderDisable();
		}
		
		// The refresh makes the table re-read appList and, through getRowCount, update the delete
		// buttons.
		dataAppenderModel.fireTableDataChanged();
		
		// CORBA settings are optional. When they are absent, the CORBA fields keep the empty
		// values set by resetAllUI.
		CORBA corba = configObject.getCORBA();
		if( null != corba )
		{
			chkServerLog.setSelected( corba.getServerLog() );
			chkDumpIOR.setSelected( corba.getDumpIOR());
			// An absent port stays an empty field, as the timeouts do.
			if( corba.hasPort() ) textPort.setValue( corba.getPort());
			if( corba.hasIORProviderPort() ) textIORProviderPort.setValue(corba.getIORProviderPort());
			textDir.setText(corba.getDir());
		}

		// These steps repeat the bridge reset that resetAllUI has just done.
		if( null != bridges ) bridges.clearBridge();
		nBridgeIndex = -1;
		clearBridgeUI();
		turnBridgeButtons();
		disableAllBridgeUI();
		// The loaded object's list becomes the edited list. If it is absent or empty, the bridge
		// controls stay disabled.
		bridges = configObject.getBridges();
		if( null == bridges ) return;
		if( bridges.getBridgeCount() == 0 ) return;

		// The first bridge is shown by filling its fields directly here.
		enableAllBridgeUI();
		Bridge bridge = bridges.getBridge(0);
		nBridgeIndex = 0;
		Listener listener = bridge.getListener();
		textListHost.setText( listener.getHost());
		textListPort.setValue( listener.getPort());
		textListID.setText( listener.getID());
		chkListAuth.setSelected( listener.getAuthentication());
		chkListEnc.setSelected( listener.getEncryption());
		Remote remote = bridge.getRemote();
		textRemoteHost.setText( remote.getHost());
		textRemotePort.setValue( remote.getPort());
		textRemoteID.setText( remote.getID());
		chkRemoteAuth.setSelected( remote.getAuthentication());
		chkRemoteEnc.setSelected( remote.getEncryption());
		// The first bridge's own Firewall object becomes the edited rule list.
		firewall = bridge.getFirewall();
		dataFirewallModel.fireTableDataChanged();
		turnBridgeButtons();
		dataBridgeModel.fireTableDataChanged();
	}
	
	void moveUI2Xml() throws FieldCheckException
	{
		// After resetAllUI the static is null, and a new Gateway is made here.
		if( null == configObject ) configObject = new Gateway();
		configObject.setTitle(fieldGateTitle.getText());
		configObject.setType((TypeType)cbType.getSelectedItem());
		Library lib = new Library();
		lib.setKind( (KindType)cbLibType.getSelectedItem() );
		// An empty path is stored as null, so the library path is left unset rather than set to
		// "".
		if( null != fieldLibPath.getText() && !fieldLibPath.getText().equals("") )
		    lib.setPath(fieldLibPath.getText());
		else
			lib.setPath(null);
		
		configObject.setLibrary( lib );
		// An empty field sets a value and then calls deleteWaitTimeout, so the object ends with
		// the timeout deleted. The security timeout below is handled the same way.
		if( textNetWait.getText().equals("") )
		{
			configObject.setWaitTimeout(2);
			configObject.deleteWaitTimeout();
		}
		else
		{
			configObject.setWaitTimeout( textNetWait.getValue() );
		}
		if( textSecWait.getText().equals("") )
		{
			configObject.setSecurityTimeout(20);
			configObject.deleteSecurityTimeout();
		}
		else
		{
			configObject.setSecurityTimeout( textSecWait.getValue() );
		}
		
		DisconnectTypeType ds =null;
		// Combo index 0 (SINGLE's code) is one-sided and anything else is two-sided. The order must
		// stay in step with the items added in afterInit and with the index used in moveXml2UI.
		if( cbDiscon.getSelectedIndex() == DisconnectTypeType.SINGLE_TYPE )
			ds = DisconnectTypeType.SINGLE;
		else
			ds = DisconnectTypeType.BOTH;		
		configObject.setDisconnectType(ds);
		configObject.setKeepAlive( chkKeepAlive.isSelected());
		
		// A new Logger is built on each call, but the appender list attached to it is the frame's
		// appList object itself.
		Logger logger = new Logger();
		logger.setFile(textLogFile.getText());

		LevelType lt = null;  
		// The cases are the level codes, which follow the order of the items in cbLogLevel. An
		// index outside 0..7 leaves lt null.
		switch( cbLogLevel.getSelectedIndex() )
		{
			case LevelType.ALWAYS_TYPE:
				lt = LevelType.ALWAYS;
				break;
			case LevelType.ERROR_TYPE:
				lt = LevelType.ERROR;
				break;
			case LevelType.HIGHEST_TYPE:
				lt = LevelType.HIGHEST;
				break;
			case LevelType.HIGH_TYPE:
				lt = LevelType.HIGH;
				break;
			case LevelType.RECENT_TYPE:
				lt = LevelType.RECENT;
				break;
			case LevelType.COMMIT_TYPE:
				lt = LevelType.COMMIT;
				break;
			case LevelType.VERBOSE_TYPE:
				lt = LevelType.VERBOSE;
				break;
			case LevelType.DEBUG_TYPE:
				lt = LevelType.DEBUG;
				break;
		}
		
		// lt stays null only if the combo index is outside the eight level codes.
		logger.setLevel(lt);
		logger.setPrint(chkLogPrint.isSelected());
		logger.setProtect(chkLogProtect.isSelected());
		// Rolling
		if( chkRolling.isSelected() )
		{
			// The file size is kept as text and the backup count as a number from the whole-number
			// field. Emptiness is checked further down, only while rolling is on.
			Rolling roll = new Rolling();
			roll.setFileSize(textFileSize.getText());
			roll.setBackupIndex(textBackupIndex.getValue());
			logger.setRolling( roll );
		}
		else
			logger.setRolling( null );

		// AppenderList
		if( null != appList && appList.getAppenderCount() > 0 )
		{
			// Both fields are enabled only while a module is shown, so the current field text is
			// first written into that module. An empty config becomes null.
			if( textAppPath.isEnabled() && textAppConf.isEnabled() )
			{
				Appender app = appList.getAppender(appListIndex);
				String strAppPath = textAppPath.getText();
				app.setPath(strAppPath);
				String strAppConf = textAppConf.getText();
				if( null == strAppConf || strAppConf.length() == 0 )
					app.setConfig(null);
				else
					app.setConfig(strAppConf);
			}
			// Each module must have a name and a path; the first failure throws. An empty config
			// string is normalized to null so it is not written as "".
			Appender appArray[] = appList.getAppender();
			for( int i = 0; i < appArray.length; i++ )
			{
				String appName = appArray[i].getName();
				String appPath = appArray[i].getPath();
				String appConf = appArray[i].getConfig();
				if( null == appName || appName.length() == 0 )
				{
					throw new FieldCheckException(this, "Не заполнено одно из значений списка \"Наименование модуля\"");
				}
				if( null == appPath || appPath.length() == 0 )
				{
					throw new FieldCheckException(this, "Не заполнено обязательное поле \"Путь к модулю\" модуля протоколирования \"" + appName + "\"" );
				}
				if( null != appConf && appConf.length() == 0 )
				{
					Appender app = appList.getAppender(i);
					app.setConfig(null);
				}
			}
			logger.setAppenderList( appList );
		}
		else
			logger.setAppenderList(null);

		configObject.setLogger( logger );
		// A GSS library requires log protection. The only exception is a library path ending, in
		// lower case, with the one DLL name tested, so "C:\LIB\VEGA2GSS.DLL" passes. configObject
		// has already been partly updated when this throws.
		if( lib.getKind() == KindType.GSS && !logger.getProtect() &&
		    (lib.getPath() == null || !lib.getPath().toLowerCase().endsWith("vega2gss.dll")) )
		    	throw new FieldCheckException(this,"Для библиотеки типа GSS установите защиту протокола контрольной суммой.");
    		
		// CORBA
		if( chkServerLog.isSelected() 
		   || chkDumpIOR.isSelected()
		   || !(null == textIORProviderPort.getText() || textIORProviderPort.getText().equals(""))
		   || !(null == textPort.getText() || textPort.getText().equals(""))
		   || !(null == textDir.getText() || textDir.getText().equals("")) )
		{
			// A CORBA section is written only when at least one CORBA control differs from its
			// empty default. Each empty port is deleted, and an empty directory is stored as null.
			CORBA corba = new CORBA();
			corba.setServerLog( chkServerLog.isSelected() );
			corba.setDumpIOR( chkDumpIOR.isSelected() );
			if( null != textIORProviderPort.getText() && !textIORProviderPort.getText().equals(""))
				corba.setIORProviderPort( textIORProviderPort.getValue());
			else
				corba.deleteIORProviderPort();
			if( null != textPort.getText() && !textPort.getText().equals(""))
				corba.setPort( textPort.getValue() );
			else
				corba.deletePort();
			if( null != textDir.getText() && !textDir.getText().equals(""))
				corba.setDir( textDir.getText() );
			else
				corba.setDir(null);
			configObject.setCORBA(corba);	
		}
		else
		{
			configObject.setCORBA(null);
		}
		
		// Bridges
		if( null != bridges && bridges.getBridgeCount() > 0 )
		{
			// The fields of the bridge being shown are stored first, so every bridge is checked
			// with its current values.
			Bridge bridge = saveUI2Bridge();
			bridges.setBridge( nBridgeIndex, bridge ); 
			configObject.setBridges( bridges );
		}
		else
		{
			configObject.setBridges(null);
		}
		// Checks run in order and the first failure throws. For example, an empty gateway title is
		// reported before an empty log file path.
		String strGateTitle = fieldGateTitle.getText();
		if( null == strGateTitle || strGateTitle.length() == 0 )
			throw new FieldCheckException(this,"Не заполнено обязательное поле \"Наименование шлюза\"");
		
		String strLogFile = textLogFile.getText();
		if( null == strLogFile || strLogFile.length() == 0 )
			throw new FieldCheckException(this,"Не заполнено обязательное поле \"Путь к файлу протокола\"");

		// Only emptiness of the text is checked, and only while rolling is on.
		if( chkRolling.isSelected() )
		{
			String strFileSize = textFileSize.getText();
			String strBackupIndex = textBackupIndex.getText();
			if( null == strFileSize || strFileSize.length() == 0 )
				throw new FieldCheckException(this,"Не заполнено обязательное поле \"Максимальный размер файла протокола\"");
			if( null == strBackupIndex || strBackupIndex.length() == 0 )
				throw new FieldCheckException(this,"Не заполнено обязательное поле \"Количество архивных файлов протокола\"");
		}
		if( null != appList && appList.getAppenderCount() > 0 )
		{ 
			for( int i = 0; i < appList.getAppenderCount(); i++ )
			{
				String strName = appList.getAppender(i).getName();
				if( null == strName || strName.length() == 0 )
				{
					throw new FieldCheckException(this,"Не заполнено обязательное поле \"Наименование модуля\"");
				}
			}
		}
		
		if( null != bridges && bridges.getBridgeCount() > 0 )
		{
			// Each bridge's messages name the bridge so the user can find it in the list.
			for( int i = 0; i < bridges.getBridgeCount(); i++ )
			{
				Bridge theBridge = bridges.getBridge(i);
				String strBridgeName = theBridge.getName();
				Listener listener = theBridge.getListener();
				Remote remote = theBridge.getRemote();
				Firewall firewall = theBridge.getFirewall();
				String strListName = listener.getHost();
				if( null == strListName || strListName.length() == 0 )
				{
					throw new FieldCheckException(this,"Не заполнено обязательное поле \"Имя хоста или IP адрес слушателя\" моста \"" + strBridgeName + "\"");
				}
				if( !listener.hasPort() )
				{
					throw new FieldCheckException(this,"Не заполнено обязательное поле \"Номер порта слушателя\" моста \"" + strBridgeName + "\"");
				}
				String strRemoteName = remote.getHost();
				if( null == strRemoteName || strRemoteName.length() == 0 )
				{
					throw new FieldCheckException(this,"Не заполнено обязательное поле \"Имя хоста или IP адрес удаленного сервера\" моста \"" + strBridgeName + "\"");
				}
				if( !remote.hasPort() )
				{
					throw new FieldCheckException(this,"Не заполнено обязательное поле \"Номер порта удаленного сервера\" моста \"" + strBridgeName + "\"");
				}
				// Encryption on either side requires authentication on that same side.
				if( listener.getEncryption() && !listener.getAuthentication() )
				{
					throw new FieldCheckException(this,"Необходимо включить аутентификацию для слушателя моста \"" + strBridgeName + "\"");
				}
				if( remote.getEncryption() && !remote.getAuthentication() )
				{
					throw new FieldCheckException(this,"Необходимо включить аутентификацию для удаленного сервера моста \"" + strBridgeName + "\"");
				}
				// Each rule needs a host or mask and a credential or mask; the table's add button
				// fills both with "*".
				if( null != firewall && firewall.getRuleCount() > 0 )
				{
					for( int j = 0; j < firewall.getRuleCount(); j++ )
					{
						Rule rule = firewall.getRule(j);
						String strHost = rule.getHost();
						if( null == strHost || strHost.length() == 0 )
						{
							throw new FieldCheckException(this,"Не заполнено обязательное поле \"Имя хоста или маска\" в правилах брандмауэра моста \"" + strBridgeName + "\"");
						}
						String strCred = rule.getCredential();
						if( null == strCred || strCred.length() == 0 )
						{
							throw new FieldCheckException(this,"Не заполнено обязательное поле \"Удостоверение или маска\" в правилах брандмауэра моста \"" + strBridgeName + "\"");
						}
					}
				}
				else if( null != firewall && firewall.getRuleCount() == 0 )
				{
					// Only the shown bridge's own empty firewall leaves the rules table.
					if( this.firewall == firewall ) this.firewall = null;
					theBridge.setFirewall(null);
				}
			}
		}
	}
	
	void menuConfHelp_actionPerformed(ActionEvent e)
	{
		// Shows a fixed help message in an information dialog.
		JOptionPane.showMessageDialog( this, "Смотри документацию к BARS Gateway.\nРаздел \"Конфигурирование шлюза\".", "Configurator Help", JOptionPane.INFORMATION_MESSAGE );
	}

	void btGetPath_actionPerformed(ActionEvent e)
	{
		// The chooser starts in the working directory with a "dll" filter; cancelling keeps the
		// current path.
		JFileChooser chooser = new JFileChooser(".");
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		XMLFileFilter filter = new XMLFileFilter("dll","Dynamic Libraries");
		chooser.setFileFilter(filter);
		int nRes = chooser.showOpenDialog(this);
		if( JFileChooser.APPROVE_OPTION == nRes ) 
			fieldLibPath.setText(chooser.getSelectedFile().getPath());
	}

	void btDir_actionPerformed(ActionEvent e)
	{
		JFileChooser chooser = new JFileChooser(".");
		// Only directories can be chosen here; cancelling keeps the field as it was.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int nRes = chooser.showOpenDialog(this);
		if( JFileChooser.APPROVE_OPTION == nRes ) 
			textDir.setText(chooser.getSelectedFile().getPath());
	}
	
	void btLogFile_actionPerformed(ActionEvent e)
	{
		JFileChooser chooser = new JFileChooser(".");
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		XMLFileFilter filter = new XMLFileFilter("log","Log Files");
		chooser.setFileFilter(filter);
		int nRes = chooser.showOpenDialog(this);
		if( JFileChooser.APPROVE_OPTION == nRes ) 
			textLogFile.setText(chooser.getSelectedFile().getPath());
	}
void sliderLogLevel_stateChanged(ChangeEvent e)
{
	// Example: dragging the slider to 3 sets bSliderLogLevel and selects index 3. The combo box
	// handler sees the flag, clears it, and leaves the slider alone. If bComboBoxLogLevel is set,
	// this change came from the combo box, and the flag is cleared instead.
	if(!bComboBoxLogLevel)
	{
		bSliderLogLevel = true;
		cbLogLevel.setSelectedIndex(sliderLogLevel.getValue());
	}
	else
		bComboBoxLogLevel = false;
	
}

void cbLogLevel_propertyChange(PropertyChangeEvent e)
{
	
}

void cbLogLevel_actionPerformed(ActionEvent e)
{
	// Example: choosing index 5 while the slider is at 7 sets bComboBoxLogLevel, because 7 differs
	// from 5. The slider then fires, and its handler clears the flag. If the slider already shows
	// the index, no slider event follows, so the flag stays false.
	if( !bSliderLogLevel )
	{
		// The slider tells of a change only: the flag is set only when its value is to change.
		bComboBoxLogLevel = sliderLogLevel.getValue() != cbLogLevel.getSelectedIndex();
		sliderLogLevel.setValue(cbLogLevel.getSelectedIndex());
	}
	else
		bSliderLogLevel = false;
	
}

void chkRolling_stateChanged(ChangeEvent e)
{
	
}

void chkRolling_actionPerformed(ActionEvent e)
{
	// The fields only follow the checkbox. Their text is kept while disabled, and moveUI2Xml
	// ignores it when rolling is off.
	if( chkRolling.isSelected() )
	{
		textFileSize.setEnabled(true);
		textBackupIndex.setEnabled(true);
	}
	else
	{
		textFileSize.setEnabled(false);
		textBackupIndex.setEnabled(false);
	}
}

void btAppConf_actionPerformed(ActionEvent e)
{
	JFileChooser chooser = new JFileChooser(".");
	chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	XMLFileFilter filter = new XMLFileFilter("xml","XML Config Files");
	chooser.setFileFilter(filter);
	int nRes = chooser.showOpenDialog(this);
	// The chosen path goes into the field and then, together with the current path field, into the
	// module at appListIndex.
	if( JFileChooser.APPROVE_OPTION == nRes ) 
	{
		textAppConf.setText(chooser.getSelectedFile().getPath());
		if( null != appList )
		{
			Appender app = appList.getAppender(appListIndex);
			app.setPath(textAppPath.getText());
			app.setConfig(textAppConf.getText());
		}
	}
}

/**
 * Signals a form that fails a check in moveUI2Xml. The message names the empty field, and the
 * handler that catches it shows it in a dialog.
 */
static private class FieldCheckException extends Exception
{
	private final GateFrame gateFrame;
	public FieldCheckException( GateFrame frame )
	{
		gateFrame = frame;
	}
	/**
	 * The message given here is the one shown to the user.
	 */
	public FieldCheckException( GateFrame frame, String strText )
	{
		super(strText);
		gateFrame = frame;
	}
}

/**
 * Called on Enter in the host field; it takes no action.
 */
void textListHost_actionPerformed(ActionEvent e)
{
	
}

void textLogFile_actionPerformed(ActionEvent e)
{
	
}

void btAppNext_actionPerformed(ActionEvent e)
{
	// Writes the fields into the current position as a new Appender carrying only path and config,
	// then loads the next module into the fields.
	if( appListIndex < appList.getAppenderCount() )
	{
		appListIndex++;
		Appender app = new Appender();
		app.setPath( textAppPath.getText() );
		app.setConfig( textAppConf.getText() );
		appList.setAppender( appListIndex - 1, app );
		app = appList.getAppender(appListIndex);
		textAppPath.setText( app.getPath() );
		textAppConf.setText( app.getConfig() );
	}
}

void btAppPrev_actionPerformed(ActionEvent e)
{
	if( appListIndex >= 0 )
	{
		appListIndex--;
		Appender app = new Appender();
		app.setPath( textAppPath.getText() );
		app.setConfig( textAppConf.getText() );
		appList.setAppender( appListIndex + 1, app );
		app = appList.getAppender(appListIndex);
		textAppPath.setText( app.getPath() );
		textAppConf.setText( app.getConfig() );
	}
}

void btAppDel_actionPerformed(ActionEvent e)
{
	// The confirmation shows the name of the module at appListIndex.
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить модуль протоколирования \"" + appList.getAppender(appListIndex).getName() + "\"?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		Appender app = appList.getAppender(appListIndex);
		// The module is removed by object, which is the same instance just fetched at
		// appListIndex.
		appList.removeAppender( app );
		dataAppenderModel.fireTableDataChanged();
		// When the list becomes empty, the editing controls are disabled and appListIndex is reset
		// to -1.
		if( 0 == appList.getAppenderCount() )
		{
			setAppenderDisable();
		}
		else
		{
			// The previous module is shown next. Example: with three modules, deleting index 2
			// shows index 1, and deleting index 0 turns -1 into 0 and shows the former second
			// module.
			appListIndex--;
			if( -1 == appListIndex )
				appListIndex = 0;
			app = appList.getAppender(appListIndex);
			textAppPath.setText( app.getPath() );
			textAppConf.setText( app.getConfig() );
		}
	} 
}

void btAppDelAll_actionPerformed(ActionEvent e)
{
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить все модули протоколирования?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		if( null != appList && appList.getAppenderCount() > 0 )
		{
			// The count is taken first and index 0 is removed that many times, because each
			// removal shifts the rest down. For example, three modules take three removals of
			// index 0.
			int nCount = appList.getAppenderCount(); 
			for( int i = 0; i < nCount; i++ )
			{
				Appender app = appList.getAppender(0);
				appList.removeAppender(app);
			}
			setAppenderDisable();
		}
		dataAppenderModel.fireTableDataChanged();
	}
}

void btAppAdd_actionPerformed(ActionEvent e)
{
	// A list is created on demand after a reset, or when the loaded file had none.
	if( null == appList ) appList = new AppenderList();
	appListIndex++;
	Appender app = null;
	// The module shown so far (at the old index) receives the field text before the new module is
	// inserted after it.
	if( appListIndex > 0 )
	{
		app = appList.getAppender(appListIndex - 1);
		app.setPath( textAppPath.getText() );
		app.setConfig( textAppConf.getText() );
	} 
	// New modules get placeholder values, name "noname" and path "noname.dll", and no config. This
	// passes the name and path checks until the user edits them.
	app = new Appender();
	app.setName("noname");
	app.setPath("noname.dll");
	app.setConfig(null);
	
	textAppPath.setText("noname.dll");
	textAppConf.setText(null);
	// Insertion after the shown module shifts later ones. Example: with index 1 shown among three
	// modules, the new one goes to 2 and the old 2 moves to 3.
	appList.addAppender( appListIndex, app );
	setAppenderEnable();
	textAppPath.setText(app.getPath());
	textAppConf.setText(app.getConfig());
	
	dataAppenderModel.fireTableDataChanged();
	// Starts editing the name cell of the new row, so the user can replace "noname" right away.
	tableAppGrid.editCellAt( appListIndex, 0, e );
}

void setAppenderEnable()
{
	// Delete buttons are enabled here as well; AppenderTable.getRowCount sets them again on every
	// table refresh.
	textAppPath.setEnabled(true);
	textAppConf.setEnabled(true);
	btAppDel.setEnabled(true);
	btAppDelAll.setEnabled(true);
	btAppConf.setEnabled(true);
	btAppPath.setEnabled(true);
}

void setAppenderDisable()
{
	// Clearing the fields and setting the index to -1 together mark that no module is shown.
	textAppPath.setText(null);
	textAppConf.setText(null);
	textAppPath.setEnabled(false);
	textAppConf.setEnabled(false);
	btAppDel.setEnabled(false);
	btAppDelAll.setEnabled(false);
	btAppConf.setEnabled(false);
	btAppPath.setEnabled(false);
	appListIndex = -1;
}

void textAppPath_keyTyped(KeyEvent e)
{
	updateAppender();
}

void textAppConf_keyTyped(KeyEvent e)
{
	updateAppender();
}

void updateAppender()
{
	// Copies both fields into the module at appListIndex on every key or input-method change, so
	// the list holds the typed text without an explicit save.
	Appender app = appList.getAppender(appListIndex);
	app.setPath( textAppPath.getText());
	app.setConfig( textAppConf.getText());	
}

void textAppPath_inputMethodTextChanged(InputMethodEvent e)
{
	updateAppender();
}

void textAppConf_inputMethodTextChanged(InputMethodEvent e)
{
	updateAppender();
}

/**
 * Writes configObject to the current file as UTF-8. An existing file is first copied to
 * "<name>.backup". Validation comes before the file is opened, so a validation error leaves the
 * file untouched; the new baseline is taken only once the file is written, so a failed save leaves
 * the document modified. A null file name makes this do nothing.
 */
void menuSave_actionPerformed(ActionEvent e)
{
	OutputStreamWriter writer = null;
	try
	{
		// With no file name nothing happens, not even an error.
		if( null != getFileName() )
		{	
    		File file = new File( getFileName() );
    		// An existing file is copied first, for example "gw.xml" to "gw.xml.backup". The copy
    		// is made even if validation then fails.
    		if( file.exists() )
    		{
    			String strBackupFileName = getFileName() + ".backup";
    			FileUtils futil = FileUtils.newFileUtils();
    			futil.copyFile(getFileName(), strBackupFileName);
    		}
    		
	    	// Validation and copying into configObject happen before the target is opened, so a
	    	// FieldCheckException leaves the file as it was.
	    	moveUI2Xml();
	    	
			// Opening the stream truncates the file; it is written as UTF-8.
			writer = new OutputStreamWriter(new FileOutputStream(getFileName()), "UTF-8");
			configObject.marshal(writer);
			writer.close();
			// Setting writer to null after a successful close tells the error path not to delete a
			// fully written file.
			writer = null;
	    	// The baseline is taken from the object just written, so right after saving the
	    	// document counts as unmodified.
	    	setInitialGateway();
			setTitle("BARS Gateway Configurator - " + getFileName() );
			JOptionPane.showMessageDialog( this, "Файл " + getFileName() + " успешно сохранен.", "Сообщение", JOptionPane.INFORMATION_MESSAGE );
		}
	}
	catch( Throwable t )
	{
    	DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this);
    	exDlg.setAllowExit(false);
    	ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
    	exDlg.setMessageIcon(theIcon);
    	exDlg.show();
    	try
    	{
    		// A writer still open means writing stopped part way. The partial file is closed and
    		// deleted, and the backup copy is kept.
    		if( null != writer )
    		{
	    		writer.close();
	    		writer = null;
	    		File file = new File( getFileName() );
	    		file.delete();
	    		file = null;
    		}
    	}
    	catch( IOException io ) {}
	}
	finally
	{
		// Closes the writer if it is still open after an error; a failure to close is ignored.
		try
		{
			if( null != writer ) writer.close();
		}
		catch( Throwable t ) {}
	}
}

/**
 * Asks for a target, adds ".xml" when the name lacks it, confirms before overwriting, and then
 * saves through menuSave.
 */
void menuSaveAs_actionPerformed(ActionEvent e)
{
	try
	{
		JFileChooser chooser = new JFileChooser(strOpenDir);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		XMLFileFilter filter = new XMLFileFilter("xml","XML Config Files");
		chooser.setFileFilter(filter);
		int nRes = chooser.showSaveDialog(this);
		if( JFileChooser.APPROVE_OPTION != nRes ) return;
		String strFilePath = chooser.getSelectedFile().getPath(); 
		// Example: "conf" becomes "conf.xml", while "gw.XML" is kept because the comparison
		// ignores case. A name shorter than four characters, such as "a", gets no suffix.
		if( strFilePath.length() >= 4 && 
		   !strFilePath.substring( strFilePath.length() - 4, strFilePath.length() ).equalsIgnoreCase(".XML"))
		{
			strFilePath += ".xml"; 
		}
		File file = new File(strFilePath);
		// Overwriting an existing file needs a yes; any other answer leaves the file name as it
		// was.
		if( file.exists() )
		{
			nRes = JOptionPane.showConfirmDialog( this, "Файл " + strFilePath + " уже существует.\nПерезаписать файл?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
			if( JOptionPane.YES_OPTION != nRes ) return;
		}
		// The new name is set before the save, so it stays even if the save fails.
		setFileName(strFilePath);
		menuSave_actionPerformed(e);
	}
	catch( Throwable t )
	{
		DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this );
		exDlg.setAllowExit(false);
		ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
		exDlg.setMessageIcon(theIcon);
		exDlg.show();
	}
}

void btSave_actionPerformed(ActionEvent e)
{
	menuSave_actionPerformed(e);
}

void btFireAdd_actionPerformed(ActionEvent e)
{
	// A new rule list is held only in the frame field until saveUI2Bridge puts it into the bridge.
	if( null == firewall ) firewall = new Firewall();
	Rule rule = new Rule();
	rule.setAction(ActionType.ACCEPT);
	rule.setCredential("*");
	rule.setHost("*");
	// The rule is inserted after nRuleIndex, the last row the model read or wrote. For example,
	// with no rules it goes to index 0.
	nRuleIndex++;
	firewall.addRule( nRuleIndex, rule );
	dataFirewallModel.fireTableDataChanged();
}

/**
 * Deletes the selected rule, or with no row selected the rule at nRuleIndex, the row last read or
 * edited by the table model, after showing its fields for confirmation.
 */
void btFireDel_actionPerformed(ActionEvent e)
{
	int nSelectedRow = tableFirewall.getSelectedRow();
	// The table may be sorted: its row is turned into the list's index.
	if( nSelectedRow >= 0 ) nRuleIndex = ((TableSorter)tableFirewall.getModel()).modelIndex(nSelectedRow);
	// The rule is fetched by index and later removed by object, so the same instance is deleted.
	Rule rule = firewall.getRule(nRuleIndex);
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить правило брандмауэра?\nAction: " + rule.getAction().toString() + "\nCredential: " + rule.getCredential() + "\nHost: " + rule.getHost(), "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		// The refresh updates the rows, and through getRowCount, the delete buttons.
		firewall.removeRule(rule);
		dataFirewallModel.fireTableDataChanged();
	} 
}

void btFireDelAll_actionPerformed(ActionEvent e)
{
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить все правила брандмауэра?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		// This button is enabled only when rules exist, so firewall is set when this runs.
		firewall.clearRule();
		dataFirewallModel.fireTableDataChanged();
	} 
}

void disableAllBridgeUI()
{
	// The add-bridge button stays enabled; only the controls that need a shown bridge are turned
	// off.
	btDelBridge.setEnabled(false);
	btDelAllBridge.setEnabled(false);
	textListHost.setEnabled(false);
	textListPort.setEnabled(false);
	textListID.setEnabled(false);
	chkListAuth.setEnabled(false);
	chkListEnc.setEnabled(false);
	textRemoteHost.setEnabled(false);
	textRemotePort.setEnabled(false);
	textRemoteID.setEnabled(false);
	chkRemoteAuth.setEnabled(false);
	chkRemoteEnc.setEnabled(false);
	btFireAdd.setEnabled(false);
	// Dropping the rule list and refreshing empties the rules table, and its getRowCount disables
	// the rule delete buttons.
	firewall = null;
	dataFirewallModel.fireTableDataChanged();
}

void enableAllBridgeUI()
{
	// Delete buttons are not touched here; turnBridgeButtons and BridgeTable.getRowCount set them.
	textListHost.setEnabled(true);
	textListPort.setEnabled(true);
	textListID.setEnabled(true);
	chkListAuth.setEnabled(true);
	chkListEnc.setEnabled(true);
	textRemoteHost.setEnabled(true);
	textRemotePort.setEnabled(true);
	textRemoteID.setEnabled(true);
	chkRemoteAuth.setEnabled(true);
	chkRemoteEnc.setEnabled(true);
	btFireAdd.setEnabled(true);
}

void btAddBridge_actionPerformed(ActionEvent e)
{
	Bridge bridge = null;
	// With no bridge shown, the controls are enabled; otherwise the shown bridge is saved first,
	// so its edits are not lost.
	if( nBridgeIndex < 0 )
	{
		enableAllBridgeUI();
	}
	else
	{
		bridge = saveUI2Bridge();
		bridges.setBridge( nBridgeIndex, bridge );
	}
	// A list is created on demand after a reset, or when the loaded file had none.
	if( null == bridges ) bridges = new Bridges();
	clearBridgeUI();
	// The new bridge is built from the cleared fields. nBridgeIndex is still the old index, so the
	// old bridge's name is copied until it is replaced by "noname" below.
	bridge = saveUI2Bridge();
	nBridgeIndex++;
	bridges.addBridge(nBridgeIndex, bridge);
	turnBridgeButtons();
	// Defaults are set on the stored object after insertion: listener "server-name" on port 10600,
	// remote "localhost" on port 1610. reflectBridge2UI then shows them.
	bridge.setName("noname");
	bridge.getListener().setHost("server-name");
	bridge.getListener().setPort(10600);
	bridge.getRemote().setHost("localhost");
	bridge.getRemote().setPort(1610);
	dataBridgeModel.fireTableDataChanged();
	// Starts editing the name cell, because the bridge name is edited only in the table.
	tableBridgeList.editCellAt( nBridgeIndex, 0, e );
	reflectBridge2UI();
}

void clearBridgeUI()
{
	// Setting the rule list to null and refreshing also empties the rules table.
	textListHost.setText(null);
	textListPort.setText(null);
	textListID.setText(null);
	chkListAuth.setSelected(false);
	chkListEnc.setSelected(false);
	textRemoteHost.setText(null);
	textRemotePort.setText(null);
	textRemoteID.setText(null);
	chkRemoteAuth.setSelected(false);
	chkRemoteEnc.setSelected(false);
	firewall = null;
	dataFirewallModel.fireTableDataChanged();
}

Bridge saveUI2Bridge()
{
	// A new Bridge is built on each call; callers store it with setBridge.
	Bridge bridge = new Bridge();
	// The name comes from the stored bridge, because names are edited only in the list table.
	if( nBridgeIndex >= 0 ) bridge.setName(bridges.getBridge(nBridgeIndex).getName());
	Listener listener = new Listener();
	listener.setHost(textListHost.getText());
	listener.setPort(textListPort.getValue());
	String strListID = textListID.getText();
	// An empty ID is stored as null so no empty value is written; the remote ID below is handled
	// the same way.
	if( null != strListID && strListID.length() > 0 )
		listener.setID(strListID);
	else
		listener.setID(null);
	listener.setAuthentication(chkListAuth.isSelected());
	listener.setEncryption(chkListEnc.isSelected());
	bridge.setListener(listener);
	Remote remote = new Remote();
	remote.setHost(textRemoteHost.getText());
	remote.setPort(textRemotePort.getValue());
	String strRemoteID = textRemoteID.getText();
	if( null != strRemoteID && strRemoteID.length() > 0 )
		remote.setID( strRemoteID);
	else
		remote.setID( null );
	remote.setAuthentication(chkRemoteAuth.isSelected());
	remote.setEncryption(chkRemoteEnc.isSelected());
	bridge.setRemote(remote);
	// The frame's rule list is attached as is, so the stored bridge and the rules table share one
	// Firewall object.
	bridge.setFirewall(firewall);
	return bridge;
}

void turnBridgeButtons()
{
	// Adding is always possible; deleting needs at least one bridge.
	if( null == bridges || 0 == bridges.getBridgeCount() )
	{
		btAddBridge.setEnabled(true);
		btDelBridge.setEnabled(false);
		btDelAllBridge.setEnabled(false);
	}
	else
	{
		btAddBridge.setEnabled(true);
		btDelBridge.setEnabled(true);
		btDelAllBridge.setEnabled(true);
	}
}

void reflectBridge2UI()
{
	// Needs bridges set and nBridgeIndex inside the list.
	Bridge bridge = bridges.getBridge(nBridgeIndex);
	Listener listener = bridge.getListener();
	textListHost.setText( listener.getHost() );
	// A port of 0 is shown as an empty field, while for example 10600 is shown as "10600". The
	// remote port is handled the same way.
	if( 0 == listener.getPort() )
		textListPort.setText(null);
	else
		textListPort.setValue( listener.getPort() );
	textListID.setText( listener.getID());
	chkListAuth.setSelected( listener.getAuthentication());
	chkListEnc.setSelected( listener.getEncryption());
	Remote remote = bridge.getRemote();
	textRemoteHost.setText( remote.getHost());
	if( 0 == remote.getPort() )
		textRemotePort.setText(null);
	else
		textRemotePort.setValue( remote.getPort());
	textRemoteID.setText( remote.getID());
	chkRemoteAuth.setSelected( remote.getAuthentication());
	chkRemoteEnc.setSelected( remote.getEncryption());
	// The bridge's own rule list becomes the edited list, so rule edits go straight into this
	// bridge.
	firewall = bridge.getFirewall();
	dataFirewallModel.fireTableDataChanged();
}

void btPrevBridge_actionPerformed(ActionEvent e)
{
	// Saves the shown bridge, shows the previous one and updates the buttons.
	Bridge bridge = saveUI2Bridge();
	bridges.setBridge( nBridgeIndex, bridge );
	nBridgeIndex--;
	reflectBridge2UI();
	turnBridgeButtons();
}

void btNextBridge_actionPerformed(ActionEvent e)
{
	// Saves the shown bridge, shows the next one and updates the buttons.
	Bridge bridge = saveUI2Bridge();
	bridges.setBridge( nBridgeIndex, bridge );
	nBridgeIndex++;
	reflectBridge2UI();
	turnBridgeButtons();
}

void btDelBridge_actionPerformed(ActionEvent e)
{
	// The confirmation shows the name of the bridge at nBridgeIndex.
	Bridge theBridge = bridges.getBridge(nBridgeIndex);
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить мост \"" + theBridge.getName() + "\"?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		// The fields are saved into a new Bridge that replaces the stored one, and that same new
		// object is removed. removeBridge therefore gets the exact instance held in the list.
		Bridge bridge = saveUI2Bridge();
		bridges.setBridge( nBridgeIndex, bridge );
		bridges.removeBridge(bridge);
		dataBridgeModel.fireTableDataChanged();
		// After the last bridge is deleted, the controls are reset and disabled and the list is
		// dropped, so moveUI2Xml writes no bridges.
		if( 0 == bridges.getBridgeCount() )
		{
			nBridgeIndex = -1;
			clearBridgeUI();
			disableAllBridgeUI();
			bridges = null;
		}
		else
		{
			// The previous bridge is shown next. Example: deleting index 0 of three turns -1 into
			// 0 and shows the former second bridge.
			nBridgeIndex--;
			if( -1 == nBridgeIndex )
				nBridgeIndex = 0;
			reflectBridge2UI();
		}
		turnBridgeButtons();			
	} 
}

void btDelAllBridge_actionPerformed(ActionEvent e)
{
	int nRes = JOptionPane.showConfirmDialog( this, "Удалить все мосты?", "BARS Gateway Configurator", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
	if( JOptionPane.YES_OPTION == nRes )
	{
		// The delete-all button is enabled only while bridges exist, so the list is set here. It
		// is emptied before being dropped.
		bridges.clearBridge();
		nBridgeIndex = -1;
		clearBridgeUI();
		turnBridgeButtons();
		disableAllBridgeUI();
		bridges = null;
		dataBridgeModel.fireTableDataChanged();
	} 
	
}
/**
 * Validates and copies the form into configObject, then asks whether to save only if a file name
 * is set and the result differs from the baseline in _initialGateway. Returns 0 when the user
 * cancels or the save fails (callers must stop), 1 after saving, and -1 to go on without saving. A
 * FieldCheckException from moveUI2Xml propagates, so the caller does not continue when the form is
 * invalid.
 */
int saveIfModified()
 throws FieldCheckException
{
	moveUI2Xml();
	// The comparison uses Gateway.equals against the baseline. No file name means no prompt.
	if( null != configObject && !configObject.equals(_initialGateway) && null != getFileName() )
	{
		int nRes = JOptionPane.showConfirmDialog( this, "Файл " + getFileName() + " был изменен.\nСохранить изменения?", "BARS Gateway Configurator", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
		// Closing the dialog returns CLOSED_OPTION and falls through to "continue without saving".
		if( JOptionPane.CANCEL_OPTION == nRes ) 
		{
			return 0; //stop to do anything
		}	
		else if( JOptionPane.YES_OPTION == nRes )
		{
			menuSave_actionPerformed(null);
			// A failed save has shown its error and left the baseline as it was.
			return configObject.equals(_initialGateway) ? 1 : 0;
		}
		else if( JOptionPane.NO_OPTION == nRes )
			return -1; //don't save configObject and continue
	}
	return -1;
}
void setInitialGateway()
 throws Exception
 {
 	// A round trip through UTF-8 XML in memory gives an independent copy for the baseline.
 	// Flushing before toByteArray makes sure all written characters are in the buffer.
 	ByteArrayOutputStream bos = new ByteArrayOutputStream();
 	Writer writer = new OutputStreamWriter(bos, "UTF-8");
 	configObject.marshal(writer);
 	writer.flush();
 	writer.close();
 	bos.close();
 	byte[] buf = bos.toByteArray();
 	Reader reader = new InputStreamReader(new ByteArrayInputStream(buf), "UTF-8");
 	// The copy shares no objects with configObject, so edits through appList, bridges or firewall
 	// do not change it.
 	_initialGateway = Gateway.unmarshal(reader);	
 	reader.close();	
 }
void menuNew_actionPerformed(ActionEvent e)
{
	try
	{
		// A cancel or a failed save keeps the current document.
		if( 0 == saveIfModified() ) return;
		resetAllUI();
		// The placeholder name enables Save, so the first save writes to "untitled.xml".
		setFileName("untitled.xml");
		// The defaults pass validation ("noname" title, "gateway.log" file). The baseline taken
		// from them makes a fresh document count as unmodified.
		moveUI2Xml();
		setInitialGateway();
	}
	catch( Throwable t )
	{
		DBExceptionDialog exDlg = new DBExceptionDialog(this, "Ошибка", t, true, this);
    	exDlg.setAllowExit(false);
    	ImageIcon theIcon = new ImageIcon(ixmetix.GateFrame.class.getResource("/images/halt.gif")); 
    	exDlg.setMessageIcon(theIcon);
    	exDlg.show();
	}
}
	void resetAllUI()
	{
		// moveUI2Xml creates a new Gateway when it finds this null.
		configObject = null;
		
		fieldGateTitle.setText("noname");
		cbType.setSelectedIndex(0);
		cbLibType.setSelectedIndex(0);
		fieldLibPath.setText(null);
		textNetWait.setText(null);
		textSecWait.setText(null);
		cbDiscon.setSelectedIndex(DisconnectTypeType.SINGLE_TYPE);
		chkKeepAlive.setSelected( false );
		textLogFile.setText("gateway.log");
		// Selecting VERBOSE by its code also moves the slider, through the combo's action
		// listener.
		cbLogLevel.setSelectedIndex(LevelType.VERBOSE_TYPE);
		chkLogPrint.setSelected(true);
		chkLogProtect.setSelected(true);
		chkRolling.setSelected(false);
		textFileSize.setText(null);
		textBackupIndex.setText(null);
		textFileSize.setEnabled(false);
		textBackupIndex.setEnabled(false);

		btAppDel.setEnabled(false);
		btAppDelAll.setEnabled(false);
		textAppPath.setText(null);
		textAppConf.setText(null);
		textAppPath.setEnabled(false);
		textAppConf.setEnabled(false);
		btAppConf.setEnabled(false);
		btAppPath.setEnabled(false);
		appList = null;
		appListIndex = -1;
		
		chkServerLog.setSelected(false);
		chkDumpIOR.setSelected(false);
		textIORProviderPort.setText( null );
		textPort.setText( null );
		textDir.setText( null );
		
		// The old list is emptied before being dropped. It may be the list inside the previous
		// configObject, because moveXml2UI assigns it by reference.
		if( null != bridges ) bridges.clearBridge();
		nBridgeIndex = -1;
		clearBridgeUI();
		turnBridgeButtons();
		bridges = null;
		disableAllBridgeUI();
	}
	
	void btAppPath_actionPerformed(ActionEvent e)
	{
		// The chosen DLL path goes into the field and then, together with the config field, into
		// the module at appListIndex.
		JFileChooser chooser = new JFileChooser(".");
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		XMLFileFilter filter = new XMLFileFilter("dll","Dynamic Library Files");
		chooser.setFileFilter(filter);
		int nRes = chooser.showOpenDialog(this);
		if( JFileChooser.APPROVE_OPTION == nRes ) 
		{
			textAppPath.setText(chooser.getSelectedFile().getPath());
			if( null != appList )
			{
				Appender app = appList.getAppender(appListIndex);
				app.setPath(textAppPath.getText());
				app.setConfig(textAppConf.getText());
			}
		}
	}
	
    /**
     * A single-column model of bridge names over the frame's bridges field. Its getRowCount also
     * updates the delete buttons and resets nBridgeIndex, so each table refresh keeps those in
     * step with the list.
     */
    private static class BridgeTable extends AbstractTableModel
    {
    private static final int _nColumnCount = 1;
	private static final String _strColumnName = "Наименование моста";
	private final GateFrame gateFrame;
	public BridgeTable( GateFrame frame )
	{
		gateFrame = frame;
	}
	public int getColumnCount() { return _nColumnCount; }
    /**
     * A null or empty list gives 0 rows, disables both delete buttons and sets nBridgeIndex to -1.
     */
    public int getRowCount() {
    	if( null == gateFrame.bridges )
    	{
			gateFrame.nBridgeIndex = -1;
			gateFrame.btDelBridge.setEnabled(false);
			gateFrame.btDelAllBridge.setEnabled(false);
			return 0;
    	}
    	int nRowCount = gateFrame.bridges.getBridgeCount();
    	if( nRowCount > 0 )
    	{
    		gateFrame.btDelBridge.setEnabled(true);
			gateFrame.btDelAllBridge.setEnabled(true);
    	}
    	else
    	{
    		gateFrame.nBridgeIndex = -1;
			gateFrame.btDelBridge.setEnabled(false);
			gateFrame.btDelAllBridge.setEnabled(false);
    	}
    	return nRowCount;
    }
    public Object getValueAt(int row, int col) {
    	String strBridgeName = null;
    	// Any error while reading a name is printed and gives an empty cell.
    	try
    	{
	    	if( null == gateFrame.bridges ) return null;
	    	Bridge theBridge = gateFrame.bridges.getBridge(row);
	       	if( null != theBridge ) strBridgeName = theBridge.getName();
    	}
    	catch( Throwable t )
    	{
    		t.printStackTrace(System.err);
    	}
        return strBridgeName;
    }
    public String getColumnName(int column) {
    	return _strColumnName;
    }
	public Class getColumnClass(int c) {
		return String.class;
	}
	public boolean isCellEditable(int row, int col) {
		return true;
	}
	/**
	 * Name edits go straight into the Bridge at the model row; the sorter has already turned the
	 * view row into that row.
	 */
	public void setValueAt(Object aValue, int row, int col) {
		if( null == gateFrame.bridges ) return;
    	Bridge theBridge = gateFrame.bridges.getBridge(row);
        theBridge.setName((String)aValue);
	}
    /**
     * Only the one header name maps to column 0; any other name gives -1.
     */
    public int findColumn(String columnName) {
    	int nRes = -1;
    	if( columnName.equals(_strColumnName) )
    		nRes = 0;
    	return nRes;
    }
  }
    /**
     * A single-column model of module names over the frame's appList field. Like BridgeTable, its
     * getRowCount also updates the delete buttons and resets appListIndex when the list is empty.
     */
    private static class AppenderTable extends AbstractTableModel
    {
    private static final int _nColumnCount = 1;
	private static final String _strColumnName = "Наименование модуля";
	private final GateFrame gateFrame;
	public AppenderTable( GateFrame frame ) 
	{
		gateFrame = frame;
	}
	public int getColumnCount() { return _nColumnCount; }
    /**
     * A null or empty list gives 0 rows, disables both delete buttons and sets appListIndex to -1.
     */
    public int getRowCount() {
    	if( null == gateFrame.appList )
    	{
			gateFrame.appListIndex = -1;
			gateFrame.btAppDel.setEnabled(false);
			gateFrame.btAppDelAll.setEnabled(false);
			return 0;
    	}
    	int nRowCount = gateFrame.appList.getAppenderCount();
    	if( nRowCount > 0 )
    	{
    		gateFrame.btAppDel.setEnabled(true);
			gateFrame.btAppDelAll.setEnabled(true);
    	}
    	else
    	{
    		gateFrame.appListIndex = -1;
			gateFrame.btAppDel.setEnabled(false);
			gateFrame.btAppDelAll.setEnabled(false);
    	}
    	return nRowCount;
    }
    public Object getValueAt(int row, int col) {
    	if( null == gateFrame.appList ) return null;
    	Appender app = gateFrame.appList.getAppender(row);
        String strAppName = null;
       	if( null != app ) strAppName = app.getName();
        return strAppName;
    }
    public String getColumnName(int column) {
    	return _strColumnName;
    }
	public Class getColumnClass(int c) {
		return String.class;
	}
	public boolean isCellEditable(int row, int col) {
		return true;
	}
	/**
	 * Name edits go straight into the Appender at the model row.
	 */
	public void setValueAt(Object aValue, int row, int col) {
		if( null == gateFrame.appList ) return;
    	Appender app = gateFrame.appList.getAppender(row);
        app.setName((String)aValue);
	}
    public int findColumn(String columnName) {
    	int nRes = -1;
    	if( columnName.equals(_strColumnName) )
    		nRes = 0;
    	return nRes;
    }
  }
  
  /**
   * A three-column model over the frame's firewall field: action, credential or mask, and host or
   * mask. Reads and writes record the row they touch in nRuleIndex, which btFireAdd and btFireDel
   * use.
   */
  private static class FirewallTable extends AbstractTableModel {
    private static final int _nColumnCount = 3;
    private final GateFrame gateFrame;
    public FirewallTable(GateFrame frame) { gateFrame = frame; }
    public int getColumnCount() { return _nColumnCount; }
    public int getRowCount() {
    	if( null == gateFrame.firewall )
    	{
			gateFrame.nRuleIndex = -1;
			gateFrame.btFireDel.setEnabled(false);
			gateFrame.btFireDelAll.setEnabled(false);
			return 0;
    	}
    	int nRowCount = gateFrame.firewall.getRuleCount();
    	if( nRowCount > 0 )
    	{
    		gateFrame.btFireDel.setEnabled(true);
			gateFrame.btFireDelAll.setEnabled(true);
    	}
    	else
    	{
    		gateFrame.nRuleIndex = -1;
			gateFrame.btFireDel.setEnabled(false);
			gateFrame.btFireDelAll.setEnabled(false);
    	}
    	return nRowCount;
    }
    /**
     * The column picks the rule field: 0 is the ActionType, 1 the credential, 2 the host. Any
     * other column gives null.
     */
    public Object getValueAt(int row, int col) {
    	if( null == gateFrame.firewall ) return null;
    	Rule rule = gateFrame.firewall.getRule(row);
        // The last row read is remembered as the current rule.
        gateFrame.nRuleIndex = row;
        Object obj = null;
        switch( col )
        {
        	case 0:
        		obj = rule.getAction();
        		break;
        	case 1:
        		obj = rule.getCredential();
        		break;
        	case 2:
        		obj = rule.getHost();
        		break;
        }
        return obj;
    }
    public String getColumnName(int column) {
    	String strColumnName = "";
    	switch( column )
    	{
    		case 0:
    			strColumnName = "Действие";
    			break;
    		case 1:
    			strColumnName = "Удостоверение или маска";
    			break;
    		case 2:
    			strColumnName = "Имя хоста или маска";
    			break;
    	}
    	return strColumnName;
    }
	/**
	 * The class is that of row 0's value, so column 0 gives the action type's class and the others
	 * String. The JTable uses it to pick renderers and editors.
	 */
	public Class getColumnClass(int c) {
		if( null == gateFrame.firewall ) return null;
		return getValueAt( 0, c ).getClass();
	}
	public boolean isCellEditable(int row, int col) {
		return true;
	}
	/**
	 * Column 0 is cast to ActionType, which matches the items of the combo-box editor installed in
	 * afterInit.
	 */
	public void setValueAt(Object aValue, int row, int col) {
		if( null == gateFrame.firewall ) return;
    	Rule rule = gateFrame.firewall.getRule(row);
        gateFrame.nRuleIndex = row;
        switch( col )
        {
        	case 0:
        		rule.setAction((ActionType)aValue);
        		break;
        	case 1:
        		rule.setCredential((String)aValue);
        		break;
        	case 2:
        		rule.setHost((String)aValue);
        		break;
        }      
	}
    /**
     * The names must match getColumnName and the header lookup in afterInit; any other name gives
     * -1.
     */
    public int findColumn(String columnName) {
    	int nRes = -1;
    	if( columnName.equals("Действие") )
    		nRes = 0;
    	else if( columnName.equals("Удостоверение или маска") )
    		nRes = 1;
    	else if( columnName.equals("Имя хоста или маска") )
    		nRes = 2;
    	return nRes;
    }
  }
  
}
