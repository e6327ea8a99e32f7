package edu.rit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Class MainOutput runs a program's main method and returns what it printed on
 * System.out and System.err.
 */
public class MainOutput
	{

	public interface Main
		{
		void main (String[] args) throws Throwable;
		}

	private MainOutput()
		{
		}

	/**
	 * Run the given main program, and return what it printed once it has
	 * printed at least the given number of lines, or after 40 seconds. (Some
	 * programs' threads go on printing after main returns.)
	 */
	public static String run
		(Main theMain,
		 int theLines,
		 String... theArgs)
		throws Throwable
		{
		PrintStream stdout = System.out;
		PrintStream stderr = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream (out, true);
		System.setOut (capture);
		System.setErr (capture);
		try
			{
			theMain.main (theArgs);
			for (int i = 0; i < 400 && out.toString().split ("\n").length < theLines; ++ i)
				{
				Thread.sleep (100);
				}
			}
		finally
			{
			System.setOut (stdout);
			System.setErr (stderr);
			}
		return out.toString();
		}

	}
