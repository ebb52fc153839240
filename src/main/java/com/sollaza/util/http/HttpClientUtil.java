/*
 * Sends a POST with a UTF-8 JSON body to a URL and returns the response body read as UTF-8. The
 * request can optionally go through an HTTP proxy with Basic proxy credentials.
 */
package com.sollaza.util.http;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;

import sun.misc.BASE64Encoder;

public class HttpClientUtil {
	public class ProxyProperties{
		String host;
		int port ;
		String user;
		String pswd;
		
	}
	public static String doPost(String url,String data,String headers,ProxyProperties proxy) throws IOException,URISyntaxException{
        URL obj = new URL(url);
        Proxy p = null;
        // A proxy is used only when a non-empty host is given, and the same test guards the
        // Proxy-Authorization header below.
        if(proxy!=null&&proxy.host!=null&&!"".equals(proxy.host)) {
        	p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.host, proxy.port));
        }
        
        HttpURLConnection con  = null;
        if(p!=null) {
        	con = (HttpURLConnection) obj.openConnection(p);
        }else {
        	con = (HttpURLConnection) obj.openConnection();
        }
       
		
		if(proxy!=null&&proxy.host!=null&&!"".equals(proxy.host)) {
            // The credential is the Base64 of "user:pswd" using the platform default charset, and
            // it is sent prefixed with "Basic ".
            String encoded = new BASE64Encoder().encode((proxy.user + ":" + proxy.pswd).getBytes());
			String authHeader = "Basic " + encoded;
			con.setRequestProperty("Proxy-Authorization", authHeader);
		}

		//add request header
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-type", "application/json");
		con.setRequestProperty("Accept-Charset","utf-8");
		con.setRequestProperty("contentType","utf-8");
		// The whole headers string travels as the value of one request header literally named
		// "headers".
		if(headers!=null) con.setRequestProperty("headers",headers);

		con.setDoOutput(true);
		DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		// Send post request
		if(data!=null) wr.write(data.getBytes("utf-8"));
		wr.flush();
		wr.close();

		// readLine drops line breaks, so a body "a\nb" comes back as "ab". An error status
		// surfaces as an IOException from getInputStream.
		BufferedReader in = new BufferedReader(
				new InputStreamReader(con.getInputStream(), "utf-8"));
		String inputLine;
		StringBuffer response = new StringBuffer();

		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();

		return response.toString();
	}
}
