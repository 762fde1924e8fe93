package gardaria;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds the program's components and presses its buttons as a user would, answering the message
 * boxes they show.
 */
public class Gui {

	/**
	 * The components of a type inside c, in the order they were added.
	 */
	public static <T extends Component> List<T> Find(Container c, Class<T> type) {
		List<T> rt = new ArrayList<T>();
		for (Component item : c.getComponents()) {
			if (type.isInstance(item)) {
				rt.add(type.cast(item));
			}
			if (item instanceof Container) {
				rt.addAll(Find((Container) item, type));
			}
			if (item instanceof JMenu) {
				rt.addAll(Find(((JMenu) item).getPopupMenu(), type));
			}
		}
		return rt;
	}

	public static <T extends AbstractButton> T Button(Container c, Class<T> type, String text) {
		for (T b : Find(c, type)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * A private field of the program's object, as the program itself reaches it.
	 */
	public static Object Field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Presses b on the event thread; returns the message of the box it shows, which is closed, or
	 * null when it shows none.
	 */
	public static String Press(final AbstractButton b) throws Exception {
		return Do(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/**
	 * Runs action on the event thread as Press does.
	 */
	public static String Do(Runnable action) throws Exception {
		final boolean[] done = { false };
		SwingUtilities.invokeLater(action);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 400; i++) {
			boolean finished = done[0];
			for (final Window w : Window.getWindows()) {
				List<JOptionPane> panes = w instanceof JDialog ? Find((JDialog) w, JOptionPane.class)
						: new ArrayList<JOptionPane>();
				if (w.isShowing() && !panes.isEmpty()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							w.dispose();
						}
					});
					// The action goes on once the box is closed; it is done when it returns.
					while (w.isShowing() || !done[0]) {
						Thread.sleep(20);
					}
					return String.valueOf(panes.get(0).getMessage());
				}
			}
			if (finished) {
				return null;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no answer");
	}
}
