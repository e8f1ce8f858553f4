/*
 * Tests Save and Open from the File menu against the in-process servers. menu() clears the shared
 * ScoreTracker, gives it a new server game and builds a MenuListener whose file chooser starts in
 * a temporary folder. A Gui thread answers each chooser with its fileName. One test checks that a
 * saved game comes back after later changes, and the other checks that a file holding some other
 * class is never read back in.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gameclient.GameClient;
import gameserver.SaveProbe;
import gameserver.TestServers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MenuListenerTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** The File menu's listener of a client whose client.home is a new folder. */
	MenuListener menu() throws Exception {
		TestServers.start();
		ScoreTracker.setInstance(null);
		ScoreTracker.instance().setGameID(new GameClient().newGame("saver"));
		MenuListener ml = new MenuListener(new OutputFrame(null), new ScoreFrame(), new AnswerFrame(), null);
		// The chooser opens here, and this is where the assertions look for the written files.
		ml.rootDir = home.getRoot().getPath();
		return ml;
	}

	@Test
	public void restoreBringsBackTheSavedGame() throws Exception {
		MenuListener ml = menu();
		ScoreTracker st = ScoreTracker.instance();
		st.setLevel(2);
		st.setRiddleNum(2);
		st.incrementScore();
		Gui dialogs = new Gui("mysave");
		ml.doSave();
		assertTrue(new File(home.getRoot(), "mysave").isFile());

		// These changes come after the save, so the open below must undo them.
		st.setRiddleNum(1);
		st.setLevel(1);
		st.incrementScore();
		ml.doOpen();
		dialogs.fileName = "again";
		// A second save shows that the tracker now in use is the restored one, with riddle 2.
		ml.doSave();
		dialogs.done = true;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(home.getRoot(), "again")))) {
			assertEquals(2, ((ScoreTracker) in.readObject()).getRiddleNum());
		}
		// 5 is the single increment made before the save; the second one, made after it, is gone.
		assertEquals(5, ScoreTracker.instance().getScore());
		assertEquals(2, ScoreTracker.instance().getLevel());
		assertTrue(ml.of.ridTextArea.getText().startsWith("I run through"));
		assertTrue(ml.sf.scoreTextArea.getText().startsWith("Score: 5 Riddle Number:  2 Level: 2"));
	}

	@Test
	public void saveFileWithAnotherClassIsRefused() throws Exception {
		MenuListener ml = menu();
		ScoreTracker before = ScoreTracker.instance();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(home.getRoot(), "probe")))) {
			// This file holds a SaveProbe where a saved tracker would be.
			out.writeObject(new SaveProbe());
		}
		Gui dialogs = new Gui("probe");
		ml.doOpen();
		dialogs.done = true;
		// SaveProbe's readObject never ran, so the open stopped before reading its data, and the
		// tracker is the same object as before.
		assertFalse(SaveProbe.read);
		assertSame(before, ScoreTracker.instance());
	}
}
