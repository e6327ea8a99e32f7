/*
 * Runs the greeting server and client together on a free local port and checks that each one
 * prints its greeting exactly once.
 */
package edu.rit.datacomm1.nhw;

import edu.rit.MainOutput;

import java.net.ConnectException;
import java.net.ServerSocket;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GreetingTest
{

	@Test
	public void serverAndClientExchangeGreetings()
		throws Throwable
	{
		int port;
		// Port 0 lets the system pick a free port; the probe is closed so that the server can bind
		// that port.
		try (ServerSocket probe = new ServerSocket (0))
		{
			port = probe.getLocalPort();
		}
		String output = MainOutput.run (args ->
		{
			new Thread (() ->
			{
				try
				{
					Server.main (args);
				}
				catch (Throwable exc)
				{
					throw new AssertionError (exc);
				}
			}) .start();
			// Try again until the server listens.
			for (int tries = 0; ; ++ tries)
			{
				try
				{
					Client.main (args);
					return;
				}
				catch (ConnectException exc)
				{
					// That allows 101 attempts with 50 ms between them, about five seconds in all.
					if (tries == 100) throw exc;
					Thread.sleep (50);
				}
			}
		}, 2, "127.0.0.1", Integer.toString (port));
		assertEquals (2, output.split ("\n").length);
		assertEquals (1, output.split ("Hello, server!\n", -1).length - 1);
		assertEquals (1, output.split ("Hello, client!\n", -1).length - 1);
	}

}
