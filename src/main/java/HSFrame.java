import gameclient.GameClient;

import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

/**
 * Shows high scores as Name, Score and Date columns; each server entry is cast to a Vector and
 * expected in that order.
 */
class HSFrame extends JInternalFrame
{
	JTextArea hsTextArea;
    JTable table;
	
	Vector  columnNames; 
	Vector rowData; 
	JPanel panel;

	
	HSFrame()
	{
		super( "High Scores", true, false, true, true );
		setSize( 300, 200 );
		setLocation( 700, 375 );
		setVisible( true );
			
		columnNames = new Vector(); //create the columns data
		columnNames.add( "Name" );
		columnNames.add( "Score" );
		columnNames.add( "Date" );
		rowData = new Vector();
		
		table = new JTable( rowData, columnNames ); //create the table
        
        // Rows are added to the same rowData vector after the table is created from it.
        addRowData();
		
		panel = new JPanel();

		setContentPane( panel );

		// The panel keeps its default FlowLayout and has no scroll pane, so the header is added by
		// hand.
		JTableHeader tableHeader = table.getTableHeader();
		panel.add( tableHeader );
		panel.add( table );
		
		System.out.println("hsframe constructor end");
		
	} //end constructor
	
	// Reloads the high scores from the server into the table rows
	void refresh()
	{
		// Cleared first so a refresh replaces the scores instead of appending to them.
		rowData.clear();
		
		GameClient gc = new GameClient();
	    
		Vector<Vector<String>> hsv = gc.getHighScores(); //get highscores
		
		for (int z = 0; z < hsv.size(); z++) { //for each score
		
		  Vector row = hsv.get(z);
		  rowData.add(row);

		}//for each score
		
		// Called so the table redraws with the replaced rows.
		table.updateUI();
	
	} //end refresh
	
	void addRowData() {
		Vector<Vector<String>> hsv = new GameClient().getHighScores(); //get highscores
		
		for (int z = 0; z < hsv.size(); z++) { //for each score
		
		  Vector row = hsv.get(z);
		  rowData.add(row);

		}//for each score
		
		
    }//end addRowData
    
} //end HSFrame
