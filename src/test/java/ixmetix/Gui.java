package ixmetix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: builds GateFrame as the program's main does, runs its handlers on the event thread,
 * and answers its modal dialogs from a second thread.
 */
class Gui {

  static GateFrame open(String... args) throws Exception {
    // GateFrame keeps the document's name and object in statics: each test starts a new program.
    GateFrame.strFileName = null;
    GateFrame.configObject = new Gateway();
    GateFrame[] frame = new GateFrame[1];
    // Build and show the frame on the event thread; invokeAndWait returns only once it is visible.
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new GateFrame(args);
      frame[0].setVisible(true);
    });
    return frame[0];
  }

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  @SuppressWarnings("unchecked")
  static <T> T get(Object owner, String name) throws Exception {
    // getDeclaredField sees only fields declared on the owner's own class, not inherited ones, and
    // a wrong name throws NoSuchFieldException.
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(owner);
  }

  static String text(Object owner, String name) throws Exception {
    return ((JTextComponent) get(owner, name)).getText();
  }

  static void setText(Object owner, String name, String value) throws Exception {
    JTextComponent field = get(owner, name);
    edt(() -> field.setText(value));
  }

  static void click(Object owner, String name) throws Exception {
    AbstractButton button = get(owner, name);
    edt(button::doClick);
  }

  /** The first component of the given class inside the container, or null. */
  static <T> T find(Container c, Class<T> type) {
    // Depth-first in component order, so a nested match in an earlier child wins over a later
    // sibling.
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** JOptionPane: answers with the given option and returns its message. */
  static Function<JDialog, String> option(int option) {
    return d -> {
      // A dialog without an option pane makes find return null; the NullPointerException lands in
      // answered's catch and the dialog is reported as unexpected.
      JOptionPane pane = find(d, JOptionPane.class);
      pane.setValue(option);
      return String.valueOf(pane.getMessage());
    };
  }

  /** The error dialog: closes it by its OK button and returns the message it showed. */
  static Function<JDialog, String> error() {
    return d -> {
      String message = find(d, JTextComponent.class).getText();
      find(d, AbstractButton.class).doClick();
      return message;
    };
  }

  /** A file chooser: picks the file and returns the description of the chooser's filter. */
  static Function<JDialog, String> choose(File file) {
    return d -> {
      JFileChooser chooser = find(d, JFileChooser.class);
      String filter = chooser.getFileFilter() == null ? null : chooser.getFileFilter().getDescription();
      chooser.setSelectedFile(file);
      chooser.approveSelection();
      return filter;
    };
  }

  /**
   * Runs a handler on the event thread while a second thread answers the dialogs it shows, one
   * action a dialog in turn; returns what the actions returned ("no dialog" where the handler
   * ended without showing one).
   */
  @SafeVarargs
  static List<String> answered(Runnable handler, Function<JDialog, String>... actions) throws Exception {
    AtomicBoolean handled = new AtomicBoolean();
    FutureTask<List<String>> answers = new FutureTask<>(() -> {
      List<String> results = new ArrayList<>();
      Window last = null;
      for (Function<JDialog, String> action : actions) {
        JDialog dialog = null;
        // Polls every 50 ms for up to 20 s. The dialog answered last is skipped in case it is
        // still showing while it closes, so it is not answered twice.
        for (long end = System.currentTimeMillis() + 20000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
          // The flag is read before the scan and checked after it, so one full scan still runs
          // after the handler has returned.
          boolean ended = handled.get();
          for (Window w : Window.getWindows())
            if (w instanceof JDialog && w != last && w.isShowing()) dialog = (JDialog) w;
          if (ended) break;
        }
        if (dialog == null) {
          results.add("no dialog");
          continue;
        }
        JDialog shown = dialog;
        AtomicReference<String> result = new AtomicReference<>();
        // Swing calls go through the event thread. This can run while the handler is still blocked
        // in a modal dialog, because the modal loop keeps dispatching events.
        SwingUtilities.invokeAndWait(() -> {
          try {
            result.set(action.apply(shown));
          } catch (RuntimeException e) {
            // Not the dialog the test expected: close it, so that the handler and the test end.
            shown.dispose();
            result.set("unexpected " + shown.getTitle());
          }
        });
        results.add(result.get());
        last = dialog;
      }
      return results;
    });
    // Daemon, so an answerer still polling cannot keep the JVM alive.
    Thread t = new Thread(answers);
    t.setDaemon(true);
    t.start();
    // This returns only when the handler does, which is after all its modal dialogs have closed.
    edt(handler);
    handled.set(true);
    // Bounded wait: actions that never find their dialogs fail the test instead of hanging it.
    return answers.get(60, TimeUnit.SECONDS);
  }

  static <T> T call(Callable<T> c) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    edt(() -> {
      try {
        result.set(c.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    // Rethrow a failure from the event thread on the test thread, where it fails the test.
    if (failure.get() != null) throw failure.get();
    return result.get();
  }
}
