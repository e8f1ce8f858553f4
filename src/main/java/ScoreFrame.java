/*
 * Shows the player's own score line above a table of every player's network score. resetScores
 * asks a new GameClient for the score sets of the game ID held by ScoreTracker and refills the
 * table's row vector with one player and score row per entry. It then rewrites the text area with
 * the given score, the riddle number and the tracker's level. The constructor builds the layout
 * and calls resetScores once, with score 0 on riddle 1.
 */
import gameclient.GameClient;

import gameserver.ScoreSet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

class ScoreFrame extends JInternalFrame {
   JTextArea scoreTextArea;
   GridBagConstraints c;
   GridBagLayout gridBag;
    JTable table;
    Vector columnNames;
    Vector rowData;
    int absHighScore;
   
   ScoreFrame() {
      super("Score", true, false, true, true);
      setSize(500,200);
      setLocation(200, 375);
      setVisible(true);
      gridBag = new GridBagLayout();
      c = new GridBagConstraints();

        columnNames = new Vector();
        columnNames.addElement("Player");
        columnNames.addElement("Score");
        rowData = new Vector();
        // The table is built on rowData and columnNames, and resetScores later fills rowData with
        // two-element rows in the same Player, Score order.
        table = new JTable(rowData, columnNames);

      // Every component added with these constraints ends its row and fills its cell, so the text
      // area, header and table stack vertically.
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.BOTH;

       JPanel panel = new JPanel();
       //use gridbaglayout
       panel.setLayout(gridBag);

       //set up my own score as well
       scoreTextArea = new JTextArea();
       scoreTextArea.setEditable(false);
       scoreTextArea.setWrapStyleWord(true);
       //give the text area the same color as the panel background
       scoreTextArea.setBackground(panel.getBackground());

       //associate with contentpane
       this.setContentPane(panel);
       gridBag.setConstraints(scoreTextArea, c);       
       panel.add(scoreTextArea);
        
        JTableHeader jth = table.getTableHeader();
        gridBag.setConstraints(jth, c);       
        c.gridheight = GridBagConstraints.RELATIVE;
        gridBag.setConstraints(table, c);       
        panel.add(jth);
        panel.add(table);
	resetScores(0, 1);
	ScoreTracker.instance().getLevel();
   }

    void initializeWindow() {
    }
   
    /**
     * The level is appended rather than set, so it depends on resetScores having cleared the text
     * first.
     */
    void setLevel(int level) {
        scoreTextArea.append(" Level: " + level);
    }
    
    void resetScores(int lastScore, int riddleNum){
        
       try {
            GameClient gc = new GameClient();
            ScoreTracker st = ScoreTracker.instance();
            Vector<ScoreSet> scores = gc.getScores(st.getGameID());
            int ii = 0;
            int score;
            // The text and rows are cleared before the new scores are added, so calling this again
            // replaces the standings instead of adding to them.
            scoreTextArea.setText(null);
            rowData.clear();
            String player, scoreStr;
            // The loop stops at the first null entry as well as at the end of the vector, so no
            // entry after a null is shown.
            while ((ii < scores.size()) && (scores.elementAt(ii) != null)) {
                player = scores.elementAt(ii).player;
                score = scores.elementAt(ii).score;
                scoreStr = Integer.toString(score);
                System.out.println("getScores remote:  player is " + player 
                                    + " score is " + scoreStr);
                Vector oneRow = new Vector();
                oneRow.add(player);
                oneRow.add(scoreStr);
                rowData.addElement(oneRow);
                ii++;
            }
            table.updateUI();
            scoreTextArea.append("Score: " + lastScore
                                    + " Riddle Number:  " + riddleNum);
            setLevel(st.getLevel());
            scoreTextArea.append("\n Network Game Standings");
        } catch (NullPointerException npe) {
            System.out.println("Network connection failed, will continue with local vals");
        }
        
    }
   
   
}
