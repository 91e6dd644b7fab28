package com.ixsario.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's app server, on the JDK's HTTP server: GET /token?code=... issues a new
 * access token for an authorization code; GET /user?access_token=... answers the 360 user of a
 * token that it issued. Anything else is answered 400 with an error.
 */
public class AppServer implements HttpHandler {

	private static HttpServer sServer;
	private final Map<String, String> mUsers = new ConcurrentHashMap<String, String>();

	/** Listens at the host and port of url, once for this JVM. */
	public static synchronized void start(String url) throws IOException {
		if (sServer == null) {
			URI uri = URI.create(url);
			sServer = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			sServer.createContext("/", new AppServer());
			sServer.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String code = query.get("code");
		String token = query.get("access_token");
		String body = null;
		if (path.equals("/token") && code != null && !code.isEmpty()) {
			token = UUID.randomUUID().toString();
			mUsers.put(token, Long.toString(Math.abs(UUID.randomUUID().getLeastSignificantBits())));
			body = "{\"access_token\":\"" + token + "\"}";
		} else if (path.equals("/user") && token != null && mUsers.containsKey(token)) {
			body = "{\"id\":\"" + mUsers.get(token) + "\"}";
		}
		byte[] bytes = (body != null ? body : "{\"error\":\"unknown request\"}").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body != null ? 200 : 400, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
