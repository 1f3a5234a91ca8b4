/*
 * Writes game logs to text files, with one shared LogOutput per topic held in static fields, plus
 * an optional redirect of System.err into a file. AbstractOutput turns every print, println and
 * collection dump into calls to a single output hook. LogOutput implements that hook by opening
 * its file on the first write and flushing after every write. Logs that are never written to never
 * create a file.
 */
package game.libraries.output;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

/*	<H1>Output</H1>
 * 	Log files written through subclasses of AbstractOutput
*/

public class Output 
{	public	static 	LogOutput 		log 			= new LogOutput("log.txt");
	/**
	 * Each topic writes to its own file name relative to the working directory; constructing these
	 * at class load only stores the name and opens nothing.
	 */
	public	static 	LogOutput 		combat 		= new LogOutput("combat.txt");
	public	static 	LogOutput 		economics 	= new LogOutput("economics.txt");
	public	static 	LogOutput 		population 	= new LogOutput("population.txt");
	public	static 	LogOutput 		social 		= new LogOutput("social.txt");
	public	static 	LogOutput 		tech 		= new LogOutput("tech.txt");
	public	static 	LogOutput 		government 	= new LogOutput("government.txt");
	/**
	 * Stays null until setErrorFile succeeds; only then does System.err point at it.
	 */
	private static  PrintStream 	errorOutput;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//		setErrorFile
	public static void setErrorFile() 
	{	try 
		{	errorOutput = new PrintStream( new FileOutputStream( "error.txt"));
		} catch( FileNotFoundException e)
		{	System.out.println( e);
	}
		// If error.txt could not be opened, the exception went to System.out and System.err is
		// left unchanged.
		if( errorOutput != null)
			System.setErr( errorOutput);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//		v a r i o u s   s u b - c l a s s
	////////////////////////////////////////////////////////////////////////////////////////////////
		
	//		AbstractOutput
	public abstract static class AbstractOutput
	{	//		abstracts
		/**
		 * The single sink that every print variant below ends in; subclasses decide where the text
		 * goes.
		 */
		protected abstract void output( Object object);
		
		//		print
		////////////////////////////////////////////////////////////////////////////////////////////////
		public void print( Object object) 
		{	if( object == null)
			{	output( "null");
				// A null object reaches output as the text "null", so implementations never see
				// null.
				return;
			}
			output( object);
		}
		
		//		print
		////////////////////////////////////////////////////////////////////////////////////////////////
		public void print( String name, Collection coll) 
		{	println( name);
			// Expects a non-null collection; it prints the name line, then one line per element in
			// iteration order.
			Iterator iter = coll.iterator();
			while( iter.hasNext())
			{	println( iter.next());
			}
			// The trailing empty line separates this dump from whatever is logged next, so a
			// two-item list takes four lines.
			println();
		}
		
		//		printline
		////////////////////////////////////////////////////////////////////////////////////////////////
		public void printline()
		{	println( "-----------------------------------------");
		}
		
		//		println
		////////////////////////////////////////////////////////////////////////////////////////////////
		public void println()
		{	print( "\r\n" );
		}
		
		//		println
		////////////////////////////////////////////////////////////////////////////////////////////////
		public void println( Object object) 
		{	print( object);
			// Line ends are always written as CR LF, whatever the platform.
			print( "\r\n" );
		}
	}		//		End AbstractOutput
	
	
	//		LogOutput
	public static class LogOutput extends AbstractOutput
	{	PrintWriter writer = null;
	
		/**
		 * The file is opened lazily under this name; FileWriter without append replaces any
		 * earlier file of that name.
		 */
		private	String fileName = "";

		//		C'tor
		////////////////////////////////////////////////////////////////////////////////////////////////
		public LogOutput( String name)
		{	fileName = name;
			
		}
		
		//		openFile
		////////////////////////////////////////////////////////////////////////////////////////////////
		protected void openFile()
		{	try
			{	writer = new PrintWriter(new FileWriter( fileName));
			} catch (IOException e)
			{	ErrorDisplay.exit("Output: Failure opening file " + fileName, e);
			}
		}
		
		//		output
		////////////////////////////////////////////////////////////////////////////////////////////////
		protected void output( Object object) 
		{	if( writer == null)
				openFile();
			// A failed open was reported through ErrorDisplay.exit, so this line expects openFile
			// to have left a writer.
			writer.print( object);
			// Flushing after each write keeps the file current if the program stops without
			// closing the writer.
			writer.flush();
		}
	}	//		End LogOutput
}
