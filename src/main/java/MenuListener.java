/*
 * Routes menu clicks by item label to hint display, save, restore, riddle editing and adding, and
 * help. Save writes the ScoreTracker singleton to a file under the root directory. Restore reads
 * such a file back, accepting only default-package, java.lang and java.util classes. It then
 * replaces the singleton, reloads the level's riddle file and resets the score, riddle and answer
 * frames. RiddleGroup's static state and the singleton are shared with the rest of the program.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.NavigatorView;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

class MenuListener implements ActionListener
{
	OutputFrame of;
	ScoreFrame sf;
	AnswerFrame af;
	PhotoFrame  pf;
    String rootDir;
	
	
	MenuListener( OutputFrame of, ScoreFrame sf, AnswerFrame af, PhotoFrame pf )
	{
		this.of = of;
		this.sf = sf;
		this.af = af;
		
		this.pf = pf;
    
        ScoreTracker st = ScoreTracker.instance();
		
        // The root directory is read once, here, and is used for every later save and open.
        rootDir = st.getRootDirectory();
	} //end constructor
	
	
	public void actionPerformed( ActionEvent event )
	{
	    JMenuItem selection = (JMenuItem)event.getSource();
		
		String text = selection.getText();
		
		System.out.println( "Menu item selected was: " + text );
		
		String label = selection.getText();
		
		// Labels are compared ignoring case. They are all different, so a click runs at most one
		// action.
		if ( label.equalsIgnoreCase( "hint" ) )
		{
			String hintText = RiddleGroup.getCurrentRiddleHint();
			of.showHintText( hintText );
            pf.setHintImage();
		} //end if
		
		if ( label.equalsIgnoreCase( "save game" ))
		{
			doSave();
		} //end if
		if ( label.equalsIgnoreCase( "restore game" ))
		{
			doOpen();
		} //end if
		
		if ( label.equalsIgnoreCase( "edit riddle" ))
		{
			doEdit();
		} //end if
		
		if ( label.equalsIgnoreCase( "add riddle" ))
			{
				doAdd();
			} //end if

		if (label.equalsIgnoreCase( "Help" ) )   { 
			doHelp();
		}
			
	} //end actionPerformed
	
	public void doHelp() {
		
		

		try {	
		    	
		    URL url = getClass().getResource("/help/helpset.hs");
		    
		    System.out.println("dohelp helpset constructor call file is" + url.toString());
			HelpSet hs = new HelpSet(null, url);
			System.out.println("dohelp helpbroker constructor call");
			
			HelpBroker hb = hs.createHelpBroker();
			            
            NavigatorView[] nviews = hs.getNavigatorViews();
            System.out.println("title of hs is " + hs.getTitle());
            System.out.println("number of view is " + nviews.length);			
			
			hs.getLocalMap();
            
			hb.setCurrentView("TOC");
			
			hb.initPresentation();
			hb.setDisplayed(true);
			System.out.println( "view displayed = " + hb.isViewDisplayed() );
			System.out.println( "current id = " + hb.getCurrentID() );
			System.out.println( "current url = " + hb.getCurrentURL() );


		} //end try

		catch( HelpSetException e ) {   e.printStackTrace(); }
		catch( Exception e ) {   e.printStackTrace(); }
		
    } //end dohelp
	
	
	public void doAdd()
	{
		JDesktopPane desktop = af.getDesktopPane();
		System.out.println("inside doedit");
		
		try {
				// Both frames are deselected so the new frame can take focus. setSelected can be
				// vetoed, which is why it is wrapped in a try.
				af.setSelected( false );
				of.setSelected( false );
				
		} //end try
		catch ( Exception e) { e.printStackTrace(); }
				
				
				
		AddFrame addFrame = new AddFrame();
		System.out.println("adding to desktop");
      desktop.add( addFrame );
      addFrame.toFront();
			
		
	} //end doAdd
	
	
	
	
	public void doEdit()
	{
		JDesktopPane desktop = af.getDesktopPane();
		System.out.println("inside doedit");
		
		try {
				af.setSelected( false );
				of.setSelected( false );
				
		} //end try
		catch ( Exception e) { e.printStackTrace(); }
				
				
				
		EditFrame editFrame = new EditFrame();
		System.out.println("adding to desktop");
      desktop.add( editFrame );
      editFrame.toFront();
			
		
	} //end doEdit
	
	
	public void doSave()
	{
		
		try {  
		    JFileChooser fc = new JFileChooser(rootDir);
		    int returnVal = fc.showSaveDialog(of.getParent());
			// A cancelled dialog falls back to "default.txt". Only the chosen file's name is kept,
			// so picking /tmp/a.sav writes rootDir/a.sav.
			String fileName = "default.txt";
			if (returnVal == JFileChooser.APPROVE_OPTION) {
			    fileName = fc.getSelectedFile().getName();
			} //end if
			
	        FileOutputStream fs = new FileOutputStream(rootDir + File.separator + fileName);      	    
	    
			ObjectOutputStream os = new ObjectOutputStream(fs);
        
            ScoreTracker st = ScoreTracker.instance();
        
            os.writeObject(st);
			
			System.out.println("save completed, ridnum is " + st.getRiddleNum());
			JOptionPane.showMessageDialog(of.getParent(), 
						"Save to file " + rootDir + File.separator + fileName + " Completed.",
							 "Update", JOptionPane.PLAIN_MESSAGE);
							 
	        os.close();					 

		}//end try
		
		catch (Exception e) 
		{
			e.printStackTrace();
		} //end catch

	} //end doSave
	
	public void doOpen()
	{	
		
		try {
		    
			JFileChooser fc = new JFileChooser(rootDir);
		    int returnVal = fc.showOpenDialog(of.getParent());
			// Same rule as doSave: a cancelled dialog opens rootDir/default.txt, and a chosen file
			// is looked up by name under rootDir.
			String fileName = "default.txt";
			if (returnVal == JFileChooser.APPROVE_OPTION) {
			    fileName = fc.getSelectedFile().getName();

			} //end if
		
			
			FileInputStream fs = new FileInputStream(rootDir + File.separator + fileName);
			// Every class named in the stream is checked by isSaveFileClass before it is resolved,
			// and proxy classes are refused outright.
			ObjectInputStream os = new ObjectInputStream(fs) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isSaveFileClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "unexpected class in save file");
					}
					return super.resolveClass(desc);
				}
				
				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("proxy classes are not expected in save file");
				}
			};
			
			// The loaded object replaces the singleton, so later ScoreTracker.instance() calls see
			// the saved state.
			// The stream is closed whether or not the read succeeds.
			try {
				ScoreTracker.setInstance((ScoreTracker)os.readObject()); //open to a singleton
			}
			finally {
				os.close();
			}
        
			// This is read again after setInstance, so st is the object just loaded.
			ScoreTracker st = ScoreTracker.instance();
		    
			int score = st.getScore();
			int level = st.getLevel();
			int ridNum = st.getRiddleNum();
            
			// The group is cleared and given the saved riddle number before the level's riddle
			// file is read again.
			RiddleGroup.clear();
			RiddleGroup.setRiddleNum( ridNum );
			st.setRiddleNum( ridNum );
			
			reopenFile(level);
									
			// The frames are redrawn only after the riddles are reloaded, so they show the
			// restored riddle.
			sf.resetScores(score, ridNum);
			of.resetRiddle();
			af.resetAnswer();
			st.setGameOver(false);

				
			JOptionPane.showMessageDialog(of.getParent(), 
						"Open of file " + rootDir + File.separator + fileName + " Completed.",
							 "Update", JOptionPane.PLAIN_MESSAGE);
											
											

			System.out.println("after open score is " + score);
			System.out.println("level is " + level);
			System.out.println("riddlenum is " + ridNum);
			
        } //end try
		catch (Exception e) { 
			e.printStackTrace(); 
			} //end catch
		
	} //end doOpen

	/**
	 * Strips the array prefix and the trailing semicolon, then compares the package before the
	 * last dot. For example, "[Ljava.lang.String;" becomes "java.lang.String", which is allowed,
	 * and a name with no dot has an empty package, which is also allowed. java.util.concurrent is
	 * rejected because the match is exact.
	 */
	private static boolean isSaveFileClass(String name) {
		String n = name.replaceFirst("^\\[+L?", "").replace(";", "");
		int dot = n.lastIndexOf('.');
		String pkg = dot < 0 ? "" : n.substring(0, dot);
		return pkg.length() == 0 || pkg.equals("java.lang") || pkg.equals("java.util");
	}//end isSaveFileClass

	 public void reopenFile(int level) {
		
		
	    // For example, level 3 gives "riddle3.xml".
	    String newfile = "riddle" + level + ".xml";
	    
	    
	    RiddleReader rr = new RiddleReader();
		rr.init( newfile );
		
	}//end reopenFile
	
	public static void main(String[] args) {
	
	
	    // Null frames are enough here because doHelp reads none of the fields.
	    MenuListener ml = new MenuListener(null,null,null,null);
	    
	    ml.doHelp();
	}// end main

	
} //end Menu Listener
