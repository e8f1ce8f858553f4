/*
 * Builds an internal-frame form for editing a riddle: a level chooser, a riddle chooser, and four
 * editable areas for the riddle text, short answer, full answer and hint, with a button to
 * confirm. The constructor lays out the rows in a fixed order through one shared
 * GridBagConstraints, and each create method changes only some of its settings, so every row
 * inherits whatever the rows before it left. The first contents come from riddle1.xml, read
 * through the shared RiddleGroup state, which is backed up before the read and restored after it.
 * The listeners get the frame itself, and the setters at the end let the riddle list and the text
 * areas be refilled after construction.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Provides the UI for editing riddles.
 */
class EditFrame extends JInternalFrame {
    /**
     * Field initializers run before the constructor body, so the ScoreTracker instance must
     * already give a root directory before any frame is built.
     */
    String rootDir = ScoreTracker.instance().getRootDirectory();

    GridBagLayout gridBag;
    /**
     * All components share this one constraints object; a value no later method resets carries
     * forward, such as the insets set for the riddle row, which still apply to the four text rows.
     */
    GridBagConstraints c;
    JPanel panel;

    JTextArea riddleText;
    JTextArea ansText;
    JTextArea shortAnsText;
    JTextArea hintText;

    JComboBox levelList;
    JComboBox riddleList;
    JButton confirmButton;

    /**
     * The labels are read-only text areas painted with the panel's background, so they look like
     * plain labels.
     */
    JTextArea levelLabel;
    JTextArea riddleLabel;
    JTextArea textLabel;
    JTextArea shortAnsLabel;
    JTextArea ansLabel;
    JTextArea hintLabel;

    /**
     * Holds level 1's riddle numbers as strings; getInitRiddleData fills it, and createRiddleList
     * builds the riddle chooser from it.
     */
    String[] initRiddleNums;
    String initText;
    String initShortAns;
    String initAns;
    String initHint;
    /**
     * getInitRiddleData must run before createRiddleList and the text-area builders, because they
     * read the init fields it sets; running it later would give them null.
     */
    EditFrame() {
        super("Edit Riddles", true, true, true, true);
        System.out.println("creating edit frame");
        setSize(500, 500);
        setLocation(300, 70);
        setVisible(true);
        gridBag = new GridBagLayout();
        c = new GridBagConstraints();
        panel = new JPanel();
        panel.setLayout(gridBag);
        setContentPane(panel);
        String[] levelData = getLevelData();
        createLevelList(levelData);
        getInitRiddleData();
        createRiddleList();
        createRiddleText();
        createShortAnsText();
        createAnsText();
        createHintText();
        createConfirmButton();
    }
    JComboBox getLevelList() {
        return levelList;
    }
    /**
     * Makes the labels 1 to maxLevel; a max level of 3 gives {"1", "2", "3"}, and a max level of 0
     * gives an empty chooser.
     */
    String[] getLevelData() {
        int maxLevel = ScoreTracker.instance().getMaxLevel(true);
        System.out.println("getLevelData: maxlevel is " + maxLevel);
        String[] levelStrings = new String[maxLevel];
        for (int i = 0; i < levelStrings.length; i++) {
            levelStrings[i] = String.valueOf(i + 1); }
        return levelStrings; }
    // sets up riddle group to get init riddle data,
    // then leaves civilized state as if we never
    // did anything.
    void getInitRiddleData() {
        // Backing up before clearing lets the restore at the end put back whatever riddles the
        // group held before this method ran.
        RiddleGroup.backup();
        RiddleGroup.clear();
        RiddleReader reader = new RiddleReader();
        reader.init("riddle1.xml");
        int numRiddles = RiddleGroup.getNumRiddles();
        initRiddleNums = new String[numRiddles];
        for (int i = 0; i < numRiddles; i++) {
            // Each pass records the current riddle's number and then advances, so riddles numbered
            // 1, 2 and 5 give {"1", "2", "5"} in file order.
            initRiddleNums[i] = String.valueOf(RiddleGroup.getCurrentRiddleNum());
            RiddleGroup.incrementCurrentCount(); }
        // Resetting the count makes the getters below read the first riddle, which is the entry
        // the riddle chooser shows first.
        RiddleGroup.resetCount();
        initText = RiddleGroup.getCurrentRiddleText();
        initShortAns = RiddleGroup.getCurrentRiddleAnswer();
        initAns = RiddleGroup.getCurrentRiddleFullAnswer();
        initHint = RiddleGroup.getCurrentRiddleHint();
        RiddleGroup.restore();
    }
    void createLevelList(String[] levelData) {
        c.weightx = 1;
        c.gridheight = 1;
        c.insets = new Insets(0, 10, 0, 10);
        // RELATIVE puts the label in the next-to-last cell and the REMAINDER set below ends the
        // row with the chooser, so each label and its control share one row.
        c.gridwidth = GridBagConstraints.RELATIVE;
        levelLabel = new JTextArea();
        levelLabel.setEditable(false);
        levelLabel.setWrapStyleWord(true);
        levelLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(levelLabel, c);
        panel.add(levelLabel);
        levelLabel.setText("Select Level");
        c.gridwidth = GridBagConstraints.REMAINDER;
        levelList = new JComboBox(levelData);
        gridBag.setConstraints(levelList, c);
        panel.add(levelList);
        // The listener gets this frame so it can reach the choosers and setters.
        LevelListener levelListener = new LevelListener(this);
        levelList.addActionListener(levelListener);
    }
    void createRiddleList() {
        c.weightx = 1;
        c.gridheight = 1;
        c.insets = new Insets(0, 10, 0, 10);
        c.gridwidth = GridBagConstraints.RELATIVE;
        riddleLabel = new JTextArea();
        riddleLabel.setEditable(false);
        riddleLabel.setWrapStyleWord(true);
        riddleLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(riddleLabel, c);
        panel.add(riddleLabel);
        riddleLabel.setText("Select Riddle");
        c.gridwidth = GridBagConstraints.REMAINDER;
        riddleList = new JComboBox(initRiddleNums);
        gridBag.setConstraints(riddleList, c);
        panel.add(riddleList);
        RiddleListener riddleListener = new RiddleListener(this);
        riddleList.addActionListener(riddleListener);
    }
    void createRiddleText() {
        c.weighty = .0;
        // Each text row is two grid cells high, and weighty 0 keeps these rows from taking spare
        // vertical space.
        c.gridheight = 2;
        c.gridwidth = GridBagConstraints.RELATIVE;
        textLabel = new JTextArea();
        textLabel.setEditable(false);
        textLabel.setWrapStyleWord(true);
        textLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(textLabel, c);
        panel.add(textLabel);
        textLabel.setText("Riddle Text");
        c.gridwidth = GridBagConstraints.REMAINDER;
        // Five rows by 26 columns, starting with the first riddle's text; line wrap by word keeps
        // long riddles inside that width.
        riddleText = new JTextArea(initText, 5, 26);
        gridBag.setConstraints(riddleText, c);
        riddleText.setEditable(true);
        riddleText.setLineWrap(true);
        riddleText.setWrapStyleWord(true);
        riddleText.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.add(riddleText);
    }
    void createShortAnsText() {
        c.weighty = .0;
        c.gridheight = 2;
        c.gridwidth = GridBagConstraints.RELATIVE;
        shortAnsLabel = new JTextArea();
        shortAnsLabel.setEditable(false);
        shortAnsLabel.setWrapStyleWord(true);
        shortAnsLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(shortAnsLabel, c);
        panel.add(shortAnsLabel);
        shortAnsLabel.setText("Short Answer");
        c.gridwidth = GridBagConstraints.REMAINDER;
        shortAnsText = new JTextArea(initShortAns, 5, 26);
        gridBag.setConstraints(shortAnsText, c);
        shortAnsText.setEditable(true);
        shortAnsText.setLineWrap(true);
        shortAnsText.setWrapStyleWord(true);
        shortAnsText.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.add(shortAnsText);
    }
    void createAnsText() {
        c.weighty = .0;
        c.gridheight = 2;
        c.gridwidth = GridBagConstraints.RELATIVE;
        ansLabel = new JTextArea();
        ansLabel.setEditable(false);
        ansLabel.setWrapStyleWord(true);
        ansLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(ansLabel, c);
        panel.add(ansLabel);
        ansLabel.setText("Answer");
        c.gridwidth = GridBagConstraints.REMAINDER;
        ansText = new JTextArea(initAns, 5, 26);
        gridBag.setConstraints(ansText, c);
        ansText.setEditable(true);
        ansText.setLineWrap(true);
        ansText.setWrapStyleWord(true);
        ansText.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.add(ansText);
    }
    void createHintText() {
        c.weighty = .0;
        c.gridheight = 2;
        c.gridwidth = GridBagConstraints.RELATIVE;
        hintLabel = new JTextArea();
        hintLabel.setEditable(false);
        hintLabel.setWrapStyleWord(true);
        hintLabel.setBackground(panel.getBackground());
        gridBag.setConstraints(hintLabel, c);
        panel.add(hintLabel);
        hintLabel.setText("Hint");
        c.gridwidth = GridBagConstraints.REMAINDER;
        hintText = new JTextArea(initHint, 5, 26);
        gridBag.setConstraints(hintText, c);
        hintText.setEditable(true);
        hintText.setLineWrap(true);
        hintText.setWrapStyleWord(true);
        hintText.setBorder(BorderFactory.createLineBorder(Color.black));
        panel.add(hintText);
    }
    void createConfirmButton() {
        // gridwidth is still REMAINDER from the hint row, so the button gets a row of its own;
        // weighty 1 gives it the spare height, and the wider insets narrow it.
        c.weighty = 1;
        c.gridheight = 1;
        c.insets = new Insets(0, 50, 0, 50);
        confirmButton = new JButton("Change Riddle");
        gridBag.setConstraints(confirmButton, c);
        panel.add(confirmButton);
        EditConfirmListener confirmListener = new EditConfirmListener(this);
        confirmButton.addActionListener(confirmListener);
    }

    void setRiddleNums(String[] riddleNums) {
        // Replaces the whole model rather than editing the old one's items; a DefaultComboBoxModel
        // built from an array that is not empty starts with its first element selected.
        DefaultComboBoxModel newModel = new DefaultComboBoxModel(riddleNums);
        riddleList.setModel(newModel); }
    void setRiddleText(String text) {
        riddleText.setText(text); }
    void setShortAnsText(String text) {
        shortAnsText.setText(text); }
    void setAnsText(String text) {
        ansText.setText(text); }
    void setHintText(String text) {
        hintText.setText(text); }
}
