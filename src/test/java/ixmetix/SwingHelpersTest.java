/*
 * Tests three Swing helpers by driving them directly: a digit-only number field, a row-sorting
 * wrapper over a DefaultTableModel, and a file-chooser filter by extension.
 */
package ixmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ixmetix.table.TableSorter;

import java.io.File;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The rules of the Swing helpers that the window rests on. */
public class SwingHelpersTest {

  @Test
  public void wholeNumberFieldTakesDigitsOnlyAndReadsEmptyAsZero() {
    WholeNumberField field = new WholeNumberField();
    assertEquals(0, field.getValue());
    // Text with any non-digit is rejected whole, so the field stays empty.
    field.setText("12a");
    assertEquals("", field.getText());
    field.setText("1610");
    // The minus sign is refused too, which leaves 1610.
    field.replaceSelection("-");
    assertEquals(1610, field.getValue());
    field.setValue(10600);
    assertEquals("10600", field.getText());
  }

  @Test
  public void tableSorterOrdersRowsEditsTheRightRowAndFollowsChanges() {
    DefaultTableModel model = new DefaultTableModel(new Object[][] {{"b", 2}, {null, 3}, {"a", 1}}, new Object[] {"name", "n"});
    TableSorter sorter = new TableSorter(model);
    sorter.sortByColumn(0);
    // A null cell sorts ahead of every string.
    assertEquals(null, sorter.getValueAt(0, 0));
    assertEquals("a", sorter.getValueAt(1, 0));
    assertEquals("b", sorter.getValueAt(2, 0));
    sorter.sortByColumn(1);
    assertEquals(3, sorter.getValueAt(2, 1));
    // Sorting on n puts model row 2 (n = 1) at view row 0, so the edit below lands in model row 2.
    assertEquals(2, sorter.modelIndex(0));
    sorter.setValueAt("first", 0, 0);
    assertEquals("first", model.getValueAt(2, 0));
    assertEquals("name", sorter.getColumnName(0));
    model.addRow(new Object[] {"c", 0});
    assertEquals(4, sorter.getRowCount());
    // After the model adds a row, the view falls back to model order: b, null, a, c.
    assertEquals("b", sorter.getValueAt(0, 0));
    assertEquals("c", sorter.getValueAt(3, 0));
  }

  @Test
  public void xmlFileFilterShowsFoldersAndItsExtensionOnly() {
    XMLFileFilter filter = new XMLFileFilter("dll", "Dynamic Libraries");
    assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
    // The extension match ignores case.
    assertTrue(filter.accept(new File("vega2gss.DLL")));
    assertFalse(filter.accept(new File("gateway.xml")));
    assertEquals("Dynamic Libraries (*.dll)", filter.getDescription());
  }
}
