package edu.rit.datacomm1.nhw;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Class Client is a client program that sends a greeting to the server and
 * prints the server's reply.<BR>
 * <BR>
 * Usage: java edu.rit.datacomm1.nhw.Client <host> <port><BR>
 */
public class Client
	{

	// Prevent construction.
	private Client()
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
		// The port must parse as an int, or parseInt throws NumberFormatException before any
		// connection is tried.
		String host = args[0];
		int port = Integer.parseInt (args[1]);

		// Start the client.
		Socket s = new Socket (host, port);
		// Autoflush is on, so println sends the greeting at once; without it the client would
		// block in readLine while the greeting still sat in the buffer.
		PrintWriter out = new PrintWriter (s.getOutputStream(), true);
		out.println("Hello, server!");
		BufferedReader in = new BufferedReader
			(new InputStreamReader (s.getInputStream()));
		// This blocks until the server sends a whole line; if the server closes first, readLine
		// returns null and "null" is printed.
		System.out.println(in.readLine());
		}

	/**
	 * Print a usage message and exit.
	 */
	private static void usage()
		{
		System.err.println ("Usage: java edu.rit.datacomm1.nhw.Client <host> <port>");
		System.err.println ("<host> = Server host address");
		System.err.println ("<port> = Server port");
		System.exit (1);
		}
	}
