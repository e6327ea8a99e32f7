package edu.rit.datacomm1.nhw;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Class Server is a server program that accepts one client, prints the
 * client's greeting and sends a reply.<BR>
 * <BR>
 * Usage: java edu.rit.datacomm1.nhw.Server <host> <port><BR>
 */
public class Server
	{

	// Prevent construction.
	private Server()
		{
		}

// Main program.

	/**
	 * Main program.
	 */
	public static void main (String[] args)
		throws Throwable
		{
		// Parse command line arguments.
		if (args.length != 2) usage();
		// The host names the local address to bind to, so only clients reaching that address can
		// connect.
		String host = args[0];
		int port = Integer.parseInt (args[1]);

		// Start the server.
		ServerSocket ss = new ServerSocket(port, 20, InetAddress.getByName(host));
		// This blocks until one client connects; only this single connection is served before main
		// returns.
		Socket s = ss.accept();
		BufferedReader in = new BufferedReader
			(new InputStreamReader (s.getInputStream()));
		// The client writes its greeting before it reads, so the server reads first and replies
		// after.
		System.out.println(in.readLine());
		// Autoflush is on, so the reply is sent as soon as println returns.
		PrintWriter out = new PrintWriter (s.getOutputStream(), true);
		out.println("Hello, client!");
		}

	/**
	 * Print a usage message and exit.
	 */
	private static void usage()
		{
		System.err.println ("Usage: java edu.rit.datacomm1.nhw.Server <host> <port>");
		System.err.println ("<host> = Server host address");
		System.err.println ("<port> = Server port");
		System.exit (1);
		}
	}
