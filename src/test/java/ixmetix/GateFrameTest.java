/*
 * Drives the configurator's main window through its menu and button handlers, tables and fields,
 * and checks both what the window shows and the files read back through Gateway.unmarshal. A
 * dialog-opening action goes through Gui.answered, which takes one answer per expected dialog and
 * returns one string for each: its message, a chooser's filter description, or "no dialog" when
 * none came. Each test opens its own frame into the frame field, and close disposes it after the
 * test.
 */
package ixmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ixmetix.Gui.answered;
import static ixmetix.Gui.choose;
import static ixmetix.Gui.option;

import ixmetix.types.ActionType;
import ixmetix.types.DisconnectTypeType;
import ixmetix.types.KindType;
import ixmetix.types.LevelType;
import ixmetix.types.TypeType;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The main window's work, run through GateFrame as the program builds it, with its own
 * handlers, the model and the XML binding.
 */
public class GateFrameTest {

  /**
   * JUnit gives each test a fresh folder and deletes it afterwards, so saved files never carry
   * over from one test to the next.
   */
  @Rule public TemporaryFolder dir = new TemporaryFolder();
  /**
   * Bounds every test, so a dialog left waiting for an answer fails that test instead of stalling
   * the run.
   */
  @Rule public Timeout timeout = Timeout.seconds(120);

  /**
   * Set by each test so that close can dispose it; it stays null when a test fails before opening
   * a window.
   */
  private GateFrame frame;

  @After
  public void close() throws Exception {
    // The null check skips tests that never opened a frame, so close does not throw and hide the
    // real failure.
    if (frame != null) Gui.edt(frame::dispose);
  }

  private File file(String name) {
    return new File(dir.getRoot(), name);
  }

  private Gateway read(File f) throws Exception {
    // Reads as UTF-8 explicitly because saved files hold Cyrillic text and the platform's default
    // charset may differ; try-with-resources closes the reader even when unmarshal throws.
    try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
      return Gateway.unmarshal(r);
    }
  }

  /** File > Save as, answering the chooser with the file and the success message. */
  private List<String> saveAs(File f) throws Exception {
    // The answers are used in order: the chooser gets the file, and the success message then gets
    // OK.
    return answered(() -> frame.menuSaveAs_actionPerformed(null), choose(f), option(JOptionPane.OK_OPTION));
  }

  /** moveUI2Xml's verdict on the form: null when valid, else the message it throws. */
  private String check() throws Exception {
    try {
      Gui.call(() -> {
        frame.moveUI2Xml();
        return null;
      });
      return null;
    } catch (Exception e) {
      // The message comes back word for word, so tests compare it with the exact text the user
      // would see.
      return e.getMessage();
    }
  }

  private void select(String combo, Object item) throws Exception {
    JComboBox<?> box = Gui.get(frame, combo);
    // setSelectedItem fires the combo's listeners as a user's pick does, so dependent controls
    // update.
    Gui.edt(() -> box.setSelectedItem(item));
  }

  private void selectRow(String table, int row) throws Exception {
    JTable t = Gui.get(frame, table);
    // Selecting a row makes the window show that row's fields, which the tests then read.
    Gui.edt(() -> t.setRowSelectionInterval(row, row));
  }

  private Object cell(String table, int row, int column) throws Exception {
    JTable t = Gui.get(frame, table);
    // Reads through the JTable, so the view's sorted order applies rather than the underlying
    // list's order.
    return Gui.call(() -> t.getValueAt(row, column));
  }

  private void edit(String table, int row, int column, Object value) throws Exception {
    JTable t = Gui.get(frame, table);
    // Writes the value as a finished cell edit would, without opening an editor.
    Gui.edt(() -> t.setValueAt(value, row, column));
  }

  private void clickHeader(String table, int column) throws Exception {
    JTable t = Gui.get(frame, table);
    JTableHeader header = t.getTableHeader();
    Gui.edt(() -> {
      // Aims two pixels inside the header cell's left edge, so getColumnIndexAtX lands on that
      // column even if the columns were moved or resized.
      int x = header.getHeaderRect(column).x + 2;
      // Sent straight to the header as a single click, so TableSorter's mouseClicked sees it
      // without a real mouse.
      header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 2, 1, false));
    });
  }

  private boolean checked(String box) throws Exception {
    return ((JCheckBox) Gui.get(frame, box)).isSelected();
  }

  private boolean enabled(String component) throws Exception {
    return ((java.awt.Component) Gui.get(frame, component)).isEnabled();
  }

  @Test
  public void startShowsANewDocumentOnTheLoggingTabOrOpensTheFileGiven() throws Exception {
    frame = Gui.open();
    // A new window opens on the second tab, index 1, not the first.
    assertEquals(1, ((JTabbedPane) Gui.get(frame, "tabbedPane")).getSelectedIndex());
    assertTrue(frame.getTitle().endsWith(" - untitled.xml"));
    // noname is the default title of a new document.
    assertEquals("noname", Gui.text(frame, "fieldGateTitle"));

    File f = file("gw.xml");
    // A Cyrillic title checks that saving and reopening keep non-ASCII text intact.
    Gui.setText(frame, "fieldGateTitle", "Шлюз 1");
    saveAs(f);
    Gui.edt(frame::dispose);
    // Opening with a path argument must load that file and put its path in the window title.
    frame = Gui.open(f.getPath());
    assertEquals("Шлюз 1", Gui.text(frame, "fieldGateTitle"));
    assertTrue(frame.getTitle().endsWith(" - " + f.getPath()));
  }

  // saveIfModified's three answers

  @Test
  public void newAsksToSaveAModifiedDocumentThenResetsEveryTab() throws Exception {
    frame = Gui.open();
    File f = file("new.xml");
    saveAs(f);
    Gui.setText(frame, "fieldGateTitle", "changed");

    // Cancel keeps everything: the prompt names the file as modified, and the title field keeps
    // the edit.
    List<String> asked = answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.CANCEL_OPTION));
    assertTrue(asked.get(0), asked.get(0).contains(f.getPath() + " был изменен"));
    assertEquals("changed", Gui.text(frame, "fieldGateTitle"));

    // Yes saves first, which raises its OK message, and only then resets the form; rereading the
    // file shows the saved title.
    answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.YES_OPTION), option(JOptionPane.OK_OPTION));
    assertEquals("changed", read(f).getTitle());
    assertEquals("noname", Gui.text(frame, "fieldGateTitle"));
    assertTrue(frame.getTitle().endsWith(" - untitled.xml"));

    Gui.setText(frame, "fieldGateTitle", "again");
    Gui.setText(frame, "textLogFile", "other.log");
    // No throws the edits away without saving, and the log file field returns to its default
    // gateway.log.
    answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.NO_OPTION));
    assertEquals("noname", Gui.text(frame, "fieldGateTitle"));
    assertEquals("gateway.log", Gui.text(frame, "textLogFile"));
    // No must not save under the default name either; a relative untitled.xml would land in the
    // working directory, which is checked here.
    assertFalse(new File("untitled.xml").exists());
    // A document just made new is not modified: New asks nothing.
    assertEquals(Arrays.asList("no dialog"), answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.CANCEL_OPTION)));
  }

  @Test
  public void closingTheWindowAsksToSaveAndCancelKeepsIt() throws Exception {
    frame = Gui.open();
    Gui.setText(frame, "fieldGateTitle", "changed");
    // Dispatching WINDOW_CLOSING runs the frame's close handler just as the title bar button does.
    List<String> asked = answered(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)),
        option(JOptionPane.CANCEL_OPTION));
    assertTrue(asked.get(0).contains("untitled.xml был изменен"));
    // Cancel keeps the window open, and File > Exit asks the same question and is also kept open
    // by Cancel.
    assertTrue(frame.isVisible());
    answered(() -> frame.menuExit_actionPerformed(null), option(JOptionPane.CANCEL_OPTION));
    assertTrue(frame.isVisible());
  }

  @Test
  public void openShowsTheFileOnAllFourTabsAndABrokenFileTheError() throws Exception {
    // ModelTest.fullGateway supplies the gateway whose values the checks below expect on each tab.
    Gateway g = ModelTest.fullGateway();
    File f = file("full.xml");
    try (java.io.Writer w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
      g.marshal(w);
    }
    frame = Gui.open();
    List<String> filter = answered(() -> frame.menuOpen_actionPerformed(null), choose(f));
    // The chooser's answer returns the text XMLFileFilter builds: the description followed by the
    // extension in brackets.
    assertEquals("XML Config Files (*.xml)", filter.get(0));
    assertEquals("Шлюз", Gui.text(frame, "fieldGateTitle"));
    assertEquals(TypeType.SERVER, ((JComboBox<?>) Gui.get(frame, "cbType")).getSelectedItem());
    assertEquals("30", Gui.text(frame, "textSecWait"));
    // An absent wait timeout shows as an empty field rather than 0, though WholeNumberField would
    // read both as 0.
    assertEquals("", Gui.text(frame, "textNetWait"));
    assertEquals(LevelType.DEBUG, ((JComboBox<?>) Gui.get(frame, "cbLogLevel")).getSelectedItem());
    // The level combo and slider agree: DEBUG sits at slider value 7.
    assertEquals(7, ((JSlider) Gui.get(frame, "sliderLogLevel")).getValue());
    assertEquals("10MB", Gui.text(frame, "textFileSize"));
    assertEquals("n0", cell("tableAppGrid", 0, 0));
    assertEquals("p0", Gui.text(frame, "textAppPath"));
    assertEquals("900", Gui.text(frame, "textPort"));
    // An absent IOR provider port shows empty, so CORBA's presence flag survives the trip through
    // the form.
    assertEquals("", Gui.text(frame, "textIORProviderPort"));
    // Row 1 is the second bridge, named b1, which the file must have listed second.
    assertEquals("b1", cell("tableBridgeList", 1, 0));
    assertEquals("h0", Gui.text(frame, "textListHost"));
    assertEquals(ActionType.REJECT, cell("tableFirewall", 0, 0));
    File copy = file("copy.xml");
    saveAs(copy);
    // Saving an unchanged open file must give an equal Gateway, and that comparison rests on the
    // equals method of every part.
    assertEquals(g, read(copy));
    // Nothing was changed: closing asks nothing.
    assertEquals(Arrays.asList("no dialog"), answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.CANCEL_OPTION)));

    File broken = file("broken.xml");
    // The XML stops inside an element, so parsing it fails.
    Files.write(broken.toPath(), "<gateway><title>".getBytes(StandardCharsets.UTF_8));
    List<String> error = answered(() -> frame.openFile(broken.getPath()), Gui.error());
    assertFalse(error.get(0).equals("no dialog"));
    // The earlier New left an untitled document, and the failed open must not take the broken
    // file's name.
    assertTrue(frame.getTitle().endsWith(" - untitled.xml"));
  }

  @Test
  public void saveCopiesTheOldFileToBackupAndWritesUtf8() throws Exception {
    frame = Gui.open();
    File f = file("s.xml");
    Gui.setText(frame, "fieldGateTitle", "старый");
    saveAs(f);
    byte[] old = Files.readAllBytes(f.toPath());
    Gui.setText(frame, "fieldGateTitle", "новый");
    // btSave writes straight to the current file with no chooser, so only its success message is
    // answered.
    List<String> saved = answered(press("btSave"), option(JOptionPane.OK_OPTION));
    assertEquals("Файл " + f.getPath() + " успешно сохранен.", saved.get(0));
    // The backup holds the file exactly as it was before this save, byte for byte.
    assertTrue(Arrays.equals(old, Files.readAllBytes(new File(f.getPath() + ".backup").toPath())));
    // Decoded as UTF-8, the file contains the Cyrillic title as literal characters.
    assertTrue(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).contains("<title>новый</title>"));
  }

  @Test
  public void aFailedSaveLeavesTheDocumentModifiedAndStopsNew() throws Exception {
    frame = Gui.open();
    File folder = dir.newFolder("gone");
    File f = new File(folder, "f.xml");
    saveAs(f);
    Gui.setText(frame, "fieldGateTitle", "changed");
    // With the file and its folder gone, the next save fails, which the error dialog below shows.
    assertTrue(f.delete() && folder.delete());
    assertFalse(answered(press("btSave"), Gui.error()).get(0).equals("no dialog"));
    // Yes to the save prompt, and the save fails again: New stops and the form stays.
    List<String> asked = answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.YES_OPTION), Gui.error());
    assertTrue(asked.get(0), asked.get(0).contains(f.getPath() + " был изменен"));
    assertEquals("changed", Gui.text(frame, "fieldGateTitle"));
  }

  @Test
  public void saveAsAddsXmlAndAsksBeforeOverwriting() throws Exception {
    frame = Gui.open();
    // conf has no extension, so the file is written as conf.xml and the title shows that path.
    saveAs(file("conf"));
    assertTrue(file("conf.xml").exists());
    assertTrue(frame.getTitle().endsWith(" - " + file("conf.xml").getPath()));

    Gui.setText(frame, "fieldGateTitle", "second");
    List<String> asked = answered(() -> frame.menuSaveAs_actionPerformed(null), choose(file("conf.xml")),
        option(JOptionPane.NO_OPTION), option(JOptionPane.OK_OPTION));
    // Answer 0 met the chooser and answer 1 the overwrite question; after No there is no save, so
    // answer 2 found no dialog.
    assertTrue(asked.get(1).contains("уже существует"));
    assertEquals("no dialog", asked.get(2));
    // The file still holds the first save's default title.
    assertEquals("noname", read(file("conf.xml")).getTitle());
    answered(() -> frame.menuSaveAs_actionPerformed(null), choose(file("conf.xml")),
        option(JOptionPane.YES_OPTION), option(JOptionPane.OK_OPTION));
    assertEquals("second", read(file("conf.xml")).getTitle());
  }

  // moveUI2Xml's rules

  @Test
  public void saveShowsAValidationErrorAndWritesNothing() throws Exception {
    frame = Gui.open();
    File f = file("v.xml");
    saveAs(f);
    byte[] before = Files.readAllBytes(f.toPath());
    // Clearing the required title makes the check fail before anything is written.
    Gui.setText(frame, "fieldGateTitle", "");
    List<String> error = answered(press("btSave"), Gui.error());
    assertEquals("Не заполнено обязательное поле \"Наименование шлюза\"", error.get(0));
    // The file is unchanged byte for byte, so a failed check writes nothing at all.
    assertTrue(Arrays.equals(before, Files.readAllBytes(f.toPath())));
  }

  @Test
  public void requiredFieldsOfTheGatewayLogAndAppenders() throws Exception {
    frame = Gui.open();
    // A new document passes every rule as it stands.
    assertNull(check());
    Gui.setText(frame, "textLogFile", "");
    assertEquals("Не заполнено обязательное поле \"Путь к файлу протокола\"", check());
    Gui.setText(frame, "textLogFile", "g.log");
    // Turning on the size limit makes both of its fields required: the size is checked first, then
    // the backup count.
    Gui.click(frame, "chkRolling");
    assertEquals("Не заполнено обязательное поле \"Максимальный размер файла протокола\"", check());
    Gui.setText(frame, "textFileSize", "1MB");
    assertEquals("Не заполнено обязательное поле \"Количество архивных файлов протокола\"", check());
    Gui.setText(frame, "textBackupIndex", "2");
    assertNull(check());
    Gui.click(frame, "btAppAdd");
    closeEditor("tableAppGrid");
    // An empty appender name is reported as a missing list value, while the later path error names
    // the appender, m.
    edit("tableAppGrid", 0, 0, "");
    assertEquals("Не заполнено одно из значений списка \"Наименование модуля\"", check());
    edit("tableAppGrid", 0, 0, "m");
    Gui.setText(frame, "textAppPath", "");
    assertEquals("Не заполнено обязательное поле \"Путь к модулю\" модуля протоколирования \"m\"", check());
  }

  /** Leaves the name editor that the + buttons open, as a click elsewhere would. */
  private void closeEditor(String table) throws Exception {
    // removeEditor drops the editor without committing its text, so the name set by the + button
    // stays.
    Gui.edt(() -> ((JTable) get(table)).removeEditor());
  }

  /** A click on the button, as a handler run on the event thread. */
  private Runnable press(String button) {
    // doClick runs the button's action listeners as a real press does.
    return () -> ((javax.swing.AbstractButton) get(button)).doClick();
  }

  private Object get(String name) {
    try {
      return Gui.get(frame, name);
    } catch (Exception e) {
      // Wrapped in an unchecked exception so that get can be called inside lambdas, which as
      // Runnables cannot throw checked exceptions.
      throw new IllegalStateException(e);
    }
  }

  @Test
  public void gssLibraryNeedsTheChecksumUnlessItIsVega2gss() throws Exception {
    frame = Gui.open();
    // After this click the form breaks the GSS rule, so the click clears the checksum protection
    // that a new document has.
    Gui.click(frame, "chkLogProtect");
    String rule = "Для библиотеки типа GSS установите защиту протокола контрольной суммой.";
    assertEquals(rule, check());
    Gui.setText(frame, "fieldLibPath", "C:\\lib\\gss.dll");
    assertEquals(rule, check());
    Gui.setText(frame, "fieldLibPath", "C:\\lib\\VEGA2GSS.DLL");
    assertNull(check());
    Gui.setText(frame, "fieldLibPath", "");
    // A CIPHER library passes without protection, even with an empty path.
    select("cbLibType", KindType.CIPHER);
    assertNull(check());
  }

  @Test
  public void bridgesNeedHostsPortsAndAuthenticationForEncryption() throws Exception {
    frame = Gui.open();
    // A new bridge with its default values passes every check.
    Gui.click(frame, "btAddBridge");
    closeEditor("tableBridgeList");
    assertNull(check());
    Gui.click(frame, "chkListEnc");
    // Encryption without authentication is refused separately for each side, and the message names
    // the bridge, still called noname.
    assertEquals("Необходимо включить аутентификацию для слушателя моста \"noname\"", check());
    Gui.click(frame, "chkListAuth");
    Gui.click(frame, "chkRemoteEnc");
    assertEquals("Необходимо включить аутентификацию для удаленного сервера моста \"noname\"", check());
    Gui.click(frame, "chkRemoteAuth");
    assertNull(check());
    Gui.setText(frame, "textListHost", "");
    assertEquals("Не заполнено обязательное поле \"Имя хоста или IP адрес слушателя\" моста \"noname\"", check());
    Gui.setText(frame, "textListHost", "h");
    Gui.setText(frame, "textRemoteHost", "");
    assertEquals("Не заполнено обязательное поле \"Имя хоста или IP адрес удаленного сервера\" моста \"noname\"", check());
  }

  @Test
  public void firewallRulesNeedAHostAndACredential() throws Exception {
    frame = Gui.open();
    Gui.click(frame, "btAddBridge");
    closeEditor("tableBridgeList");
    Gui.click(frame, "btFireAdd");
    assertNull(check());
    // Column 2 is the host and column 1 the credential, and each one is required.
    edit("tableFirewall", 0, 2, "");
    assertEquals("Не заполнено обязательное поле \"Имя хоста или маска\" в правилах брандмауэра моста \"noname\"", check());
    edit("tableFirewall", 0, 2, "h");
    edit("tableFirewall", 0, 1, "");
    assertEquals("Не заполнено обязательное поле \"Удостоверение или маска\" в правилах брандмауэра моста \"noname\"", check());
  }

  @Test
  public void basicTabValuesAreSavedAndEmptyTimeoutsStayAbsent() throws Exception {
    frame = Gui.open();
    File dll = file("vega2gss.dll");
    // The library chooser filters on dll files, and the chosen path fills the field even though
    // the file does not exist.
    List<String> filter = answered(press("btGetPath"), choose(dll));
    assertEquals("Dynamic Libraries (*.dll)", filter.get(0));
    assertEquals(dll.getPath(), Gui.text(frame, "fieldLibPath"));
    select("cbType", TypeType.SERVER);
    select("cbLibType", KindType.SSL);
    // WholeNumberField refuses any text holding a non-digit as a whole, so 15x leaves the field
    // empty rather than holding 15.
    Gui.setText(frame, "textNetWait", "15x");
    assertEquals("", Gui.text(frame, "textNetWait"));
    Gui.setText(frame, "textNetWait", "15");
    // Index 1 of the disconnect combo is BOTH, as the check on the saved file below shows.
    Gui.edt(() -> ((JComboBox<?>) get("cbDiscon")).setSelectedIndex(1));
    Gui.click(frame, "chkKeepAlive");
    File f = file("basic.xml");
    saveAs(f);
    Gateway g = read(f);
    assertEquals(TypeType.SERVER, g.getType());
    assertEquals(KindType.SSL, g.getLibrary().getKind());
    assertEquals(dll.getPath(), g.getLibrary().getPath());
    // The filled wait timeout is saved as present, and the empty security timeout as absent.
    assertTrue(g.hasWaitTimeout());
    assertEquals(15, g.getWaitTimeout());
    assertFalse(g.hasSecurityTimeout());
    assertEquals(DisconnectTypeType.BOTH, g.getDisconnectType());
    assertTrue(g.getKeepAlive());
  }

  @Test
  public void logLevelSliderAndComboMoveTogether() throws Exception {
    frame = Gui.open();
    JSlider slider = Gui.get(frame, "sliderLogLevel");
    JComboBox<?> combo = Gui.get(frame, "cbLogLevel");
    // Slider value 3 maps to HIGH, ERROR to 1, and 5 to COMMIT, so each control follows the other
    // in both directions.
    Gui.edt(() -> slider.setValue(3));
    assertEquals(LevelType.HIGH, combo.getSelectedItem());
    Gui.edt(() -> combo.setSelectedItem(LevelType.ERROR));
    assertEquals(1, slider.getValue());
    Gui.edt(() -> combo.setSelectedItem(LevelType.ERROR));
    Gui.edt(() -> slider.setValue(5));
    assertEquals(LevelType.COMMIT, combo.getSelectedItem());
  }

  @Test
  public void sizeLimitedLogTogglesItsTwoFields() throws Exception {
    frame = Gui.open();
    // The size limit is off in a new document, so its fields start disabled.
    assertFalse(enabled("textFileSize"));
    Gui.click(frame, "chkRolling");
    assertTrue(enabled("textFileSize"));
    assertTrue(enabled("textBackupIndex"));
    Gui.click(frame, "chkRolling");
    assertFalse(enabled("textBackupIndex"));
  }

  @Test
  public void appendersAreAddedRenamedSelectedAndDeleted() throws Exception {
    frame = Gui.open();
    Gui.click(frame, "btAppAdd");
    // The + button opens the new row's name cell for editing straight away.
    assertTrue(((JTable) get("tableAppGrid")).isEditing());
    closeEditor("tableAppGrid");
    assertEquals("noname", cell("tableAppGrid", 0, 0));
    // A new appender's path defaults to its name followed by .dll.
    assertEquals("noname.dll", Gui.text(frame, "textAppPath"));
    edit("tableAppGrid", 0, 0, "first");
    List<String> filter = answered(press("btAppPath"), choose(file("first.dll")));
    // This chooser's filter is described as Dynamic Library Files, unlike the library chooser's
    // Dynamic Libraries.
    assertEquals("Dynamic Library Files (*.dll)", filter.get(0));
    answered(press("btAppConf"), choose(file("first.xml")));

    Gui.click(frame, "btAppAdd");
    closeEditor("tableAppGrid");
    edit("tableAppGrid", 1, 0, "second");
    Gui.setText(frame, "textAppPath", "second.dll");
    // Switching rows keeps the fields typed for the row that was left and shows those of the row
    // chosen.
    selectRow("tableAppGrid", 0);
    assertEquals(file("first.dll").getPath(), Gui.text(frame, "textAppPath"));
    assertEquals(file("first.xml").getPath(), Gui.text(frame, "textAppConf"));
    selectRow("tableAppGrid", 1);
    assertEquals("second.dll", Gui.text(frame, "textAppPath"));

    File f = file("app.xml");
    saveAs(f);
    AppenderList saved = read(f).getLogger().getAppenderList();
    assertEquals("first", saved.getAppender(0).getName());
    assertEquals(file("first.xml").getPath(), saved.getAppender(0).getConfig());
    assertEquals("second.dll", saved.getAppender(1).getPath());
    // An appender whose configuration file was never chosen is saved with none, not with an empty
    // one.
    assertNull(saved.getAppender(1).getConfig());

    // Delete asks about the selected appender by name, and afterwards the remaining appender's
    // fields are shown.
    List<String> asked = answered(press("btAppDel"), option(JOptionPane.YES_OPTION));
    assertEquals("Удалить модуль протоколирования \"second\"?", asked.get(0));
    assertEquals(1, ((JTable) get("tableAppGrid")).getRowCount());
    assertEquals(file("first.dll").getPath(), Gui.text(frame, "textAppPath"));
    // No to Delete All keeps the row; Yes empties the table and disables the detail fields.
    answered(press("btAppDelAll"), option(JOptionPane.NO_OPTION));
    assertEquals(1, ((JTable) get("tableAppGrid")).getRowCount());
    answered(press("btAppDelAll"), option(JOptionPane.YES_OPTION));
    assertEquals(0, ((JTable) get("tableAppGrid")).getRowCount());
    assertFalse(enabled("textAppPath"));
  }

  @Test
  public void corbaSectionOnlyWhenAFieldIsFilledAndAnAbsentPortStaysAbsent() throws Exception {
    frame = Gui.open();
    File f = file("corba.xml");
    saveAs(f);
    // With every CORBA field empty, a new document writes no CORBA section, so reading it back
    // gives null.
    assertNull(read(f).getCORBA());
    Gui.setText(frame, "textPort", "900");
    answered(press("btDir"), choose(dir.getRoot()));
    assertEquals(dir.getRoot().getPath(), Gui.text(frame, "textDir"));
    answered(press("btSave"), option(JOptionPane.OK_OPTION));
    CORBA corba = read(f).getCORBA();
    // Only the port was typed, so it is present while the IOR provider port stays absent rather
    // than 0.
    assertEquals(900, corba.getPort());
    assertFalse(corba.hasIORProviderPort());
    assertEquals(dir.getRoot().getPath(), corba.getDir());

    Gui.edt(frame::dispose);
    frame = Gui.open(f.getPath());
    assertEquals("900", Gui.text(frame, "textPort"));
    assertEquals("", Gui.text(frame, "textIORProviderPort"));
    // A freshly opened file counts as unmodified, so loading its fields into the form marks no
    // change.
    assertEquals(Arrays.asList("no dialog"), answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.CANCEL_OPTION)));
  }

  @Test
  public void bridgesAreAddedRenamedSelectedAndDeleted() throws Exception {
    frame = Gui.open();
    Gui.click(frame, "btAddBridge");
    assertTrue(((JTable) get("tableBridgeList")).isEditing());
    closeEditor("tableBridgeList");
    // A new bridge starts with these listener and remote defaults.
    assertEquals("server-name", Gui.text(frame, "textListHost"));
    assertEquals("10600", Gui.text(frame, "textListPort"));
    assertEquals("localhost", Gui.text(frame, "textRemoteHost"));
    assertEquals("1610", Gui.text(frame, "textRemotePort"));
    edit("tableBridgeList", 0, 0, "first");
    Gui.setText(frame, "textListHost", "one");

    Gui.click(frame, "btAddBridge");
    closeEditor("tableBridgeList");
    edit("tableBridgeList", 1, 0, "second");
    Gui.setText(frame, "textRemoteHost", "two");
    selectRow("tableBridgeList", 0);
    assertEquals("one", Gui.text(frame, "textListHost"));
    // Row 0 keeps the remote default, so the edit made on the second bridge did not reach the
    // first.
    assertEquals("localhost", Gui.text(frame, "textRemoteHost"));
    selectRow("tableBridgeList", 1);
    assertEquals("two", Gui.text(frame, "textRemoteHost"));

    File f = file("bridges.xml");
    saveAs(f);
    Bridges saved = read(f).getBridges();
    assertEquals("first", saved.getBridge(0).getName());
    assertEquals("one", saved.getBridge(0).getListener().getHost());
    assertEquals("two", saved.getBridge(1).getRemote().getHost());

    List<String> asked = answered(press("btDelBridge"), option(JOptionPane.YES_OPTION));
    assertEquals("Удалить мост \"second\"?", asked.get(0));
    assertEquals(1, ((JTable) get("tableBridgeList")).getRowCount());
    assertEquals("one", Gui.text(frame, "textListHost"));
    answered(press("btDelAllBridge"), option(JOptionPane.YES_OPTION));
    assertEquals(0, ((JTable) get("tableBridgeList")).getRowCount());
    assertFalse(enabled("textListHost"));
    // The deletes came after the save, so the document is modified again and New asks.
    asked = answered(() -> frame.menuNew_actionPerformed(null), option(JOptionPane.CANCEL_OPTION));
    assertTrue(asked.get(0), asked.get(0).contains(f.getPath() + " был изменен"));
  }

  @Test
  public void firewallRulesAreAddedEditedAndDeleted() throws Exception {
    frame = Gui.open();
    Gui.click(frame, "btAddBridge");
    closeEditor("tableBridgeList");
    Gui.click(frame, "btFireAdd");
    Gui.click(frame, "btFireAdd");
    // New rules default to accept, with * as the credential and the host.
    assertEquals(ActionType.ACCEPT, cell("tableFirewall", 0, 0));
    assertEquals("*", cell("tableFirewall", 0, 1));
    JTable table = Gui.get(frame, "tableFirewall");
    // editCellAt opens the action combo, and picking REJECT commits it within the same task.
    Gui.edt(() -> {
      table.editCellAt(1, 0);
      // Picking in the combo ends the edit.
      ((JComboBox<?>) table.getEditorComponent()).setSelectedItem(ActionType.REJECT);
    });
    edit("tableFirewall", 1, 1, "cred");
    edit("tableFirewall", 1, 2, "host");
    File f = file("fw.xml");
    saveAs(f);
    ixmetix.Rule rule = read(f).getBridges().getBridge(0).getFirewall().getRule(1);
    assertEquals(ActionType.REJECT, rule.getAction());
    assertEquals("cred", rule.getCredential());
    assertEquals("host", rule.getHost());

    selectRow("tableFirewall", 0);
    List<String> asked = answered(press("btFireDel"), option(JOptionPane.YES_OPTION));
    // The prompt lists the selected rule's three fields, and deleting it leaves the rule edited
    // above in row 0.
    assertEquals("Удалить правило брандмауэра?\nAction: accept\nCredential: *\nHost: *", asked.get(0));
    assertEquals(1, table.getRowCount());
    assertEquals("host", cell("tableFirewall", 0, 2));
    answered(press("btFireDelAll"), option(JOptionPane.YES_OPTION));
    assertEquals(0, table.getRowCount());
    // Checking the form while another bridge holds no rules leaves the shown bridge's rules shown.
    Gui.click(frame, "btAddBridge");
    closeEditor("tableBridgeList");
    Gui.click(frame, "btFireAdd");
    assertNull(check());
    assertEquals(1, table.getRowCount());
  }

  /** Adds an item by its + button, names it in its table and fills one of its fields. */
  private void addNamed(String button, String table, String name, String field) throws Exception {
    Gui.click(frame, button);
    closeEditor(table);
    // The new item is the last row, and before any sort the view's rows and the list's rows agree.
    edit(table, ((JTable) get(table)).getRowCount() - 1, 0, name);
    // The field's value carries the item's name, so later reads show whose fields are on screen.
    Gui.setText(frame, field, name + "-value");
  }

  @Test
  public void headerClicksSortTheTablesAndRowsStillMeanTheirOwnData() throws Exception {
    frame = Gui.open();
    addNamed("btAppAdd", "tableAppGrid", "y", "textAppPath");
    addNamed("btAppAdd", "tableAppGrid", "x", "textAppPath");
    // Sorting by name puts x before y, and selecting view row 1 must then show y's fields.
    clickHeader("tableAppGrid", 0);
    assertEquals("x", cell("tableAppGrid", 0, 0));
    selectRow("tableAppGrid", 1);
    assertEquals("y-value", Gui.text(frame, "textAppPath"));
    // An edit under way when a header is clicked goes to the row it was begun on.
    Gui.click(frame, "btAppAdd");
    JTable apps = Gui.get(frame, "tableAppGrid");
    Gui.edt(() -> ((javax.swing.JTextField) apps.getEditorComponent()).setText("w"));
    // The click must commit w before reordering, so w reaches the appender the editor was opened
    // on, appender 1 of the frame's list, and sorts first in the view.
    clickHeader("tableAppGrid", 0);
    Gui.edt(() -> {
      if (apps.isEditing()) apps.getCellEditor().stopCellEditing();
    });
    assertEquals("w", frame.appList.getAppender(1).getName());
    assertEquals("w", cell("tableAppGrid", 0, 0));

    addNamed("btAddBridge", "tableBridgeList", "b", "textListHost");
    addNamed("btAddBridge", "tableBridgeList", "a", "textListHost");
    Gui.click(frame, "btFireAdd");
    edit("tableFirewall", 0, 2, "z");
    Gui.click(frame, "btFireAdd");
    // Sorting by host puts the default * before z, since the character * comes before the letters
    // in string order.
    clickHeader("tableFirewall", 2);
    assertEquals("*", cell("tableFirewall", 0, 2));
    assertEquals("z", cell("tableFirewall", 1, 2));

    clickHeader("tableBridgeList", 0);
    assertEquals("a", cell("tableBridgeList", 0, 0));
    assertEquals("b", cell("tableBridgeList", 1, 0));
    selectRow("tableBridgeList", 1);
    assertEquals("b-value", Gui.text(frame, "textListHost"));
    // Renaming view row 1 after the sort renames b, which was added first and is bridge 0 in the
    // frame's list.
    edit("tableBridgeList", 1, 0, "b2");
    selectRow("tableBridgeList", 0);
    assertEquals("a-value", Gui.text(frame, "textListHost"));
    assertEquals("b2", frame.bridges.getBridge(0).getName());
  }

  @Test
  public void helpShowsItsMessageAndAboutClosesByButtonAndKey() throws Exception {
    frame = Gui.open();
    List<String> help = answered(press("btInfo"), option(JOptionPane.OK_OPTION));
    assertTrue(help.get(0).contains("Раздел \"Конфигурирование шлюза\"."));
    assertEquals(help, answered(press("menuConfHelp"), option(JOptionPane.OK_OPTION)));

    // The answer function receives the about box itself, and clicking OK must dispose it.
    List<String> about = answered(press("menuAbout"), d -> {
      ((GateFrame_AboutBox) d).button1.doClick();
      return d.isShowing() ? "open" : "closed";
    });
    assertEquals("closed", about.get(0));
    about = answered(press("menuAbout"), d -> {
      GateFrame_AboutBox box = (GateFrame_AboutBox) d;
      // An Escape pressed on the button closes the box through that button's key listener.
      box.button1.dispatchEvent(new java.awt.event.KeyEvent(box.button1, java.awt.event.KeyEvent.KEY_PRESSED,
          0, 0, java.awt.event.KeyEvent.VK_ESCAPE, (char) 27));
      return d.isShowing() ? "open" : "closed";
    });
    assertEquals("closed", about.get(0));
  }

  @Test
  public void configuratorMainOpensItsModalDialog() throws Exception {
    // main runs on a thread of its own because the modal dialog blocks it until closed; as a
    // daemon it cannot keep the JVM alive.
    Thread main = new Thread(() -> Configurator.main(new String[0]));
    main.setDaemon(true);
    main.start();
    Configurator shown = null;
    // Polls up to 200 times, 50 ms apart, about 10 seconds in all, for a showing Configurator
    // window.
    for (int i = 0; i < 200 && shown == null; i++, Thread.sleep(50))
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof Configurator && w.isShowing()) shown = (Configurator) w;
    assertTrue(shown.isModal());
    assertTrue(shown.getTitle().endsWith("Configurator"));
    Gui.edt(shown::dispose);
    main.join(10000);
    // Closing the modal dialog must let main return within the join's wait.
    assertFalse(main.isAlive());
  }
}
