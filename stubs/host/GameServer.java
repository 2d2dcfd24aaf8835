package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the game's server, which is not here: on 127.0.0.1 it answers each path, or
 * path + "?page=" + page, with the body its caller gave (none: 404), records each request as
 * path?params, and points the setting fgwansdk.server at itself.
 */
public class GameServer implements HttpHandler {
	public final Map<String, String> answers = new ConcurrentHashMap<String, String>();
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public GameServer() throws IOException {
		server.createContext("/", this);
		server.start();
		System.setProperty("fgwansdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String params = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		requests.add(path + "?" + params);
		String page = params.replaceFirst("^(.*&)?page=(\\d+).*$|.*", "$2");
		String answer = answers.getOrDefault(path + "?page=" + page, answers.getOrDefault(path, ""));
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}
}
