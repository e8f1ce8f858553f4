/*
 * Each test starts from a fresh nekorid.jar in the working directory that holds riddle1.xml to
 * riddle3.xml copied from the test resources. EditFrame, AddFrame and FileEditor are driven
 * through their fields and buttons, and entry reads the rewritten XML back out of the jar. The
 * assertions check that only the intended riddle changed and that other levels stay byte for byte.
 * A riddle that cannot be found or parsed must leave the jar as it was.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Edit and Add Riddle rewrite a copy of nekorid.jar in the tests' working directory. */
public class FileEditorTest {

	static String resource(String name) throws Exception {
		// The leading slash resolves the name from the classpath root, and the bytes are decoded
		// as UTF-8.
		return new String(FileEditorTest.class.getResourceAsStream("/" + name).readAllBytes(), StandardCharsets.UTF_8);
	}

	@Before
	public void jarCopy() throws Exception {
		// Writing the jar anew replaces anything an earlier test left, so every test sees the
		// three unedited levels.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream("nekorid.jar"))) {
			for (int level = 1; level <= 3; level++) {
				out.putNextEntry(new JarEntry("riddle" + level + ".xml"));
				out.write(resource("riddle" + level + ".xml").getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** The other tests read the riddles from the classpath again. */
	@After
	public void classpathRiddles() {
		// The last test points the loader at the jar alone, and without this reset later tests
		// would keep reading from that jar.
		FileEditor.riddleLoader = FileEditor.class.getClassLoader();
	}

	static String entry(String name) throws Exception {
		try (JarFile jar = new JarFile("nekorid.jar")) {
			return new String(jar.getInputStream(jar.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void changeRiddleRewritesItsLevelInTheJar() throws Exception {
		EditFrame ef = new EditFrame();
		ef.levelList.setSelectedItem("2");
		ef.riddleList.setSelectedItem("2");
		// Level 2's second riddle is the river riddle, as the expected answer below confirms.
		assertTrue(ef.riddleText.getText().startsWith("I run through"));
		ef.riddleText.setText("What has a bed but never sleeps?");
		ef.confirmButton.doClick();
		String xml = entry("riddle2.xml");
		// Only the text may change: the number and answer stay, the other level-2 riddle stays,
		// and level 1 comes back identical to its resource.
		assertTrue(xml.contains("<number>2</number>\n<text>What has a bed but never sleeps?</text>\n<answer>river</answer>"));
		assertTrue(xml.contains("<text>I have a neck"));
		assertEquals(resource("riddle1.xml"), entry("riddle1.xml"));
	}

	static void add(AddFrame af, String text, String shortAnswer, String answer, String hint) {
		af.riddleText.setText(text);
		af.shortAnsText.setText(shortAnswer);
		af.ansText.setText(answer);
		af.hintText.setText(hint);
		af.confirmButton.doClick();
	}

	@Test
	public void addRiddleAppendsToALevelOrStartsANewOne() throws Exception {
		AddFrame af = new AddFrame();
		// Level 1 holds two riddles, so the next number offered is 3.
		assertEquals("3", af.riddleNumber.getText());
		add(af, "What has hands but cannot clap?", "clock", "A clock has hands.", "Tick & tock.");
		// The & typed in the hint is written as &amp; so that the XML stays well-formed.
		assertTrue(entry("riddle1.xml").contains("<riddle><number>3</number><text>What has hands but cannot clap?</text>"
				+ "<answer>clock</answer><fullanswer>A clock has hands.</fullanswer><hint>Tick &amp; tock.</hint></riddle>"));
		assertEquals("4", af.riddleNumber.getText()); //the hint's parts make one riddle

		af.levelList.setSelectedItem("4");
		// Level 4 does not exist yet, so its first riddle is numbered 1.
		assertEquals("1", af.riddleNumber.getText());
		add(af, "What goes up but never comes down?", "age", "Your age.", "Birthdays.");
		// Creating level 4 grows the level list by one, to 5 entries.
		assertEquals(5, af.levelList.getItemCount());
		af.levelList.setSelectedItem("4");
		assertEquals("2", af.riddleNumber.getText());
		add(af, "What has one eye but cannot see?", "needle", "A needle.", "Sewing.");
		String xml = entry("riddle4.xml");
		// A new level gets its own entry, wrapped in a riddlegroup with its level number.
		assertTrue(xml.contains("<riddlegroup><level>4</level><riddle><number>1</number><text>What goes up"));
		assertTrue(xml.contains("<riddle><number>2</number><text>What has one eye"));
	}

	@Test
	public void riddleThatCannotBeFoundOrReadLeavesTheJarAlone() throws Exception {
		// Level 2 has no such riddle to change, so the entry keeps its old text and gains none of
		// the new text.
		new FileEditor(2, 3, "What has a bed?", "A river.", "river", "Water.").writeBack();
		assertTrue(entry("riddle2.xml").contains("<text>I run through"));
		assertFalse(entry("riddle2.xml").contains("What has a bed?"));

		// The bare & makes this XML not well-formed, so it cannot be parsed.
		String unreadable = "<riddlegroup><level>2</level><riddle><hint>Milk & water</hint></riddle></riddlegroup>";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream("nekorid.jar"))) {
			out.putNextEntry(new JarEntry("riddle2.xml"));
			out.write(unreadable.getBytes(StandardCharsets.UTF_8));
		}
		// A null parent makes this loader read only from the jar, so FileEditor sees the broken
		// entry and not the classpath copy.
		FileEditor.riddleLoader = new URLClassLoader(new URL[] { new File("nekorid.jar").toURI().toURL() }, null);
		new FileEditor(false, 2, 2, "What has a ring?", "A phone.", "phone", "Hello.").writeBack();
		// The unparsable entry is left byte for byte as it was written.
		assertEquals(unreadable, entry("riddle2.xml"));
	}
}
