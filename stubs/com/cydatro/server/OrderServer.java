// Stand-in for the game's order server behind PayAdapter.notifyUrl (not rebuilt), on 127.0.0.1.
// It answers "0" to a POST whose order, inAppPurchaseData and inAppDataSignature are all present
// and not empty, and "1" otherwise.
package com.cydatro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class OrderServer {
	private final HttpServer server;
	// The form fields of the last order reported.
	public volatile Map<String, String> lastOrder;

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<>();
				Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
				while (body.hasNext()) {
					String[] field = body.next().split("=", 2);
					form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
				}
				lastOrder = form;
				boolean accepted = exchange.getRequestMethod().equals("POST");
				for (String name : new String[]{"order", "inAppPurchaseData", "inAppDataSignature"}) {
					accepted &= form.get(name) != null && !form.get(name).isEmpty();
				}
				byte[] reply = (accepted ? "0" : "1").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/passport/notify/google2.ashx";
	}

	public void stop() {
		server.stop(0);
	}
}
