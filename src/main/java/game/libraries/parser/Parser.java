package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*	<H1>Parser</H1>
 *  State machine for an XML file.
 * 
 * 	Each registered top-level element is built into an object
 * 	and stored as soon as its end tag is read.
 */
public class Parser
{	private Reader				reader;
	/**
	 * Each state replaces itself by assigning this field.
	 */
	private State 				state;
	private	List				elements;	// null elements means no tag caught yet
	private	Map 				registrations;
	
	private		static		boolean		listAll	= false;	// echo every character read
	
	//		c'tor
	///////////////////////////////////////////////////////////////////////
	public Parser( InputStream is)
	{	registrations = new HashMap();
		// Starts by searching for the first registered top-level tag.
		elements = null;
		reader = new InputStreamReader( is);
	}
	
	public Parser( Reader rr)
	{	registrations = new HashMap();
		elements = null;
		reader = rr;
	}
	
	//		abort
	///////////////////////////////////////////////////////////////////////
	private void abort( Exception e)
	{	ErrorDisplay.exit("Abort", e);
	}
	
	//		isNormal
	///////////////////////////////////////////////////////////////////////
	private static boolean isNormal( char cc)
	{	if( Character.isLetterOrDigit( cc) 
		 || (cc == '_') 
		 || (cc == '.'))
			return( true);
		return( false);
	}
	
	//		register
	///////////////////////////////////////////////////////////////////////
	public void register( XML tag)
	{	registrations.put( tag.getTag().toLowerCase(), tag);
	}
	
	//		run
	///////////////////////////////////////////////////////////////////////
	public void run()  
	{	state = new EmptyState();
		try
		{	for( int cc = reader.read(); cc != -1; cc = reader.read())
			{	if( listAll)
					System.out.print( ( (char) cc));
				// A refused character is offered again only if the refusing state also switched
				// state; refused without a switch, it is dropped.
				boolean more = true;
				while( more)
				{	State checking = state;		// a state that keeps a character it refuses passes over it
					more = ! state.checkCharacter( (char) cc) && (state != checking);
				}
			}
			// Reports only when more than one element is still open, naming the innermost one.
			if( (elements != null) && (elements.size() > 1))
			{	Element element = (Element) elements.get( elements.size() - 1);
				System.out.println( "Unmatched tag found: <" + element.getTag( ) + ">");
			}
		} catch (IOException e)
		{	abort( e);
		} catch (Illegal e)
		{	abort( e);
		}
	}
	
	//		saveElement
	////////////////////////////////////////////////////////////////////////////
	public void saveElement( Element element, Object parent)
	{	String tag = element.getTag( );
		// Only the top element of a stack reaches here, and checkTag admitted it only when
		// registered, so the lookup finds an entry.
		XML xml = (XML) registrations.get( tag.toLowerCase());
		// If the tag-specific instance is null, the no-argument form is used.
		Object object = xml.getInstance( tag);
		if( object == null)
			object = xml.getInstance( );
		
		// Top-level objects get a null parent, so their setParent is not invoked.
		new ObjectBuilder( element, parent, object);
		
		// Stored only after all of its children have been applied.
		xml.store( object);
	}
	
	public static void setListAll( )
	{	listAll = true;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//		s t a t e   c l a s s e s
	////////////////////////////////////////////////////////////////////////////
	
	//		State
	private abstract class State 
	{	private StringBuffer buffer;
	
		/**
		 * Each new state starts with an empty buffer.
		 */
		public State()
		{	buffer = new StringBuffer( 20);
		}
		
		/**
		 * Shares the buffer, so text continues across a quoted section.
		 */
		public State( State previousState)
		{	buffer = previousState.buffer;
		}
		
		////////////////////////////////////////////////////////////////////////////
		//		a b s t r a c t s
		protected abstract boolean addCharacter( char cc) throws Illegal;	// returns false if it needs to be checked again (by a new state)
		
		////////////////////////////////////////////////////////////////////////////
		//		protected methods
		protected void add( char cc)
		{	buffer.append( cc);
		}
		
		protected void addContents( String str)
		{	lastElement().add( str);
		}
		
		protected void addElement( String tag)
		{	Element element = new Element( tag);
			// A nested element is attached to the enclosing one before being pushed onto the
			// stack.
			if( elements.size() > 0)
				lastElement().add( element);
			elements.add( element);
		}
		
		/**
		 * Ignorable characters are accepted, so they are never refused or offered again.
		 */
		protected boolean checkCharacter( char cc) throws Illegal
		{	if( Character.isIdentifierIgnorable( cc))
				return( true);		// ignore control characters
			return( addCharacter( cc));
		}
		
		protected String getBuffer()
		{	return( buffer.toString());
		}
		
		protected boolean hasCharacters()
		{	return( buffer.length() > 0);
		}
		
		protected Element lastElement()
		{	return( (Element) elements.get( elements.size() - 1));
		}
		
		/**
		 * When the top element closes, it is built and stored, and elements goes back to null to
		 * resume the search. Otherwise only the innermost element is popped.
		 */
		protected void saveNewElement()
		{	if( elements.size() == 1)
			{	saveElement( (Element) elements.get( 0), null);
				elements = null;
			} else
				elements.remove( elements.size() - 1);	// takes the last element off the list
		}
		
		protected void setAttribute( String name, String value)
		{	lastElement().setAttribute( name, value);
		}
	}
	
	//		EmptyState
	private class EmptyState extends State
	{	public EmptyState()
		{	super();
		}
		
		/**
		 * Outside a registered element, everything up to the next '<' is skipped.
		 */
		protected boolean addCharacter( char cc)
		{		if( cc == '<')
					state = new Tag();
				else	// do nothing	
					return( true);
			return( true);
		}
	}
	
	//		Tag
	private class Tag extends State
	{	public Tag( )
		{	super();
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{			if( cc == '/')
					{	if( (elements == null) && ! hasCharacters())	// no elements yet, do nothing
							state = new EmptyState();
						else if( hasCharacters())	// if there are chars, we just found the end of an empty element ' hello />'
						{	if( checkTag() )
								state = new PotentialEmptyElement();
							else
								state = new EmptyState();
						} else							// we just found the start of an end tag
							state = new EndTag();
					}
					else if( cc == '>')				// next state depends on what's already caught
					{	if( checkTag() )				// add the element to contents
							state = new Contents();
						else
							state = new EmptyState();
					}
					else if(  (cc == '!') 	// start comment block
						   && ! hasCharacters() )  
						state = new Comment();
					else if( isNormal( cc))	// continue to load the buffer
						add( cc);
					else if( Character.isWhitespace( cc))
					{	if( checkTag() )	// if the tag is good, then go into attributes
							state = new PotentialAttribute();
						else
							state = new EmptyState();
					}
					else 							// malformed tag
					{	return( false);
					}
			return( true);
		}
		
		/**
		 * Before the first registered tag, unregistered tags are skipped, and the "xml"
		 * declaration is skipped without a message. Inside one, any tag is pushed.
		 */
		private boolean checkTag()
		{	String tag = getBuffer();
			if( elements == null)		// we're looking for a first registered tag
			{	if( registrations.get( tag.toLowerCase()) == null)	// if we're not looking for it, return to search state
				{	if( ! tag.equalsIgnoreCase( "xml"))
						System.out.println( "Uninteresting tag " + tag + " found");
					return( false);
				}
				// A new stack that holds this tag as its only element.
				elements = new ArrayList();			// found tag, declare to stack as only element
			}			// otherwise ok to add tag to the present stack
			addElement( tag);
			return( true);		// and advance to the next state
		}
	}
	
	//		Comment
	private class Comment extends State
	{	public Comment()
		{	super();
		}
		
		/**
		 * Ends at the first '>', so a '>' inside the comment ends it early.
		 */
		protected boolean addCharacter( char cc) throws Illegal
		{	if( cc == '>')
			{	if( elements == null)
					state = new EmptyState();
				else
					state = new Contents();
			}
			return( true);
		}
	}
	
	//		PotentialEmptyElement
	private class PotentialEmptyElement extends State
	{	public PotentialEmptyElement()
		{	super();
		}
		
		/**
		 * Only '>' may follow the '/' of an empty element.
		 */
		protected boolean addCharacter( char cc) throws Illegal
		{			if( cc == '>')
					{	saveNewElement();
						// After the top element is saved, elements is null and the search resumes;
						// otherwise the enclosing element continues.
						if( (elements != null) && (elements.size() > 0))
							state = new Contents();
						else
							state = new EmptyState();
					}
					else 							// malformed tag
						return( false);
			return( true);
		}
	}
	
	//		EndTag
	private class EndTag extends State
	{	public EndTag()
		{	super();
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{		if( cc == '>')
				{	if( ! hasCharacters())
						return( false);		// empty end tag
					String tag = getBuffer();
					// Exact, case-sensitive match. On a mismatch the '>' falls through to
					// isNormal, which refuses it.
					if( tag.equals( lastElement().getTag()) )		// completed end of the current tag
					{	saveNewElement();
						if( elements == null)
							state = new EmptyState();		// done with all the elements
						else
							state = new Contents();
						return( true);
					}
				}
				if( isNormal( cc))
					add( cc);
				else
				{	return( false);	// malformed end tag
				}
			return( true);
		}
	}
	
	//		Contents
	private class Contents extends State
	{	public Contents()
		{	super();
		}
		
		public Contents( State previousState)
		{	super( previousState);
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{		if( cc == '<')		// go to tag declaration
				{	String contents = getBuffer().trim();
					if( contents.length() > 0)
						addContents( getBuffer());
					// The new Tag starts with an empty buffer, so the text does not leak into the
					// tag name.
					state = new Tag();
				}
				else if( cc == '>')
					return( false);	// unexpected end character
				else if( cc == '"')
				{	state = new QuotedString( this);
				}
				else	// control characters are turned into spaces
				{		if( cc < 32)
							add( ' ');
						else
							add( cc);
					}
			return( true);
		}
	}
	
	//		QuotedString
	private class QuotedString extends State
	{	public QuotedString( State previousState)
		{	super( previousState);
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{		if( cc == '"')
				{	state = new Contents( this);
				}
				else	// control characters are turned into spaces
				{		if( cc < 32)
							add( ' ');
						else
							add( cc);
					}
			return( true);
		}
	}
	
	//		PotentialAttribute
	private class PotentialAttribute extends State
	{	public PotentialAttribute()
		{	super();
		}
		
		/**
		 * An attribute with no '=' is stored with a null value; ',' separates attributes.
		 */
		protected boolean addCharacter( char cc) throws Illegal
		{		if( cc == '/')
				{	setAttribute();
					state = new PotentialEmptyElement();
				}
				else if( cc == '>')
				{	setAttribute();
					state = new Contents();
				}
				else if( cc == ',')
				{	setAttribute();
				}
				else if( cc == '=')
				{	setAttribute();
					// The buffer holds the attribute name. It is stored first with null, then
					// replaced once the value ends.
					state = new AttributeValue( getBuffer());
				}
				else if( isNormal( cc))
					add( cc);
				else if( Character.isWhitespace( cc))
					return( true);		// accept white space
				else													// malformed tag
					return( false);
			return( true);
		}
		
		//		setAttribute
		private void setAttribute()
		{	if( hasCharacters())
			{	String name = getBuffer();
				setAttribute( name, null);
			}
		}
	}
	
	//		AttributeValue
	private class AttributeValue extends State
	{	String 	name;
		/**
		 * 0 means unquoted; only a double quote opens a quoted value.
		 */
		char   	quote = 0;	// assume no quoting
		
		public AttributeValue( String str)
		{	super();
			name = str;
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{	if( quote != 0)
			{	if( cc == quote)
				{	setAttribute();
					// The new state has an empty buffer, so the value does not become part of the
					// next name.
					state = new PotentialAttribute();
				} else											// behave normally inside a quote
					add( cc);
					return( true);
			} else if( cc == '"')
			{	if( quote != 0)
					return( false);	// already found a quote
				quote = cc;		// value continues up to the closing quote
				return( true);
			}
			else if( cc == '/')		// assume this is an empty tag => go to potential empty element
			{	setAttribute();
				state = new PotentialEmptyElement();
				return( true);
			}
			else if( cc == '>')		// assume this is an end tag
			{	setAttribute();
				state = new Contents();
				return( true);
			}
			else if( cc == ',')		// assume value ends and another attribute starts
			{	setAttribute();
				state = new PotentialAttribute();
				return( true);
			}
			else if( isNormal( cc))
				add( cc);
			else if( Character.isWhitespace( cc))
			{	if( hasCharacters())
				{	setAttribute();
					state = new PotentialAttribute();
				}
				return( true);
			}
			else
				return( false);	// really unexpected
			return( true);
		}
		
		//		setAttribute
		private void setAttribute()
		{	String value = getBuffer();
			setAttribute( name, value);
		}
	}
	
	//		Illegal
	public static class Illegal extends Exception
	{	private final Parser	parser;
		
		/**
		 * ps is the parser that raised the error.
		 */
		public Illegal( Parser ps, String str)
		{	super( str);
			parser = ps;
		}
		
		protected boolean addCharacter( char cc) throws Illegal
		{	return( false);
		}
	}
}
