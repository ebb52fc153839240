/*
 * Runs a JDK HttpServer on a free loopback port that records each request's body,
 * Proxy-Authorization header and request URI in seen and answers {"echo":<body>}.
 * HttpClientUtil.doPost is then checked against it, both with the server as the target and with
 * the server as a proxy.
 */
package com.sollaza.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientUtilTest {

	private HttpServer server;

	/** What the server saw of the last request: body, Proxy-Authorization, request URI. */
	private final String[] seen = new String[3];

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; address() reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			seen[1] = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
			seen[2] = exchange.getRequestURI().toString();
			// The body is spliced in unquoted, so the reply is JSON only when the posted text is.
			byte[] reply = ("{\"echo\":" + seen[0] + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream body = exchange.getResponseBody();
			body.write(reply);
			body.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Test
	public void postsUtf8TextAndReturnsTheReply() throws Exception {
		String data = "{\"name\":\"Zoë 中文\"}";

		assertEquals("{\"echo\":" + data + "}", HttpClientUtil.doPost(address() + "/post", data, null, null));
		assertEquals(data, seen[0]);
		assertNull(seen[1]);
	}

	@Test
	public void sendsProxyCredentialsToTheProxy() throws Exception {
		// ProxyProperties is an inner class, so it needs an HttpClientUtil instance to be created.
		HttpClientUtil.ProxyProperties proxy = new HttpClientUtil().new ProxyProperties();
		proxy.host = "127.0.0.1";
		proxy.port = server.getAddress().getPort();
		proxy.user = "user";
		proxy.pswd = "pswd";

		// target.invalid uses a reserved domain that never resolves, so the reply can only come
		// through the proxy, which sees the absolute URL as its request URI.
		assertEquals("{\"echo\":[1]}", HttpClientUtil.doPost("http://target.invalid/post", "[1]", null, proxy));
		assertEquals("http://target.invalid/post", seen[2]);
		assertEquals("Basic " + Base64.getEncoder().encodeToString("user:pswd".getBytes(StandardCharsets.UTF_8)),
				seen[1]);
	}
}
