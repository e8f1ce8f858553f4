/*
 * Exercises the high score table of GameServerEngine directly, without RMI. Each test points
 * dbFilePath at a temporary path with no file yet, or at rows written in the
 * NAME=...,SCORE=...,DATE=... form. finish plays a one-player game up to a score and returns the
 * place from checkHighScoreQualify, and rows reads the file back. The tests check the order, the
 * limit on a full table, blank names and escaped commas.
 */
package gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class HighScoreTest {
	GameServerEngine engine;
	File table;

	@Before
	public void emptyTable() throws Exception {
		engine = new GameServerEngine();
		table = File.createTempFile("highscores", ".txt");
		// The unique temporary name is kept but the file is deleted, so the table starts absent,
		// and deleteOnExit later removes whatever the engine writes.
		table.delete();
		table.deleteOnExit();
		engine.dbFilePath = table.getPath();
	}

	/** Ends a game for name with the given score (a multiple of 5) and returns the place it gets. */
	int finish(String name, int score) throws Exception {
		int id = engine.newGame(name);
		// Each update moves the score by 5: 20 takes four correct answers, -5 takes one wrong one,
		// and 0 takes none.
		for (int i = 0; i < Math.abs(score) / 5; i++) engine.updateScores(name, score > 0, id);
		// The place counts from 1, and 0 means the score did not enter the table.
		return engine.checkHighScoreQualify(name, id);
	}

	List<String> rows() throws Exception {
		return Files.readAllLines(table.toPath());
	}

	@Test
	public void emptyTablePlacesFirst() throws Exception {
		assertEquals(1, finish("neko", 5));
		assertEquals(1, rows().size());
		assertTrue(rows().get(0).startsWith("NAME=neko,SCORE=5,DATE="));
	}

	@Test
	public void scoreLandsInOrder() throws Exception {
		Files.write(table.toPath(), Arrays.asList("NAME=a,SCORE=30,DATE=1/1/2000", "NAME=b,SCORE=10,DATE=1/1/2000"));
		// 20 falls between 30 and 10, so it takes place 2.
		assertEquals(2, finish("mid", 20));
		assertEquals(4, finish("low", -5)); //a short table takes any score, at its end
		List<String> rows = rows();
		assertEquals(4, rows.size());
		assertEquals("NAME=a,SCORE=30,DATE=1/1/2000", rows.get(0));
		assertTrue(rows.get(1).startsWith("NAME=mid,SCORE=20,"));
		assertEquals("NAME=b,SCORE=10,DATE=1/1/2000", rows.get(2));
		assertTrue(rows.get(3).startsWith("NAME=low,SCORE=-5,"));
	}

	@Test
	public void lowScoreOnAFullTableDoesNotPlace() throws Exception {
		List<String> full = Collections.nCopies(11, "NAME=a,SCORE=50,DATE=1/1/2000");
		Files.write(table.toPath(), full);
		// Eleven rows of 50 leave no room for 5, so it gets 0 and the file is not touched.
		assertEquals(0, finish("low", 5));
		assertEquals(full, rows());
	}

	@Test
	public void blankNamePlacesAndReadsBack() throws Exception {
		assertEquals(1, finish("  ", 5));
		// A name made only of spaces is stored and read back as an empty name.
		assertEquals("[, 5]", engine.getHighScores().get(0).subList(0, 2).toString());
	}

	@Test
	public void highScoresComeBackInFileOrder() throws Exception {
		// The backslash-escaped comma is read back as part of the name, a,b, and each date comes
		// back as stored.
		Files.write(table.toPath(), Arrays.asList("NAME=a\\,b,SCORE=30,DATE=1/2/2000", "NAME=c,SCORE=10,DATE=3/4/2000"));
		assertEquals("[[a,b, 30, 1/2/2000], [c, 10, 3/4/2000]]", engine.getHighScores().toString());
	}
}
