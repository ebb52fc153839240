/*
 * Reads facts about the host from the JVM: the lower-case OS name, and the MAC and IP addresses of
 * network interfaces that isPhysical accepts. Both address lists go through
 * NetworkInterface.getNetworkInterfaces and skip loopback, virtual, down and point-to-point
 * interfaces. When an exception occurs, it is printed and whatever was collected so far is
 * returned, so a caller may get a partial or empty list instead of an error.
 */
package com.veldevio.toolkit;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 主机处理工具类.
 */
public class HostTool {

	/**
	 * 获取操作系统的名称（小写）.
	 * 
	 * @return 操作系统名称(小写)
	 */
	public static String getOSName() {
		// Lower-cased with the default locale.
		return System.getProperty("os.name").toLowerCase();
	}

	/**
	 * All interface MAC string list according unix style with '-'.
	 * 
	 * @return MAC string list with lower case
	 */
	public static List<String> findHostMAcAddresses() {
		List<String> addresses = new ArrayList<String>();

		byte[] mac;
		try {
			Enumeration<NetworkInterface> el = NetworkInterface.getNetworkInterfaces();
			while (el.hasMoreElements()) {
				NetworkInterface nif = el.nextElement();
				if (!isPhysical(nif))
					continue;
				mac = nif.getHardwareAddress();
				// Interfaces without a hardware address are skipped, so every later builder holds
				// at least one "xx-" pair.
				if (mac == null || mac.length < 1)
					continue;
				StringBuilder builder = new StringBuilder();
				for (byte b : mac) {
					builder.append(hexByte(b));
					builder.append("-");
				}
				// Drops the trailing '-': bytes 0x00, 0x1A, 0xFF give "00-1a-ff".
				builder.deleteCharAt(builder.length() - 1);
				addresses.add(builder.toString().toLowerCase());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return addresses;
	}

	public static List<String> findHostIpAddresses() throws UnknownHostException {
		List<String> addresses = new ArrayList<String>();

		try {
			Enumeration<NetworkInterface> el = NetworkInterface.getNetworkInterfaces();
			while (el.hasMoreElements()) {
				NetworkInterface nif = el.nextElement();
				if (!isPhysical(nif))
					continue;
				Enumeration<InetAddress> ips = nif.getInetAddresses();
				while (ips.hasMoreElements()) {
					// IPv4 and IPv6 addresses are both added, in textual form; a scoped IPv6
					// address keeps its "%scope" suffix.
					addresses.add(ips.nextElement().getHostAddress());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return addresses;

	}

	/**
	 * False for loopback, virtual, down and point-to-point interfaces.
	 */
	private static boolean isPhysical(NetworkInterface nif) throws SocketException {
		// A SocketException from these checks ends the scan in the caller's catch block.
		return !(nif.isLoopback() || nif.isVirtual() || !nif.isUp() || nif.isPointToPoint());
	}

	private static String hexByte(byte b) {
		// toHexString sign-extends negative bytes, so (byte) 0xAB gives "ffffffab"; the zero
		// padding makes small values such as 0x0A give "0a", and the last two characters are kept.
		String s = "000000" + Integer.toHexString(b);
		return s.substring(s.length() - 2);
	}
}
