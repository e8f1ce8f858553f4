import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Adds or changes a riddle in a riddle file and writes the result back into the jar.
 * Writing back: for each entry in the old jar, if it differs from
 * the one we're replacing, copy it into a new temp jar, else copy
 * the replacement; then delete the old jar and rename the new one
 * to the old file name.
 */
class FileEditor {
    // Riddle files are looked up through this loader. It is the classes' own loader until
    // updateMainJar renews it on the rewritten jar, whose new entries the start loader never sees.
    static ClassLoader riddleLoader = FileEditor.class.getClassLoader();
    int levelNum;
    int riddleNum;
    String riddleText;
    String answerText;
    String shortAnsText;
    String hintText;
    String rootDir;

    Node root;
    Document document;

    String fileName;
    /**
     * Adds a new riddle. With buildTree true it starts a fresh riddlegroup document; otherwise it
     * parses the level's existing file from the classpath and appends to it. Nothing is written
     * until writeBack runs. Parse and I/O failures are only printed, so the object can be left
     * without a document, and writeBack then writes nothing.
     */
    FileEditor(boolean buildTree, int level, int num, String rText,
               String aText, String sAnsText, String hText) {

        levelNum = level;
        riddleNum = num;
        riddleText = rText;
        answerText = aText;
        shortAnsText = sAnsText;
        hintText = hText;
        rootDir = ScoreTracker.instance().getRootDirectory();
        // E.g. level 3 gives "/riddle3.xml". The reads and writeBack strip the slash to get the
        // jar entry name.
        fileName = "/riddle" + level + ".xml";

        DocumentBuilderFactory factory =
                DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();

            // error rethrows so a recoverable parse error ends in the SAXException catch instead
            // of giving a partial tree; warnings are only logged.
            builder.setErrorHandler(new ErrorHandler() {
                public void fatalError(SAXParseException exception)
                        throws SAXException {
                }
                public void error(SAXParseException e)
                        throws SAXParseException {
                    throw e;
                }
                public void warning(SAXParseException err)
                        throws SAXParseException {
                    System.out.println("** Warning" + ", line " +
                            err.getLineNumber() + ", uri " +
                            err.getSystemId());
                    System.out.println("   " + err.getMessage());
                }
            });
            if (buildTree) {
                document = createEmptyRiddleTree(builder); }
            else {
                document = builder.parse(riddleLoader.getResourceAsStream(fileName.substring(1))); }
            // root is the Document node itself, so the riddlegroup element is reached through
            // getFirstChild.
            root = document;
            Node newRiddle = createRiddleNode();
            addRiddleNode(newRiddle);
        }
        catch (SAXException sxe) {
            Exception x = sxe;
            // Unwraps an embedded exception so the trace of the root cause is printed.
            if (sxe.getException() != null)
                x = sxe.getException();
            x.printStackTrace();
        }
        catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    /**
     * Changes an existing riddle in place. The riddle whose number element equals num gets its
     * text, short answer, full answer and hint replaced.
     */
    FileEditor(int level,
               int num, String rText, String aText, String sAnsText,
               String hText) {
        riddleNum = num;
        riddleText = rText;
        answerText = aText;
        shortAnsText = sAnsText;
        hintText = hText;

        fileName = "/riddle" + level + ".xml";
        DocumentBuilderFactory factory =
                DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new ErrorHandler() {
                public void fatalError(SAXParseException exception)
                        throws SAXException {
                }
                public void error(SAXParseException e)
                        throws SAXParseException {
                    throw e;
                }
                public void warning(SAXParseException err)
                        throws SAXParseException {
                    System.out.println("** Warning" + ", line " +
                            err.getLineNumber() + ", uri " +
                            err.getSystemId());
                    System.out.println("   " + err.getMessage());
                }
            });
            document = builder.parse(riddleLoader.getResourceAsStream(fileName.substring(1)));
            root = document;
            Node riddleNode = seekToRiddleNum(riddleNum);
            // A riddle number that the file does not hold leaves the document unchanged.
            if (riddleNode != null) {
                alterRiddle(riddleNode); }
        }
        catch (SAXException sxe) {
            Exception x = sxe;
            if (sxe.getException() != null)
                x = sxe.getException();
            x.printStackTrace();
        }
        catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    /**
     * Produces riddlegroup with a single level child holding levelNum; the new riddle is appended
     * after that level element.
     */
    Document createEmptyRiddleTree(DocumentBuilder builder) {
        Document document = builder.newDocument();
        Element root = document.createElement("riddlegroup");
        document.appendChild(root);
        Element levelElement = document.createElement("level");
        root.appendChild(levelElement);
        Text levelData = document.createTextNode(String.valueOf(levelNum));
        levelElement.appendChild(levelData);
        return document; }
    /**
     * Child order is number, text, answer, fullanswer, hint. The short answer goes in answer and
     * the long one in fullanswer, the same mapping alterRiddle uses.
     */
    Node createRiddleNode() {
        // create nodes for a riddle
        Element riddle = document.createElement("riddle");
        // create the riddle nodes
        Element number = document.createElement("number");
        riddle.appendChild(number);
        Text numberData = document.createTextNode(String.valueOf(riddleNum));
        number.appendChild(numberData);
        Element text = document.createElement("text");
        riddle.appendChild(text);
        Text textData = document.createTextNode(riddleText);
        text.appendChild(textData);
        Element shortAns = document.createElement("answer");
        riddle.appendChild(shortAns);
        Text shortAnsData = document.createTextNode(shortAnsText);
        shortAns.appendChild(shortAnsData);
        Element fullAns = document.createElement("fullanswer");
        riddle.appendChild(fullAns);
        Text fullAnsData = document.createTextNode(answerText);
        fullAns.appendChild(fullAnsData);
        Element hint = document.createElement("hint");
        riddle.appendChild(hint);
        Text hintData = document.createTextNode(hintText);
        hint.appendChild(hintData);
        return riddle;
    }
        void addRiddleNode(Node riddle) {
            // Relies on the Document's first child being the riddlegroup element.
            Node riddlegroupNode = root.getFirstChild();
            riddlegroupNode.appendChild(riddle); }
        Node seekToRiddleNum(int targetRiddleNum) {
            int currentRiddleNum = 0;
            Node riddleNode = null;
            int index = 0;
            System.out.println("seekToRiddleNum, riddle num is " + targetRiddleNum);
            String rootNodeName = root.getNodeName();
            Node riddlegroupNode = root;
            System.out.println("seekToRiddleNum, root name is  " + rootNodeName);
            // When root is the Document its name is "#document", so the search steps down to its
            // first child.
            if (!root.getNodeName().equalsIgnoreCase
                    ("riddlegroup")) {
                riddlegroupNode = root.getFirstChild(); }
            System.out.println("seekToRiddleNum, ridgroupnode is  " +
                    riddlegroupNode.getNodeName());
            NodeList allNodes = riddlegroupNode.getChildNodes();
            String nodeName;
            // Scans children in order, skipping whitespace text and non-riddle elements by name,
            // until a riddle's number parses to the target. Numbers compare as ints, so "02"
            // matches 2. A target that no riddle has, such as 0, yields null.
            while (currentRiddleNum != targetRiddleNum && index < allNodes.getLength()) {
                riddleNode = allNodes.item(index);
                nodeName = riddleNode.getNodeName();
                if (nodeName.equalsIgnoreCase("riddle")) {
                    System.out.println("seekToRiddleNum, riddlenode is " +
                            riddleNode.getNodeName());
                    Node numNode = findNode(riddleNode, "number");
                    System.out.println("node to check number in is " +
                            numNode.getNodeName());
                    String numData = getData(numNode);
                    currentRiddleNum = Integer.valueOf(numData); }
                index++; }
            if (currentRiddleNum != targetRiddleNum) {
                riddleNode = null; }
            return riddleNode; }
        // precondition: last data node in " node" is a non-node
        // data source
        // returns: a String representation of the data found
        // in node.
        String getData(Node source) {
            // Returns the first #text child's value. With no text child it falls through to the
            // last child's value, which is null for an element. With no children at all it returns
            // null.
            String data = null;
            Node dataNode = null;
            String dataNodeName;
            NodeList dataNodeList = source.getChildNodes();
            for (int i = 0; i < dataNodeList.getLength(); i++) {
                dataNode = dataNodeList.item(i);
                dataNodeName = dataNode.getNodeName();
                System.out.println("getData node is " + dataNodeName);
                if (dataNodeName.equalsIgnoreCase("#text")) {
                    break; } }
            if (dataNode != null) {
                data = dataNode.getNodeValue(); }
            return data;
        }
                /**
                 * Only direct children are searched, names are compared ignoring case, and the
                 * first match wins.
                 */
                Node findNode(Node source, String nodeName) {
            System.out.println("findnode start with node named "+
                    source.getNodeName());
            Node destNode = null;
            Node childNode;
            NodeList childList = source.getChildNodes();
            for (int i = 0; i < childList.getLength(); i++) {
                childNode = childList.item(i);
                String childName = childNode.getNodeName();
                if (childName.equalsIgnoreCase(nodeName)) {
                    destNode = childNode;
                    break; } }
            System.out.println("findnode returning node named "+
                    destNode.getNodeName());
            return destNode; }
        // precondition: riddleNode is a reference to 1) a node of type
        // riddle
        // 2) the riddle whose data we want to change
        // postcondition: data for the riddle represented by riddleNode
        // is changed to the data
        // provided by the instance fields for FileEditor
        void alterRiddle(Node riddleNode) {
            Node textNode = findNode(riddleNode, "text");
            Node shortAnsNode = findNode(riddleNode, "answer");
            Node ansNode = findNode(riddleNode, "fullanswer");
            Node hintNode = findNode(riddleNode, "hint");

            System.out.println("alter riddle, setting text to " + riddleText);
            System.out.println("alter riddle, text node is  " +
                    textNode.getNodeName());

            changeNodeValue(textNode, riddleText);
            changeNodeValue(shortAnsNode, shortAnsText);
            changeNodeValue(ansNode, answerText);
            changeNodeValue(hintNode, hintText); }
        // precondition: source is a reference to a node whose child
        // is non-node data
        // (eg, a node of type name, like text, answer,
        // fullanswer, or hint)
        // postcondition: any data source child of source has
        // its data replaced with newVal
        void changeNodeValue(Node source, String newVal) {
            Node dataNode = null;
            Node dataSourceNode;
            String nodeName;
            System.out.println("changeNodeValue, source is " + source.getNodeName());
            NodeList dataSourceList = source.getChildNodes();
            for (int i = 0; i < dataSourceList.getLength(); i++) {
                dataSourceNode = dataSourceList.item(i);
                nodeName = dataSourceNode.getNodeName();
                System.out.println("changeNodeValue, datanode is " +
                        dataSourceNode.getNodeName());
                // Only the first text child is replaced. An empty element such as an empty hint
                // has no text child, so one is added below.
                if (nodeName.equalsIgnoreCase("#text")) {
                    dataNode = dataSourceNode;
                    break; } }
            if (dataNode != null) {
                // check out what we're overwriting....then recheck to
                // make sure it
                // got changed
                System.out.println("changenode:  old value is " +
                        dataNode.getNodeValue());

                dataNode.setNodeValue(newVal);
                System.out.println("changenode:  new value is " +
                        dataNode.getNodeValue()); }
            else {
                source.appendChild(document.createTextNode(newVal)); } }
        // write the changes to a temp file and put it into the jar
        public void writeBack() {
            // A level file that could not be read left no document; writing one would empty the
            // level's entry in the jar.
            if (document == null) {
                return; }
            Transformer transformer = null;
            try {
                TransformerFactory tf = TransformerFactory.newInstance();
                // A transformer with no stylesheet copies the DOM to the output unchanged.
                transformer = tf.newTransformer();
                DOMSource source = new DOMSource(document);
                System.out.println("writeback, filename is " + fileName);
                // E.g. "/riddle3.xml" gives justName "riddle3.xml", prefix "riddle3" and suffix
                // ".xml". createTempFile needs a prefix of at least three characters and adds
                // random digits, so the jar entry takes justName rather than the temp file's name.
                String justName = fileName.substring(1, fileName.length());
                int dotindex = justName.indexOf(".");
                String prefix = justName.substring(0, dotindex);
                String suffix = justName.substring(dotindex, justName.length());
                File resultFile = File.createTempFile(prefix, suffix);
                StreamResult result = new StreamResult(resultFile);
                transformer.transform(source, result);
                updateMainJar(resultFile, justName); }
            catch (TransformerConfigurationException tce) {
                System.out.println("* Transformer Factory error");
                System.out.println("  " + tce.getMessage());
                Throwable x = tce;
                if (tce.getException() != null) {
                    x = tce.getException(); }
                x.printStackTrace(); }
            catch (TransformerException te) {
                System.out.println("* Transformation error");
                System.out.println("  " + te.getMessage());
                Throwable x = te;
                if (te.getException() != null) {
                    x = te.getException(); }
                x.printStackTrace(); }
            catch (Exception e) {
                e.printStackTrace(); } }
        // dummy main
        public static void main(String[] args) {
            // Runs the add path against level 3: it appends riddle 2 to riddle3.xml and rewrites
            // the jar.
            System.out.println("File editor main start");
            int riddleNum = 2;
            String rText = "The Padishah Emperor loathed using them.";
            String ansText =
                    "The Spacing Guild wielded great might.";
            String shortAnsText = "Spacing Guild";
            String hintText = "The spice melange provided their path.";
            int level = 3;
            new FileEditor(false, level, riddleNum, rText, ansText,
                    shortAnsText, hintText).writeBack(); }
    public void updateMainJar(File sourceFile, String targetName) {
        // Resolved against the working directory. The document was read from the classpath, so
        // later reads see the edit only when that jar is this file, and only once jar URLs stop
        // reading from the copy cached at start (see the end of this method).
        String targetFileName = "nekorid.jar";
        boolean success = false;
        File tempFile = null;
        try {
            // The replacement jar is built beside the original, so that the rename below never
            // crosses a filesystem, and is moved over it only after every entry has been copied.
            tempFile = File.createTempFile(targetFileName, null, new File(".")); }
        catch (IOException e) {
            System.err.println("Unable to create intermediate file.");
            System.exit(-2); }
        JarFile originalFile = null;
        try {
            // The whole program exits if the jar cannot be opened, since there is nothing to copy
            // from.
            originalFile = new JarFile(targetFileName); }
        catch (IOException e) {
            System.err.println("Unable to access original file.");
            System.exit(-3); }
        JarOutputStream out;
        try {
            out = new JarOutputStream(new FileOutputStream(tempFile));
            // make sure we close the stream
            try {
                //
                // Copy entries over
                //
                int bytesRead = 0;
                byte[] b = new byte[1024];
                Enumeration entries;
                JarEntry entry;
                boolean entryWritten = false;
                // open the input file
                try (FileInputStream sourceIn = new FileInputStream(sourceFile)) {
                    entries = originalFile.entries();
                    while (entries.hasMoreElements()) {
                        // Entries keep their original order and metadata. The exact name match
                        // means only a root-level entry named targetName is replaced.
                        entry = (JarEntry) entries.nextElement();
                        if (!entry.getName().equals(targetName)) {
                            // put back the original entry
                            InputStream entryInputStream = originalFile.getInputStream(entry);
                            out.putNextEntry(entry);
                            while ((bytesRead = entryInputStream.read(b)) != -1) {
                                out.write(b, 0, bytesRead); }
                            entryInputStream.close(); }
                        else {
                            entryWritten = true;
                            // make sure we close the input file
                            try {
                                // copy over new version of resource entry
                                out.putNextEntry(new JarEntry(targetName));
                                while ((bytesRead = sourceIn.read(b)) != -1) {
                                    out.write(b, 0, bytesRead); } }
                            finally { sourceIn.close(); } } }
                    // no resource entry exists yet
                    if (!entryWritten) {
                        try {
                            // copy over new version of resource entry
                            out.putNextEntry(new JarEntry(targetName));
                            while ((bytesRead = sourceIn.read(b)) != -1) {
                                out.write(b, 0, bytesRead); }
                            entryWritten = true; }
                        finally { sourceIn.close(); } }
                    // Set only after every entry is copied. Any IOException leaves it false, so
                    // the half-built temp jar is deleted below.
                    success = true; }
                catch (IOException e) {
                    System.err.println("Operation aborted due to : " + e);
                    e.printStackTrace(); }
                try {
                    out.close(); }
                catch (IOException e) {} }
            // clean up
            finally {
                try {
                    out.close(); }
                catch (IOException e) {} } }
        catch (IOException e) {
            System.err.println("Can't access new file"); }
        finally {
            try {
                // The original is closed before the delete below; an open JarFile can block
                // deletion on some platforms.
                originalFile.close(); }
            catch (IOException e) {}
            // delete the temporary file
            if (success == false) {
                tempFile.delete(); } }
        // remove current and shift new into its place
        if (success == true) {
            // Between this delete and the rename, no jar exists under the target name.
            File targetFile = new File(targetFileName);
            targetFile.delete();
            // in theory, everything's fine to this point,
            // but the result better be reset-
            // able.
            tempFile.renameTo(targetFile);
            // The jar opened at start stays cached and still holds the old entries; reading
            // resources through jar URLs without the cache opens the new file each time.
            URLConnection.setDefaultUseCaches("jar", false);
            try {
                riddleLoader = new URLClassLoader(new URL[] { targetFile.toURI().toURL() }, null); }
            catch (IOException e) {
                e.printStackTrace(); } }
    }

}
