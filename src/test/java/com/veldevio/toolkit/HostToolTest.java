/*
 * Checks HostTool against the JDK's own view of the network and OS. Every reported IP must be
 * non-loopback and belong to an interface, MACs must be lowercase hex pairs joined by dashes, and
 * the OS name must be os.name lowercased.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class HostToolTest {

	@Test
	public void describesTheHost() throws Exception {
		boolean hasUpInterface = false;
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			hasUpInterface |= nif.isUp() && !nif.isLoopback() && nif.getInetAddresses().hasMoreElements();
		}
		// The test is skipped rather than failed on a machine with no up, non-loopback interface
		// carrying an address.
		assumeTrue(hasUpInterface);

		List<String> ips = HostTool.findHostIpAddresses();
		assertFalse(ips.isEmpty());
		for (String ip : ips) {
			InetAddress address = InetAddress.getByName(ip);
			assertFalse(ip, address.isLoopbackAddress());
			assertNotNull(ip, NetworkInterface.getByInetAddress(address));
		}

		for (String mac : HostTool.findHostMAcAddresses()) {
			assertTrue(mac, mac.matches("([0-9a-f]{2}-)*[0-9a-f]{2}"));
		}
		assertEquals(System.getProperty("os.name").toLowerCase(), HostTool.getOSName());
	}
}
