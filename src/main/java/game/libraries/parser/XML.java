package game.libraries.parser;

/**
 * This interface connects a class to the XML parser.
 */
public interface XML {
	/**
	 * @return The instance of the implementing object's class that the parser should fill in.
	 */
	public Object getInstance();

	/**
	 * @return The instance of the implementing object's class for the given tag.
	 * @param tag XML tag to be parsed.
	 */
	public Object getInstance(String tag);

	/**
	 * @return The tag used by XML files to indicate the implementing object's type.
	 */
	public String getTag();

	/**
	 * @param object The object to be stored.
	 */
	public void store(Object object);
}
