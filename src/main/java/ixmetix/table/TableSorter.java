package ixmetix.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model in the order of one column. Names, classes,
 * editability, reads and edits go through to the wrapped model at the row's index there. Any
 * change of the wrapped model shows its rows in their own order again, until a header is clicked.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

  private final TableModel model;
  /**
   * indexes[row] is the wrapped model's row shown at this row. After reallocateIndexes it is
   * 0..rowCount-1 in order.
   */
  private Integer[] indexes = new Integer[0];

  public TableSorter(TableModel model) {
    this.model = model;
    // Registered before the first fill, so every later change of the wrapped model resets the
    // order.
    model.addTableModelListener(this);
    reallocateIndexes();
  }

  private void reallocateIndexes() {
    indexes = new Integer[model.getRowCount()];
    for (int row = 0; row < indexes.length; row++)
      indexes[row] = row;
  }

  /**
   * The wrapped model's index of a row of this one.
   */
  public int modelIndex(int row) {
    return indexes[row];
  }

  public void tableChanged(TableModelEvent e) {
    // Any event resets the order, even a one-cell update. The reset comes before firing, so
    // listeners read the new row count.
    reallocateIndexes();
    fireTableDataChanged();
  }

  /**
   * Orders the rows by the values of a column, ascending, empty cells first; values that are not
   * Comparable, such as the firewall's actions, go by their text.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void sortByColumn(final int column) {
    // Sorting starts from the wrapped order, so equal values keep the model's order and not that
    // of an earlier sort.
    reallocateIndexes();
    // compareTo is used only when both values share a class. Otherwise text decides: Integer 10
    // against String "9" puts "10" first.
    Comparator<Object> byValue = (a, b) -> a instanceof Comparable && a.getClass() == b.getClass()
        ? ((Comparable) a).compareTo(b) : a.toString().compareTo(b.toString());
    // Indexes are boxed so a Comparator can sort them. Arrays.sort on objects is stable, so rows
    // with equal values stay in model order.
    Arrays.sort(indexes, Comparator.comparing((Integer row) -> model.getValueAt(row, column),
        Comparator.nullsFirst(byValue)));
    fireTableDataChanged();
  }

  /**
   * A click on a column header of the table sorts it by that column. An edit under way is ended
   * first, so that it goes to the row it was begun on.
   */
  public void addMouseListenerToHeaderInTable(final JTable table) {
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (table.isEditing())
          table.getCellEditor().stopCellEditing();
        // getColumnIndexAtX gives -1 beside the columns, and the conversion keeps -1, so such
        // clicks sort nothing.
        int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
        if (column != -1)
          sortByColumn(column);
      }
    });
  }

  /**
   * GateFrame also swaps the wrapped model's lists without an event, which a table of that model
   * alone would show at its next paint: a row count that differs starts the rows over in their own
   * order.
   */
  public int getRowCount() {
    if (model.getRowCount() != indexes.length)
      reallocateIndexes();
    return indexes.length;
  }

  public int getColumnCount() {
    return model.getColumnCount();
  }

  public String getColumnName(int column) {
    return model.getColumnName(column);
  }

  public Class<?> getColumnClass(int column) {
    return model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column) {
    // row is a row of this model, and indexes maps it to the wrapped one.
    return model.isCellEditable(indexes[row], column);
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(indexes[row], column);
  }

  public void setValueAt(Object value, int row, int column) {
    model.setValueAt(value, indexes[row], column);
  }
}
