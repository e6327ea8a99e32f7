package edu.rit.crypto.gradefile;

import edu.rit.crypto.Context;
import edu.rit.crypto.ContextId;
import edu.rit.crypto.StringContextId;
import edu.rit.crypto.WrappedObject;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;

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
import javax.swing.ScrollPaneConstants;

/**
 * Class View provides a GUI viewer for an encrypted grade file.
 * <P>
 * Usage:
 * <P>
 * <PRE>java edu.rit.crypto.gradefile.View <I>gradefilename</I></PRE>
 * <P>
 * where <I>gradefilename</I> is the name of the encrypted grade file to view.
 * <P>
 * The key dialog box pops up. Enter the grade file's encryption key as a
 * series of 16 hexadecimal digits, without spaces, and click OK.
 *
 * @see  Decrypt
 * @see  Encrypt
 */
public class View
	extends JFrame
	{
// Hidden data members.

	// Gap between components.
	private static final int GAP = 10;
	
	// Normal font.
	private static final Font NORMAL_FONT = new Font ("monospaced", Font.PLAIN,
		12);

	// The decrypted grade file text.
	private JTextArea myMessage;

// Hidden constructors.

	/**
	 * Construct a new View.
	 *
	 * @param  theTitle  Text for the title bar.
	 */
	private View
		(String theTitle)
		{
		super (theTitle);

		// Create the grade file text area.
		myMessage = new JTextArea (24, 80);
		myMessage.setFont (NORMAL_FONT);
		myMessage.setEditable (false);
		JScrollPane messageScrollPane = new JScrollPane
			(myMessage,
			 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		getContentPane().add (messageScrollPane);

		// Handle window close request.
		addWindowListener (new WindowAdapter()
			{
			public void windowClosing
				(WindowEvent e)
				{
				System.exit (0);
				}
			});

		// Show main window.
		pack();
		setVisible (true);
		}

// Hidden operations.

	/**
	 * Set the text area's contents to the given text.
	 */
	private void setText
		(String theText)
		{
		myMessage.setText (theText);
		}

	/**
	 * Ask for the encryption key.
	 */
	private static class KeyDialog
		extends JDialog
		{
		private char[] myKey;
		private JPasswordField myKeyField;

		public KeyDialog
			(Frame theOwner)
			{
			super (theOwner, "Key", true);

			// Panel for dialog box.
			JPanel dialogPanel = new JPanel();
			dialogPanel.setLayout
				(new BoxLayout (dialogPanel, BoxLayout.Y_AXIS));
			dialogPanel.setBorder
				(BorderFactory.createEmptyBorder (GAP, GAP, GAP, GAP));
			getContentPane().add (dialogPanel);

			// Add the key field with a label.
			{
			// A horizontal box to hold the label and the field.
			JPanel labelFieldBox = new JPanel();
			labelFieldBox.setLayout
				(new BoxLayout (labelFieldBox, BoxLayout.X_AXIS));
			labelFieldBox.setAlignmentX (Component.CENTER_ALIGNMENT);
			dialogPanel.add (labelFieldBox);

			// Label.
			JLabel keyLabel = new JLabel
				("Enter key (no spaces):");
			labelFieldBox.add (keyLabel);
			labelFieldBox.add (Box.createHorizontalStrut (GAP));

			// Key field.
			myKeyField = new JPasswordField (16);
			labelFieldBox.add (myKeyField);
			}

			dialogPanel.add (Box.createVerticalStrut (GAP));

			// Add the buttons: OK, Cancel.
			{
			// A horizontal box to hold the buttons.
			JPanel buttonBox = new JPanel();
			buttonBox.setLayout
				(new BoxLayout (buttonBox, BoxLayout.X_AXIS));
			buttonBox.setAlignmentX (Component.CENTER_ALIGNMENT);
			dialogPanel.add (buttonBox);

			// OK button.
			JButton okButton = new JButton ("OK");
			okButton.setDefaultCapable (true);
			buttonBox.add (okButton);
			buttonBox.add (Box.createHorizontalStrut (GAP));

			// Cancel button.
			JButton cancelButton = new JButton ("Cancel");
			buttonBox.add (cancelButton);

			// Handle user interaction (button presses and window close
			// request).
			getRootPane().setDefaultButton (okButton);
			okButton.addActionListener (new ActionListener()
				{
				public void actionPerformed
					(ActionEvent e)
					{
					myKey = myKeyField.getPassword();
					setVisible (false);
					dispose();
					}
				});
			cancelButton.addActionListener (new ActionListener()
				{
				public void actionPerformed
					(ActionEvent e)
					{
					myKey = null;
					setVisible (false);
					dispose();
					}
				});
			addWindowListener (new WindowAdapter()
				{
				public void windowClosing
					(WindowEvent e)
					{
					myKey = null;
					setVisible (false);
					dispose();
					}
				});
			}

			// Show the dialog box.
			pack();
			setLocation (40, 40);
			setVisible (true);
			myKeyField.requestFocusInWindow();
			}

		/**
		 * Returns the key, or null if the user cancelled.
		 */
		public char[] getKey()
			{
			return myKey;
			}
		}

// Main program.

	public static void main
		(String[] theArgs)
		{
		// Parse command line arguments.
		if (theArgs.length != 1) usage();
		String gradeFileName = theArgs[0];

		// Create main window.
		View ui = new View ("Encrypted Grade File Viewer -- " +
			gradeFileName);

		// Open the file.
		FileInputStream fileInputStream = null;
		try
			{
			fileInputStream = new FileInputStream (gradeFileName);
			}
		catch (IOException exc)
			{
			ui.setText ("Cannot open grade file \"" + gradeFileName +
				"\"\n" + exc);
			return;
			}

		// Parse the encrypted file.
		WrappedObject gradeFile = null;
		try
			{
			ObjectInputStream gradeFileStream = new ObjectInputStream
				(new BufferedInputStream (fileInputStream));
			gradeFileStream.setObjectInputFilter
				(ObjectInputFilter.Config.createFilter ("edu.rit.crypto.**;!*"));
			gradeFile = (WrappedObject) gradeFileStream.readObject();
			gradeFileStream.close();
			}
		catch (IOException exc)
			{
			ui.setText ("Cannot read grade file \"" + gradeFileName +
				"\"\n" + exc);
			return;
			}
		catch (ClassNotFoundException exc)
			{
			ui.setText ("Cannot deserialize grade file \"" +
				gradeFileName + "\"\n" + exc);
			return;
			}
		catch (ClassCastException exc)
			{
			ui.setText ("Grade file \"" + gradeFileName +
				"\" contents invalid\n" + exc);
			return;
			}
		finally
			{
			// Close the file whether or not it was read.
			try
				{
				fileInputStream.close();
				}
			catch (IOException exc)
				{
				}
			}

		StringContextId gradeFileId = null;
		try
			{
			gradeFileId = (StringContextId) gradeFile.getId();
			}
		catch (ClassCastException exc)
			{
			ui.setText ("Cryptographic context ID invalid\n" + exc);
			return;
			}

		Class<? extends Context> gradeFileContextClass = null;
		try
			{
			gradeFileContextClass = Class.forName
				(gradeFileId.toString(), false, View.class.getClassLoader())
				.asSubclass (Context.class);
			}
		catch (ClassNotFoundException exc)
			{
			ui.setText ("Cryptographic context class " +
				gradeFileId.toString() + " not found\n" + exc);
			return;
			}
		catch (ClassCastException exc)
			{
			ui.setText ("Cryptographic context class invalid\n" + exc);
			return;
			}

		Constructor<? extends Context> gradeFileContextConstructor = null;
		try
			{
			gradeFileContextConstructor =
				gradeFileContextClass.getConstructor
					(new Class[] {ContextId.class, byte[].class});
			}
		catch (NoSuchMethodException exc)
			{
			ui.setText ("Cryptographic context constructor not found\n" +
				exc);
			return;
			}

		// Get the encryption key.
		char[] key = new KeyDialog (ui).getKey();
		if (key == null) System.exit (0);

		// Convert the key to bytes.
		byte[] keyBytes = new byte [8];
		if (key.length != 2*keyBytes.length)
			{
			wipe (key);
			wipe (keyBytes);
			ui.setText ("Invalid key");
			return;
			}
		for (int i = 0; i < keyBytes.length; ++ i)
			{
			int msb = Character.digit (key[2*i], 16);
			int lsb = Character.digit (key[2*i+1], 16);
			if (msb == -1 || lsb == -1)
				{
				wipe (key);
				wipe (keyBytes);
				ui.setText ("Invalid key");
				return;
				}
			keyBytes[i] = (byte) ((msb << 4) | lsb);
			}
		wipe (key);

		// Construct the cryptographic context.
		Context gradeFileContext = null;
		try
			{
			gradeFileContext =
				gradeFileContextConstructor.newInstance
					(new Object[] {gradeFileId, keyBytes});
			}
		catch (Exception exc)
			{
			wipe (keyBytes);
			ui.setText ("Cannot construct cryptographic context\n" + exc);
			return;
			}
		wipe (keyBytes);

		// Decrypt the encrypted file.
		byte[] decryptedFile = null;
		try
			{
			decryptedFile = (byte[]) gradeFileContext.unwrap (gradeFile);
			gradeFileContext.destroy();
			}
		catch (Exception exc)
			{
			gradeFileContext.destroy();
			ui.setText
				("Cannot decrypt grade file contents; possibly incorrect key\n" +
				 exc);
			return;
			}

		// Display the decrypted file.
		ui.setText (new String (decryptedFile));
		}

// Hidden operations.

	private static void usage()
		{
		System.err.println
			("Usage: java edu.rit.crypto.gradefile.View <gradefilename>");
		System.exit (1);
		}

	private static void wipe
		(char[] theCharArray)
		{
		int n = theCharArray == null ? 0 : theCharArray.length;
		for (int i = 0; i < n; ++ i)
			{
			theCharArray[i] = 0;
			}
		}

	private static void wipe
		(byte[] theByteArray)
		{
		int n = theByteArray == null ? 0 : theByteArray.length;
		for (int i = 0; i < n; ++ i)
			{
			theByteArray[i] = 0;
			}
		}

	}
