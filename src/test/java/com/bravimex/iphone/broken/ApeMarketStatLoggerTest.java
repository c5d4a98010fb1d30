package com.bravimex.iphone.broken;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApeMarketStatLoggerTest {

	private final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();

	private String nextReport() throws InterruptedException {
		// Each poll waits up to 10 seconds. A timeout ends the loop and the method returns null,
		// so a missing report fails the assertion instead of hanging. Bodies without
		// "&a=stat-test&" are skipped.
		for (String body; (body = reports.poll(10, TimeUnit.SECONDS)) != null; ) {
			if (body.contains("&a=stat-test&")) {
				// Cutting at "&a=" drops the leading fields, so only app, version and flag are
				// compared.
				return body.substring(body.indexOf("&a="));
			}
		}
		return null;
	}

	@Test
	public void onlyTheFirstReportAfterInstallIsMarkedAsInstall() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/app_resources/log_market_stat.php", exchange -> {
			reports.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			// A length of -1 sends the 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			new ApeMarketStatLogger(RuntimeEnvironment.getApplication(), "stat-test", "9.9");
			assertEquals("&a=stat-test&av=9.9&i=1", nextReport());
			new ApeMarketStatLogger(RuntimeEnvironment.getApplication(), "stat-test", "9.9");
			assertEquals("&a=stat-test&av=9.9&i=0", nextReport());
		} finally {
			// Stopping in finally frees port 80 even when an assertion fails.
			server.stop(0);
		}
	}
}
