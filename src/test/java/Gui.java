import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import static org.junit.Assert.fail;

/** Answers the modal dialogs that a test brings up: a file chooser takes fileName, any other dialog is closed. */
class Gui extends Thread {
	String fileName;
	volatile boolean done;

	Gui(String fileName) {
		this.fileName = fileName;
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		while (!done) {
			SwingUtilities.invokeLater(() -> {
				for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) answer((JDialog) w);
			});
			try { Thread.sleep(100); } catch (InterruptedException e) { return; }
		}
	}

	void answer(JDialog d) {
		JFileChooser fc = chooser(d);
		if (fc == null) { d.dispose(); return; }
		fc.setSelectedFile(new File(fc.getCurrentDirectory(), fileName));
		fc.approveSelection();
	}

	static JFileChooser chooser(Container c) {
		if (c instanceof JFileChooser) return (JFileChooser) c;
		for (Component child : c.getComponents()) {
			JFileChooser fc = child instanceof Container ? chooser((Container) child) : null;
			if (fc != null) return fc;
		}
		return null;
	}

	/** Set once a polling thread asks for a repaint, that is, changes a component off the event thread. */
	static volatile boolean pollingThreadPainted;

	static void watchPollingThreads() {
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				Thread t = Thread.currentThread();
				if (t instanceof RefreshThread || t instanceof ContinueThread) pollingThreadPainted = true;
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
	}

	/** Types text into the area and then the key, as a player does. */
	static void type(JTextArea area, String text, char key) {
		area.setText(text);
		area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, key));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			if (condition.getAsBoolean()) return;
			Thread.sleep(100);
		}
		fail("timed out");
	}
}
