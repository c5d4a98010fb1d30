// Stand-in for the install-stats server at stats.example, which cannot be had here: it listens on
// port 80 of this machine and prints the form of each POST to /app_resources/log_market_stat.php,
// one line a report. Run it with: java stubs/StatServer.java
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class StatServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/app_resources/log_market_stat.php", exchange -> {
			if ("POST".equals(exchange.getRequestMethod())) {
				System.out.println(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}
}
