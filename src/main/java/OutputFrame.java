/*
 * Riddle window with a read-only wrapped text area above a five-row input box whose key events go
 * to the given AnswerListener. The riddle area can be refilled from RiddleGroup's current riddle,
 * have hints appended or be emptied. Both areas are laid out with one shared GridBagConstraints,
 * set up in turn by the constructor's two create calls.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class OutputFrame extends JInternalFrame
{
	GridBagLayout gridBag;
	GridBagConstraints c;
	JPanel panel;
	AnswerListener al;
	JTextArea ridTextArea;
	JTextArea textArea;
	
	OutputFrame( AnswerListener al )
	{
		super( "Riddles", true, false, true, true );
		// al must be set before createInputBox attaches it to the input box.
		this.al = al;
		setSize( 300, 300 );
		setLocation( 75, 50 );
		setVisible( true );

		gridBag = new GridBagLayout();
		c = new GridBagConstraints();
			
		panel = new JPanel();
		panel.setLayout( gridBag );

		setContentPane( panel );
		
		createRiddleTextArea();
		createInputBox();
		
	} //end constructor
	
	
	void createRiddleTextArea()
	{
		// The riddle area takes all extra vertical space and fills its cell.
		c.weighty = 1.0;                                               
		c.gridheight = 2;                                           
		c.gridwidth = GridBagConstraints.REMAINDER;                               
		c.fill = GridBagConstraints.BOTH;
		
		ridTextArea = new JTextArea();
		ridTextArea.setEditable( false );
		ridTextArea.setLineWrap( true );                                    
		ridTextArea.setWrapStyleWord( true );                               
		ridTextArea.setBackground( panel.getBackground() );                        


		gridBag.setConstraints( ridTextArea, c );                                    
		panel.add( ridTextArea );                                                    

	} //end createRiddleTextArea

	void resetRiddle() {
	    String riddleText =  RiddleGroup.getCurrentRiddleText();
		showRiddleText( riddleText );
	} //end resetRiddle

	
	void showRiddleText( String text )
	{
	    ridTextArea.setText( text );
	} //end showRiddleText


	void showHintText( String hintText )
	{
		// The hint is appended to whatever text is showing, so each further hint request adds
		// another line.
		String text = "\nHint: " + hintText;
		ridTextArea.append( text );
	} //end showHintText


	void clear()
	{
		ridTextArea.setText( null );
	} //end clear


	void createInputBox()
	{
		// The input box keeps its height. Fill BOTH carries over from createRiddleTextArea.
		c.weighty = 0.0;
		c.gridheight = 1;                                                    
		c.gridwidth = GridBagConstraints.REMAINDER;  
		
		textArea = new JTextArea(5, 26);
		gridBag.setConstraints( textArea, c );                                    
		
		textArea.setLineWrap( true );                                    
		textArea.setBorder( BorderFactory.createLineBorder( Color.black ) );

		panel.add( textArea );
		
		textArea.addKeyListener( al );

	} //end createInputBox


	/**
	 * Puts focus on the answer box.
	 */
	void focusInputBox()
	{
	    textArea.requestFocus();
	} //end focusInputBox
	
	
} //end OutputFrame
