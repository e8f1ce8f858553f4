/*
 * Builds an internal window for adding a riddle, laid out top to bottom by one GridBagLayout: a
 * level combo box, a read-only riddle number, four editable text areas and an Add Riddle button.
 * The constructor creates the rows in order, and each create method changes the shared constraints
 * object c before placing its label and field, so later rows inherit settings they do not reset.
 * AddLevelListener and AddConfirmListener hold this frame and read its fields directly. After a
 * riddle is added, refresh rebuilds the level list and the next riddle number.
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

class AddFrame extends JInternalFrame {
	
    String rootDir;
	GridBagLayout gridBag;
	GridBagConstraints c;
	JPanel panel;	
	JTextArea riddleText;
	JTextArea ansText;
	JTextArea shortAnsText;
	JTextArea hintText;
	JComboBox levelList;
	JButton confirmButton;
	JTextArea levelLabel;
	JTextArea riddleLabel;
	JTextArea riddleNumber;
	JTextArea textLabel;
	JTextArea shortAnsLabel;
	JTextArea ansLabel;
	JTextArea hintLabel;
	/**
	 * Highest level reported by ScoreTracker, set in getLevelData; both listeners compare the
	 * chosen level with it to tell an existing level from the extra one past it.
	 */
	int maxLevel;
	
	AddFrame() {
		// Title, then the resizable, closable, maximizable and iconifiable flags.
		super("Add Riddles", true, true, true, true);
	    System.out.println("creating add frame");
		rootDir = ScoreTracker.instance().getRootDirectory();
		setSize(500,500);			
		setLocation(300,70);
		setVisible(true);
		gridBag = new GridBagLayout ();

		c = new GridBagConstraints();		
		panel = new JPanel ();
		panel.setLayout (gridBag);

		setContentPane (panel);
		// The order of these calls fixes the row order, because each row ends with a field placed
		// with REMAINDER width.
		createLevelList(getLevelData());
		createRiddleNumber(getInitRiddleNum());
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
   * Returns one more entry than maxLevel so a new level can be started; with maxLevel 3 the list
   * is "1","2","3","4". It also updates maxLevel as a side effect, which the listeners depend on.
   */
  String[] getLevelData () {
	   maxLevel = ScoreTracker.instance().getMaxLevel(true);
	   System.out.println("getLevelData: maxlevel is "+ maxLevel);
	   String [] levels = new String[maxLevel + 1];	   
	   for (int i = 0; i <= maxLevel; i++) {
	    levels[i] = String.valueOf(i + 1);
	   }	  
	   return levels;
  }

  /**
   * Swaps the model rather than the combo box, so the AddLevelListener attached in createLevelList
   * stays registered.
   */
  void resetLevelList() {
	  String[] levels = getLevelData ();
	  DefaultComboBoxModel dcm = new DefaultComboBoxModel (levels);
	  levelList.setModel(dcm);
  }

  void refresh() {
     resetLevelList();
     setRiddleNumber(getInitRiddleNum());
     setRiddleText("");
     setShortAnsText("");
     setAnsText("");
     setHintText("");
  }


    /**
     * Counts the riddles in riddle1.xml to match the first entry of the level list. RiddleGroup's
     * shared contents are backed up and cleared before the read and restored after it. The count
     * plus one is the number the next riddle gets; 7 riddles gives 8.
     */
    int getInitRiddleNum(){
	    int currentRiddleNum = 0;
	    RiddleGroup.backup();
	    RiddleGroup.clear();
		RiddleReader r = new RiddleReader();
		r.init("riddle1.xml");
		currentRiddleNum = RiddleGroup.getNumRiddles() + 1;
		RiddleGroup.restore();
		return currentRiddleNum;
    }
	
	void createLevelList(String[] levels) {
		c.weightx = 1.0;
		c.gridheight = 1;
		c.insets = new Insets (0,10,0,10);	
		// The label takes RELATIVE width so it sits beside its field, and the field takes
		// REMAINDER to close the row; every create method repeats this pattern.
		c.gridwidth = GridBagConstraints.RELATIVE;
		levelLabel = new JTextArea ();	
        levelLabel.setEditable(false);
	levelLabel.setWrapStyleWord(true);
	    levelLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (levelLabel,c);
		panel.add(levelLabel);
		levelLabel.setText("Select Level");
		c.gridwidth = GridBagConstraints.REMAINDER;
		levelList = new JComboBox(levels);		
		gridBag.setConstraints (levelList,c);
		panel.add(levelList);
		AddLevelListener levelListener = new AddLevelListener(this);
		levelList.addActionListener(levelListener);
	}
	
	void createRiddleNumber(int riddleNum) {
		c.weightx = 1.0;
		c.gridheight = 1;
		c.insets = new Insets (0,10,0,10);	
		c.gridwidth = GridBagConstraints.RELATIVE;
		riddleLabel = new JTextArea ();	
        riddleLabel.setEditable(false);
	    riddleLabel.setWrapStyleWord(true);	
	    riddleLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (riddleLabel,c);
		panel.add(riddleLabel);
		riddleLabel.setText("Riddle Number");
		c.gridwidth = GridBagConstraints.REMAINDER;
		riddleNumber = new JTextArea ();
		// The number is read-only here and changes only when a level is picked or the form is
		// refreshed.
		riddleNumber.setEditable(false);
	    riddleNumber.setWrapStyleWord(true);	
	    riddleNumber.setBackground(panel.getBackground());
		gridBag.setConstraints (riddleNumber,c);
		panel.add(riddleNumber);
		riddleNumber.setText(String.valueOf(riddleNum));
	}
    
	void createRiddleText() {
		c.weighty = 0.0;				
		c.gridheight = 2;	
		c.gridwidth = GridBagConstraints.RELATIVE;
		textLabel = new JTextArea ();	
        textLabel.setEditable(false);
	    textLabel.setWrapStyleWord(true);
	    textLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (textLabel,c);
		panel.add(textLabel);
		textLabel.setText("Riddle Text");
		c.gridwidth = GridBagConstraints.REMAINDER;
		// Five rows by 26 columns sets the preferred size, and word wrapping keeps long text
		// inside that width.
		riddleText = new JTextArea(5,26);
		gridBag.setConstraints(riddleText,c);	
        riddleText.setEditable(true);
		riddleText.setLineWrap(true);
		riddleText.setWrapStyleWord(true);
		riddleText.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.add(riddleText);		
	}
	
	void createShortAnsText() {
		c.weighty = 0.0;				
		c.gridheight = 2;	
		c.gridwidth = GridBagConstraints.RELATIVE;
		shortAnsLabel = new JTextArea ();	
        shortAnsLabel.setEditable(false);
	    shortAnsLabel.setWrapStyleWord(true);
	    shortAnsLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (shortAnsLabel,c);
		panel.add(shortAnsLabel);
		shortAnsLabel.setText("Short Answer");
		c.gridwidth = GridBagConstraints.REMAINDER;
		shortAnsText = new JTextArea(5,26);
		gridBag.setConstraints(shortAnsText,c);	
        shortAnsText.setEditable(true);
		shortAnsText.setLineWrap(true);
		shortAnsText.setWrapStyleWord(true);
		shortAnsText.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.add(shortAnsText);		
	}

	
	void createAnsText() {
		c.weighty = 0.0;				
		c.gridheight = 2;	
		c.gridwidth = GridBagConstraints.RELATIVE;
		ansLabel = new JTextArea ();	
        ansLabel.setEditable(false);
	    ansLabel.setWrapStyleWord(true);
	    ansLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (ansLabel,c);
		panel.add(ansLabel);
		ansLabel.setText("Answer");
		c.gridwidth = GridBagConstraints.REMAINDER;
		ansText = new JTextArea(5,26);
		gridBag.setConstraints(ansText,c);	
        ansText.setEditable(true);
		ansText.setLineWrap(true);
		ansText.setWrapStyleWord(true);
		ansText.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.add(ansText);		
	}
	
	
	void createHintText() {
		c.weighty = 0.0;				
		c.gridheight = 2;	
		c.gridwidth = GridBagConstraints.RELATIVE;
		hintLabel = new JTextArea ();	
        hintLabel.setEditable(false);
	    hintLabel.setWrapStyleWord(true);
	    hintLabel.setBackground(panel.getBackground());
		gridBag.setConstraints (hintLabel,c);
		panel.add(hintLabel);
		hintLabel.setText("Hint");
		c.gridwidth = GridBagConstraints.REMAINDER;
		hintText = new JTextArea(5,26);
		gridBag.setConstraints(hintText,c);	
        hintText.setEditable(true);
		hintText.setLineWrap(true);
		hintText.setWrapStyleWord(true);
		hintText.setBorder(BorderFactory.createLineBorder(Color.black));
		panel.add(hintText);		
	}
  
	/**
	 * The button inherits REMAINDER width from the hint row, so it gets a row of its own; weighty
	 * 1.0 gives it the leftover height and the wider insets narrow it.
	 */
	void createConfirmButton() {
		c.weighty = 1.0;	
		c.gridheight = 1;
		c.insets = new Insets (0,50,0,50);
		confirmButton = new JButton("Add Riddle");		
		gridBag.setConstraints (confirmButton,c);
		panel.add(confirmButton);
		AddConfirmListener confirmListener =new AddConfirmListener(this);
		confirmButton.addActionListener(confirmListener);
	}
	
	/**
	 * Used by refresh and AddLevelListener to load or clear the form.
	 */
	void setRiddleNumber(int riddleNum) {
        riddleNumber.setText(String.valueOf(riddleNum));
	}

	void setRiddleText(String riddleTextString) {
        riddleText.setText(riddleTextString);
	}
	
	void setShortAnsText(String shortAnsString) {
        shortAnsText.setText(shortAnsString);
	}
	
	void setAnsText(String ansString) {
        ansText.setText(ansString);
	}
	
	
	void setHintText(String hintString) {
        hintText.setText(hintString);
	}
}
