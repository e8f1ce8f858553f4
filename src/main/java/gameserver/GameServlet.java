package gameserver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.rmi.Naming;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Servlet bridge: /nekorid/servlets/<Name>Servlet reads the arguments that GameClient wrote, calls
 * the GameServer method <name> on the RMI server and writes back its result.
 */
public class GameServlet extends HttpServlet {

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String name = req.getPathInfo().substring(1).replace("Servlet", "");
		try {
			GameServer server = (GameServer) Naming.lookup("//localhost/GameServer");
			for (Method m : GameServer.class.getMethods()) {
				if (m.getName().equalsIgnoreCase(name)) {
					ObjectInputStream in = new ObjectInputStream(req.getInputStream());
					Object[] args = new Object[m.getParameterCount()];
					for (int i = 0; i < args.length; i++) args[i] = in.readObject();
					Object result = m.invoke(server, args);
					//the stream header is written even for a void call, as GameClient reads every answer
					ObjectOutputStream out = new ObjectOutputStream(resp.getOutputStream());
					if (m.getReturnType() != void.class) out.writeObject(result);
					out.close();
					return;
				}
			}
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, name);
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	/** Serves the bridge on localhost:8080 under /nekorid, where GameClient looks for it. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new InetSocketAddress("localhost", 8080));
		ServletContextHandler context = new ServletContextHandler(server, "/nekorid");
		context.addServlet(GameServlet.class, "/servlets/*");
		server.start();
	}
}
