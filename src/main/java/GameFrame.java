/*
 * Shows the games that have not yet started, lets the user pick one by ID (or NEW), enter a name
 * and join, and can refresh the list from the server. The constructor builds the window in a fixed
 * order: the table is built first because the selector's IDs are read from the table rows. One
 * GridBagConstraints object is shared by every add method, so each method inherits whatever the
 * previous one left set. Both buttons use GameSelectListener, which tells them apart by their
 * action command.
 */
import gameclient.GameClient;

import gameserver.Game;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

class GameFrame extends JInternalFrame
{
	JTable gameTable;
	JTextArea selectLabel;
	JComboBox  gameIDSelector;
	JTextArea  nameBox;
	JTextArea  nameLabel;
	JButton submitButton;
    JButton refreshButton;
	GridBagConstraints c;
	GridBagLayout gridBag;
	Vector  columnNames; 
	/**
	 * One inner Vector per game row: element 0 is the game ID, element 1 the players text. getIDs
	 * depends on this layout.
	 */
	Vector <Vector<String>> rowData; 
	JPanel panel;
    /**
     * Holds the IDs of the table rows followed by "NEW" as the last entry.
     */
    Vector<String> gameIDs;
	
	GameFrame()
	{
		// The flags make the frame resizable, not closable, maximizable and iconifiable.
		super( "Game Select", true, false, true, true );
		setSize( 500, 400 );
		setLocation( 320, 120 );
		setVisible( true );

		gridBag = new GridBagLayout(); //gridbag layout as main layout
		c = new GridBagConstraints();
			
		panel = new JPanel();
		panel.setLayout( gridBag );

		setContentPane( panel );
		
		// addGameTable must come before addSelectList, because getIDs reads rowData and it is null
		// until the table is built.
		addGameTable();
		addSelectList();
		addNameBox();
		addSubmitButton();
		addRefreshButton();
 		                                     
	}//end constructor
    
    public void addSelectList() {
        
        c.weightx = 1.0;
        c.gridheight = 1;
	    c.insets = new Insets( 10, 10, 0, 10 );
	  	// RELATIVE makes the label the next-to-last cell of its row, and the REMAINDER set below
	  	// puts the combo box last, so both share one row.
	  	c.gridwidth = GridBagConstraints.RELATIVE;
	  	
	  	selectLabel = new JTextArea();
	  	selectLabel.setEditable( false );
	  	selectLabel.setWrapStyleWord( true );
	  	
	  	selectLabel.setBackground( panel.getBackground() );
	  	
	  	gridBag.setConstraints( selectLabel, c );
	  	
	  	panel.add( selectLabel );
	  	
	  	c.gridwidth = GridBagConstraints.REMAINDER;
	  	
	  	selectLabel.setText ( "Select ID of Game to Join, NEW for new game" );

        this.gameIDs = getIDs(); 
        // "NEW" is appended after the real IDs, so with no open games the selector holds only
        // "NEW". The listener treats "NEW" as a request to create a game.
        gameIDs.add("NEW");       
	  	gameIDSelector = new JComboBox( gameIDs );
	  	
	  	gridBag.setConstraints( gameIDSelector, c );
	  	panel.add( gameIDSelector );
	   	
    }//end addSelectList
	
	
	/**
	 * Keeps only the games for which checkStartStatus is false. For example, with games 4
	 * (started) and 9 (not started), the result is a single row: "9" followed by game 9's players
	 * as text.
	 */
	Vector<Vector<String>>  parseGames( Vector<Game> games, GameClient gc ) {
		
		Vector vecRows = new Vector();
		
		for (int i=0;i<games.size();i++) {	//put all games that have not started in the list
		    String id = String.valueOf(games.elementAt(i).getGameID());
		    if (!(gc.checkStartStatus(Integer.valueOf(id)))) {
		        Vector row = new Vector();
    		    
    		    row.add(id);
    		    
    		    String players = games.elementAt(i).getPlayers().toString(); 
                System.out.println("parseGames:  players is " + players); 
    		    row.add(players);
    	    
    		    vecRows.add(row);
    		}
		}
		
		return vecRows;
    }
    
    public void addGameTable()
	{
		
		
		columnNames = new Vector(); //create the columns data
		columnNames.addElement( "GameID" );
		columnNames.addElement( "Players" );
		
		GameClient gc = new GameClient();
		rowData = parseGames( gc.queryGames(), gc); //get the rows data
		
		gameTable = new JTable( rowData, columnNames ); //create the table
				 	
		// fill BOTH is never reset later, so every component added after this one also fills its
		// cell.
		c.gridwidth = GridBagConstraints.REMAINDER; //layout parameters
		c.weighty = 0.0;
		c.fill = GridBagConstraints.BOTH;

		JTableHeader tableHeader = gameTable.getTableHeader();
		
		gridBag.setConstraints( tableHeader, c ); //add constraints, add to panel
		gridBag.setConstraints( gameTable, c );

		panel.add( tableHeader );
		panel.add( gameTable );

	}
    
    public void addNameBox()
	{
	  	
	  	c.weightx = 1.0;
        c.gridheight = 1;
	    c.insets = new Insets( 10, 10, 0, 10 );
	  	c.gridwidth = GridBagConstraints.RELATIVE;
	  	
	  	nameLabel = new JTextArea();
	  	nameLabel.setEditable( false );
	  	nameLabel.setWrapStyleWord( true );
	  	
	  	nameLabel.setBackground( panel.getBackground() );
	  	
	  	gridBag.setConstraints( nameLabel, c );
	  	
	  	panel.add( nameLabel );
	  	
	  	c.gridwidth = GridBagConstraints.REMAINDER;
	  	
	  	nameLabel.setText ( "Enter name, 20 chars or less" );

        // One row by 20 columns, matching the listener's limit of 1 to 20 characters.
        nameBox = new JTextArea(1, 20);
        
        nameBox.setBorder(BorderFactory.createLineBorder(Color.black));
       
	  	gridBag.setConstraints( nameBox, c );
	    panel.add( nameBox );
		
		nameBox.requestFocus();
		
    }//end addNameBox
	
	public void addSubmitButton()
	{
	
        // Submit and Refresh share one row, with RELATIVE here and REMAINDER in addRefreshButton.
        // Refresh inherits this weighty and these insets.
        c.weighty = 1.0;
        c.gridheight = 1;
        c.gridwidth = GridBagConstraints.RELATIVE;
        c.insets = new Insets( 60, 10, 20, 50 );
        
        submitButton = new JButton( "Join Game" );
		
		gridBag.setConstraints( submitButton, c );
		panel.add( submitButton );
        
        // Because the same listener class serves both buttons, it dispatches on the "Join Game"
        // label, and any other command refreshes the list.
        GameSelectListener submitListener = new GameSelectListener( this ); //create and add listener
		
		submitButton.addActionListener( submitListener ); 
		
	} //end addSubmitButton	
	
    public void addRefreshButton() {
        c.gridwidth = GridBagConstraints.REMAINDER;
        
    	refreshButton = new JButton( "Refresh Data" );
		
		gridBag.setConstraints( refreshButton, c );
		panel.add( refreshButton );
        
        GameSelectListener refreshListener = new GameSelectListener( this ); //create and add listener
		
		refreshButton.addActionListener( refreshListener );
        
    }//end addRefreshButton
	
	
	/**
	 * Refills rowData and gameIDs in place rather than building a new table or selector, then tells
	 * both of the change. IDs are taken after the rows are refilled, so they match the new table.
	 */
	public void refreshTableList() {
		
		GameClient gc = new GameClient();
		Vector games = gc.queryGames();
		
		this.rowData.clear();   //clear the row data
        this.gameIDs.clear();
		
		Vector<Vector<String>> newrows =parseGames( games, gc);  //get newly parsed games
		
		for (int i = 0; i < newrows.size();i++) {  //add new data into row data
		    rowData.add(newrows.elementAt(i));
	     }//end for i
        
        // getIDs runs after rowData is refilled, so the IDs come from the new rows.
        Vector<String> newids = getIDs();
		
		for (int i = 0; i < newids.size(); i++) {
		    gameIDs.add(newids.elementAt(i));
		}//end for i
		
		gameIDs.add("NEW");
		
		System.out.println("refreshTableList: gameIDs are " + gameIDs.toString());
		((DefaultTableModel) gameTable.getModel()).fireTableDataChanged();
		gameIDSelector.setModel(new DefaultComboBoxModel(gameIDs));
		gameTable.revalidate();
		gameIDSelector.revalidate();
        // Index 0 always exists, because "NEW" was just added.
        gameIDSelector.setSelectedIndex(0);	
		
		
	}//end refreshTableList

    public Vector<String> getIDs() {
        Vector<String> ids = new Vector<String>();
        
        for (int i=0;i<rowData.size();i++) {
            // Element 0 of each row is its game ID, as laid out by parseGames.
            ids.add(rowData.elementAt(i).elementAt(0));
        }//end for i
        
        return ids;      
    }//end getIDs
    
    void initializeWindow()
	{
		 	
		                                           
	} //end initializeWindow
	
	
} //end GameFrame class
