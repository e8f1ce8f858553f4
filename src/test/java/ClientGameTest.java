/*
 * Drives the Swing riddle client end to end against the in-process RMI server and servlet bridge.
 * startGame clears the shared score and riddle state, loads the level-1 riddles, fills in the game
 * form and clicks through until the Answers frame shows its prompt. The tests then type answers
 * into the output frame and press keys in the Answers frame, checking the text, scores and server
 * state that result. The Gui helpers poll at most 300 times, 100 ms apart, so a screen that never
 * shows up fails after about 30 s. A Gui thread closes any dialog that opens, and close() stops
 * that thread and disposes the frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameclient.GameClient;
import gameserver.TestServers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientGameTest {
	RiddleFrame rf;
	Gui dialogs = new Gui("unused");
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** Starts the client as rid.main does, opens a NEW game for name and starts it. */
	void startGame(String name) throws Exception {
		TestServers.start();
		Gui.watchPollingThreads();
		// ScoreTracker and RiddleGroup are shared within the JVM, so they are cleared to keep an
		// earlier test's level, score or riddles from carrying over.
		ScoreTracker.setInstance(null);
		RiddleGroup.clear();
		new RiddleReader().init("riddle1.xml");
		ScoreTracker.instance().setLevel(1);
		rf = new RiddleFrame();
		rf.gf.nameBox.setText(name);
		rf.gf.gameIDSelector.setSelectedItem("NEW");
		rf.gf.submitButton.doClick();
		rf.startFrame.submitButton.doClick();
		// The Answers frame exists and shows this prompt only once the game has started, so
		// nothing is typed before then.
		Gui.waitFor(() -> rf.af != null && "Awaiting your answer . . .".equals(rf.af.answerTextArea.getText()));
	}

	@After
	public void close() {
		// Setting done ends the dialog thread's loop on its next pass.
		dialogs.done = true;
		rf.dispose();
	}

	void answer(String text) {
		// The typed newline is what submits the text as an answer.
		Gui.type(rf.of.textArea, text, '\n');
	}

	void pressKey() {
		// The area is left empty, and 'x' is only a key press that moves the game on.
		Gui.type(rf.af.answerTextArea, "", 'x');
	}

	/** Presses a key in the Answers frame and waits for the riddle that starts with next. */
	void continueTo(String next) throws Exception {
		pressKey();
		Gui.waitFor(() -> rf.of.ridTextArea.getText().startsWith(next));
	}

	String answers() {
		return rf.af.answerTextArea.getText();
	}

	@Test
	public void answersAreCheckedAndScored() throws Exception {
		startGame("mike");
		assertTrue(rf.of.ridTextArea.getText().startsWith("I nap in the sun"));
		answer("a dog");
		assertTrue(answers().startsWith("Sorry, but that is incorrect."));
		assertTrue(answers().contains("A cat, or neko, naps"));
		pressKey(); //a second key before the next riddle shows is ignored
		continueTo("I follow you");
		// One wrong answer from a start of 0 costs 5, so the scores table holds a single row with
		// -5.
		assertEquals("[[mike, -5]]", rf.sf.rowData.toString());
		answer("My Shadow");
		assertTrue(answers().startsWith("Correct."));
		// Gui.watchPollingThreads sets this flag if RefreshThread or ContinueThread asked for a
		// repaint, that is, touched a component off the event thread.
		assertFalse(Gui.pollingThreadPainted);
	}

	@Test
	public void refreshShowsTheGamesOpenNow() throws Exception {
		TestServers.start();
		GameClient gc = new GameClient();
		int gone = gc.newGame("kuro");
		rf = new RiddleFrame();
		// The selected row belongs to the game that is removed next, so the refresh must drop that
		// selection and not keep a stale index.
		rf.gf.gameTable.setRowSelectionInterval(0, 0);
		gc.removeGame(gone);
		int open = gc.newGame("shiro");
		rf.gf.refreshButton.doClick();
		assertEquals(-1, rf.gf.gameTable.getSelectedRow());
		// The newest open game is listed last, with its id as text in the first column.
		assertEquals(String.valueOf(open), rf.gf.gameTable.getValueAt(rf.gf.gameTable.getRowCount() - 1, 0));
		// The servers live for the whole test run, so this game is removed to keep it out of later
		// tests' game lists.
		gc.removeGame(open);
	}

	@Test
	public void hintIsAppendedToTheRiddle() throws Exception {
		startGame("hina");
		// The third menu's first item shows the hint.
		rf.getJMenuBar().getMenu(2).getItem(0).doClick();
		assertTrue(rf.of.ridTextArea.getText().endsWith("\nHint: Neko is my name in Japanese."));
	}

	@Test
	public void levelsArePromotedUntilGameOver() throws Exception {
		startGame("tora");
		answer("cat");
		continueTo("I follow you");
		answer("shadow");
		pressKey();
		// At the end of level 1, two correct answers of 5 each qualify for level 2.
		assertTrue(answers().contains("Congratulations, you may continue to the next level."));
		assertEquals(2, ScoreTracker.instance().getLevel());
		continueTo("I have a neck");
		answer("bottle");
		continueTo("I run through");
		answer("river");
		pressKey();
		continueTo("I am sharpened");
		answer("pencil");
		pressKey();
		assertTrue(answers().contains("Congratulations, you have completed all levels.  Game Over"));
		assertTrue(ScoreTracker.instance().getGameOver());
		// Five correct answers of 5 each give 25, which enters the high score table.
		assertTrue(rf.hsf.rowData.toString().contains("[tora, 25, "));
		// A finished game leaves the server, so no game lists this player any more.
		assertEquals(-1, TestServers.gameOf("tora"));
	}

	@Test
	public void lowScoreEndsTheGameAtTheEndOfALevel() throws Exception {
		startGame("buchi");
		answer("no idea");
		continueTo("I follow you");
		answer("no idea");
		pressKey();
		// Two wrong answers leave -10, which does not qualify, so the game ends still on level 1.
		assertTrue(answers().contains("Unfortunately, you do not qualify for the next level.  Game Over."));
		assertEquals(1, ScoreTracker.instance().getLevel());
		assertEquals(-1, TestServers.gameOf("buchi"));
	}

	@Test
	public void editRiddleFrameLeavesTheSavedRiddleNumber() throws Exception {
		startGame("solo");
		answer("cat");
		continueTo("I follow you");
		// Opening the Edit Riddle frame must not change the riddle number that the save below
		// records.
		rf.getJMenuBar().getMenu(1).getItem(1).doClick();
		// The file chooser starts in the temporary folder, and the dialog thread answers both the
		// save and the open with solo2.sav.
		rf.menuListener.rootDir = home.getRoot().getPath();
		dialogs.fileName = "solo2.sav";
		rf.getJMenuBar().getMenu(0).getItem(1).doClick();
		rf.getJMenuBar().getMenu(0).getItem(0).doClick();
		assertTrue(rf.of.ridTextArea.getText().startsWith("I follow you"));
		assertTrue(rf.sf.scoreTextArea.getText().startsWith("Score: 5 Riddle Number:  2 Level: 1"));
	}
}
