/*
 * Node of a parsed document tree with a tag, optional text, attributes and child elements.
 * Children keep insertion order and are reached through iterator and size.
 */
package game.libraries.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*	<H1>Element</H1>
 * 	Generic element of a parsed document.
 */

public class Element
{	private String	tag			= null; 
	/**
	 * Stays null until text is added; add joins successive pieces with one space, so adding "a"
	 * then "b" gives "a b".
	 */
	private String	contents	= null; 
	/**
	 * Child elements in the order they were added.
	 */
	private List	elements	= new ArrayList(); 
	/**
	 * Keys are stored lower-cased by setAttribute; values keep their case.
	 */
	private Map 	attributes	= new HashMap();
	
	//		C'tors
	/////////////////////////////////////////////////////////////////////
	public Element() 
	{	// nothing 
	}

	/**
	 * The tag is kept exactly as given; callers that match tags lower-case it themselves.
	 */
	public Element( String name) 
	{	tag = name;	
	}

	//		add
	/////////////////////////////////////////////////////////////////////
	public void add( Element element)
	{	elements.add( element);
	}

	/**
	 * A first piece is stored as is, later pieces are appended after a single space.
	 */
	public void add( String data)
	{	if( contents == null)
			contents = data;
		else
			contents += " " + data;
	}

	//		getAttribute
	/////////////////////////////////////////////////////////////////////
	public String getAttribute( String key)
	{	return( (String) attributes.get( key));
	}

	//		getContents
	/////////////////////////////////////////////////////////////////////
	public String getContents()
	{	return( contents);
	}
	
	/**
	 * Returns null for an element built with the no-argument constructor.
	 */
	public String getTag()
	{	return( tag);
	}
	
	//		iterator
	/////////////////////////////////////////////////////////////////////
	public Iterator iterator()
	{	return( elements.iterator());
	}

	//		setAttribute
	/////////////////////////////////////////////////////////////////////
	public void setAttribute( String key, String value)
	{	String lowercaseName = key.toLowerCase();
		// getAttribute does not lower-case its key, so setAttribute("Size", "Big") is found by
		// getAttribute("size") but getAttribute("Size") returns null.
		attributes.put( lowercaseName, value);		// retain case in the value
	}

	//		size
	/////////////////////////////////////////////////////////////////////
	public int size()
	{	return( elements.size());
	}

	//		toString
	/////////////////////////////////////////////////////////////////////
	public String toString()
	{	String str = "Element:";
		// Text takes precedence: an element with contents prints only that text and omits its
		// children.
		if( contents == null)
		{	Iterator iter = iterator();
			while( iter.hasNext())
			{	Object child = iter.next();
				// Each child prints through its own toString, so nested elements appear
				// recursively, one per line.
				str += "\r\n" + child;
			}
		}
		else
			str += " " + contents;	
		return( str);
	}
}
