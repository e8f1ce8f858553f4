/*
 * The arguments go out in array order, one writeObject call each, so the receiver must read them
 * back in that same order and count.
 */
package gameclient;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

//posts Java-serialized arguments to a servlet and hands back its serialized answer
public class ServletWriter {

public static ObjectInputStream postObjects(URL url, Serializable[] objects) throws IOException {
HttpURLConnection con = (HttpURLConnection) url.openConnection();
con.setDoOutput(true);
con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
for (Serializable o : objects) out.writeObject(o);
// The request body has to be finished here, because getInputStream sends the request and then
// waits for the reply.
out.close();
return new ObjectInputStream(con.getInputStream());
}
}
