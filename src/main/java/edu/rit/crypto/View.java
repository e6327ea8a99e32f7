package edu.rit.crypto;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class edu.rit.crypto.View provides the GUI for viewing an encrypted message
 * file.
 *
 *
 * <P>
 * Command line: java edu.rit.crypto.View <I>msgfilename</I>
 *
 * @param  msgfilename  Encrypted plain text file name.
 */
public class View
	extends JFrame
	{

// Hidden constants.

	private static final int GAP = 10;

	private static final Font NORMAL_FONT =
		new Font ("monospaced", Font.PLAIN, 12);

// Hidden helper classes.

	/**
	 * Class KeyDialog implements a modal dialog to prompt the user to enter a
	 * key as hexadecimal digits.
	 *
	 */
	private static class KeyDialog
		extends JDialog
		{

// Exported constructors.

		/**
		 * Construct a new key dialog.
		 *
		 * @param  theParent  Parent frame of the dialog.
		 */
		public KeyDialog
			(Frame theParent)
			{
			super (theParent, "Key", true);

			JPanel myWindow = new JPanel();
			myWindow.setLayout (new BoxLayout (myWindow, BoxLayout.Y_AXIS));
			myWindow.setBorder (BorderFactory.createEmptyBorder
				(GAP, GAP, GAP, GAP));
			getContentPane().add (myWindow);

			JPanel keyPanel = new JPanel();
			keyPanel.setLayout (new BoxLayout (keyPanel, BoxLayout.X_AXIS));
			keyPanel.setAlignmentX (0.5F);
			myWindow.add (keyPanel);
			keyPanel.add (new JLabel ("Enter key (no spaces):"));
			keyPanel.add (Box.createHorizontalStrut (GAP));
			myKeyField = new JPasswordField (16);
			keyPanel.add (myKeyField);

			myWindow.add (Box.createVerticalStrut (GAP));

			JPanel okPanel = new JPanel();
			okPanel.setLayout (new BoxLayout (okPanel, BoxLayout.X_AXIS));
			okPanel.setAlignmentX (0.5F);
			myWindow.add (okPanel);
			JButton okButton = new JButton ("OK");
			okButton.setDefaultCapable (true);
			okPanel.add (okButton);
			okPanel.add (Box.createHorizontalStrut (GAP));
			JButton cancelButton = new JButton ("Cancel");
			okPanel.add (cancelButton);

			getRootPane().setDefaultButton (okButton);

			okButton.addActionListener
				(new ActionListener()
					{
					public void actionPerformed
						(ActionEvent event)
						{
						myKey = myKeyField.getPassword();
						setVisible (false);
						dispose();
						}
					}
				);

			cancelButton.addActionListener
				(new ActionListener()
					{
					public void actionPerformed
						(ActionEvent event)
						{
						myKey = null;
						setVisible (false);
						dispose();
						}
					}
				);

			addWindowListener
				(new WindowAdapter()
					{
					public void windowClosing
						(WindowEvent event)
						{
						myKey = null;
						setVisible (false);
						dispose();
						}
					}
				);

			pack();
			setLocation (40, 40);
			setVisible (true);
			myKeyField.requestFocusInWindow();
			}

// Exported operations.

		/**
		 * Returns the user's entered key, or null if the Cancel button was
		 * clicked. The caller should wipe the key when the key is no longer
		 * needed.
		 *
		 * @return  User's entered key.
		 */
		public char[] getKey()
			{
			return myKey;
			}

// Hidden data members.

		// The key selected by the user.
		private char[] myKey;

		// Key text field.
		private JPasswordField myKeyField;

		}

// Hidden data members.

	// Text area for showing the decrypted message.
	private JTextArea myMessage = new JTextArea (24, 80);

// Hidden constructors.

	/**
	 * Construct a new viewer.
	 */
	private View
		(String theTitle)
		{
		super (theTitle);

		myMessage.setFont (NORMAL_FONT);
		myMessage.setEditable (false);

		JScrollPane messagePane = new JScrollPane (myMessage,
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().add (messagePane);

		addWindowListener
			(new WindowAdapter()
				{
				public void windowClosing
					(WindowEvent event)
					{
					System.exit (0);
					}
				}
			);

		pack();
		setVisible (true);
		}

// Hidden operations.

	/**
	 * Set the message text.
	 *
	 * @param  theText  Message text.
	 */
	private void setText
		(String theText)
		{
		myMessage.setText (theText);
		}

// Main program.

	/**
	 * Main program.
	 */
	public static void main
		(String[] theArgs)
		{
		try
			{
			// Validate command line arguments.
			if (theArgs.length != 1) usage();
			String filename = theArgs[0];

			// Set up GUI.
			View gui = new View ("Encrypted Message Viewer -- "+filename);

			// Read message text from disk file.
			FileInputStream in = null;
			try
				{
				in = new FileInputStream (filename);
				}
			catch (IOException exc)
				{
				gui.setText ("Cannot read message file \""+filename+"\"");
				return;
				}

			// Prompt user for key.
			char npwd[] = new KeyDialog (gui).getKey();
			if (npwd == null) System.exit (0);
			byte key[] = new byte [8];
			if (npwd.length != 2*key.length)
				{
				wipe (npwd);
				wipe (key);
				in.close();
				gui.setText ("Invalid key");
				return;
				}
			for (int i = 0; i < key.length; ++ i)
				{
				int hi = Character.digit (npwd[2*i], 16);
				int lo = Character.digit (npwd[2*i+1], 16);
				if (hi == -1 || lo == -1)
					{
					wipe (npwd);
					wipe (key);
					in.close();
					gui.setText ("Invalid key");
					return;
					}
				key[i] = (byte)((hi << 4) | lo);
				}
			wipe (npwd);

			// Set up decryption context and pipeline.
			MessageDigest md = MessageDigest.getInstance ("MD5");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			OneTimePadOutputStream otp =
				new OneTimePadOutputStream (bytes, key);

			// Read file one byte at a time, decrypting as we go.
			try
				{
				int b;
				while ((b = in.read()) != -1)
					otp.write (b);
				otp.flush();
				in.close();
				otp.close();
				}
			catch (IOException exc)
				{
				wipe (npwd);
				wipe (key);
				in.close();
				gui.setText ("Cannot read message file \""+filename+"\"");
				return;
				}
			wipe (npwd);
			wipe (key);

			// Check message hash.
			byte[] msg = bytes.toByteArray();
			int n = msg.length;
			if (n < 16)
				{
				gui.setText ("Message file \""+filename+"\" too short");
				return;
				}
			md.update (msg, 0, n-16);
			byte[] hash = md.digest();
			for (int i = 0; i < 16; ++ i)
				if (hash[i] != msg[n-16+i])
					{
					gui.setText
						("Incorrect hash value in message file \""+filename+
						 "\"\nAre you sure you entered the right key?");
					return;
					}

			// Display decrypted file.
			gui.setText (new String (msg, 0, n-16));
			}

		// Catch any uncaught exception.
		catch (Throwable exc)
			{
			System.err.println ("View: Uncaught exception");
			exc.printStackTrace (System.err);
			System.exit (1);
			}
		}

	/**
	 * Print the usage message and exit.
	 */
	private static void usage()
		{
		System.err.println
			("Usage: java edu.rit.crypto.View <msgfilename>");
		System.exit (1);
		}

	/**
	 * Wipe the content of the given array.
	 */
	private static void wipe
		(char[] b)
		{
		int n = b == null ? 0 : b.length;
		for (int i = 0; i < n; ++ i)
			b[i] = '\u0000';
		}

	/**
	 * Wipe the content of the given array.
	 */
	private static void wipe
		(byte[] b)
		{
		int n = b == null ? 0 : b.length;
		for (int i = 0; i < n; ++ i)
			b[i] = 0;
		}

	}
