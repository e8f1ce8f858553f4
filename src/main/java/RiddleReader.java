import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
only in the characters method can we get at the values
*/

class RiddleReader extends DefaultHandler {
   /**
    * Field values carry over from one riddle to the next, so an element missing from a riddle
    * keeps the previous riddle's value.
    */
   String currentTag, currentText, currentAnswer, currentFullAnswer, currentHint;
   String elementText; //the current element's text so far
   
    //reading the resource as a stream works for directories and for jar files

   void init(String xmlFile) {
       // Returns null when the resource is absent. The parse below then fails and is caught, and
       // no riddles are added.
       InputStream is = 
           FileEditor.riddleLoader.getResourceAsStream(xmlFile);
                      
       //creates new SAXParserFactory
       SAXParserFactory factory = SAXParserFactory.newInstance();
       
       try 
       {
           //external entities are not resolved
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           SAXParser saxParser = factory.newSAXParser();
           System.out.println("new version of riddlereader calling parse on stream for " + xmlFile);
           // Errors are only printed. Riddles added before a failure stay in the group.
           saxParser.parse(is, this);                
       } catch (Throwable t) 
       {
           t.printStackTrace();
       }
    
}
   
   
   
   void init(String path, String xmlFile) {
      // The two parts are joined with no separator, so path must end with one. For example,
      // "data/" + "riddle1.xml".
      String filePath = path + xmlFile;
      
      //creates new SAXParserFactory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      
      try {
         //external entities are not resolved
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         SAXParser saxParser =
         factory.newSAXParser();

         saxParser.parse(new File(filePath), this);
      } catch (Throwable t) {
         t.printStackTrace();
      }
      
   }
   
// start element just sets the tag.  then in the character call back will be the value.
   @Override
   public void startElement(String namespaceURI, 
   String localName,
   String qName, 
   Attributes attrs) throws SAXException { 
      // Lowercased so that tag names match whatever their case in the file.
      currentTag = qName.toLowerCase();
      elementText = "";
      // A hint element starts empty, so an empty hint does not repeat the previous riddle's.
      if (currentTag.equals("hint")) currentHint = "";
      System.out.println("start element localName: " + localName);
      System.out.println("start element qName: " + qName);
      
      
   }

   @Override
   public void endElement(String namespaceURI, 
   String localName, 
   String qName) throws SAXException {
      System.out.println("endElement called on " + qName);
      //the hint completes a riddle, so the riddle is added once the hint's text is all read.
      if (qName.equalsIgnoreCase("hint")) {
         RiddleGroup.add(currentText, currentAnswer, currentFullAnswer, currentHint);
      }
      
      // Cleared so that text between elements is not stored under the last tag.
      currentTag = "";
   }

   @Override
   public void characters(char buf[], int offset, int len) 
   throws SAXException {
      // The parser may deliver one element's text in several calls, so the calls are joined and
      // the stored value is the element's text so far.
      elementText += new String(buf, offset, len);
      String s = elementText;
      if (!s.trim().equals("")) {
         
         System.out.println("callback to characters");
         if (currentTag.equalsIgnoreCase("text")) {
            currentText = s;
            System.out.println("setting currentText to " + currentText);
         } else if (currentTag.equalsIgnoreCase("answer")) {
            currentAnswer = s;
            System.out.println("setting currentAnswer to " + currentAnswer);
         } else if (currentTag.equalsIgnoreCase("fullanswer")) {
            currentFullAnswer = s;
            System.out.println("setting currentFullAnswer to " + currentFullAnswer);
         } else if (currentTag.equalsIgnoreCase("hint")) {
            currentHint = s;
            System.out.println("setting currentHint to " + currentHint);
         }
            
      }
   }

   
}
