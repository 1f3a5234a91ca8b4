package game.libraries.parser;

import game.libraries.output.ErrorDisplay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SetMethod represents a method in a class that receives parameters from the XML parser.
 */
public class SetMethod extends AbstractSetter {
	/**
	 * Method taking a primitive-type parameter.
	 */
	private Method primitiveParameter = null;

	/**
	 * Method taking a non-primitive-type parameter.
	 */
	private Method classParameter = null;

	/**
	 * The first method supplied decides which slot is filled, so a SetMethod always holds at least
	 * one setter.
	 */
	public SetMethod(Object object, Method method) {
		super(object);
		add(method);
	}

	/**
	 * The method is added to this one, if one of similar type has not already been added.
	 */
	public boolean add(Method newMethod) {
		// Only the first parameter type is inspected; a method with no parameters would fail here
		// on params[0].
		Class[] params = newMethod.getParameterTypes();
		Class param = params[0];
		String name = param.getName();
		// These 17 names, String included, go to the scalar slot and everything else to the class
		// slot. Keep this list in step with the dispatch in setPrimitiveParameter.
		if (name.equals("int") || name.equals("float") || name.equals("byte") || name.equals("short")
			|| name.equals("long") || name.equals("double") || name.equals("boolean") || name.equals("char")
			|| name.equals("java.lang.String") || name.equals("java.lang.Integer")
			|| name.equals("java.lang.Float") || name.equals("java.lang.Byte")
			|| name.equals("java.lang.Short") || name.equals("java.lang.Long")
			|| name.equals("java.lang.Double") || name.equals("java.lang.Boolean")
			|| name.equals("java.lang.Character")) return addPrimitive(newMethod);
		return addClass(newMethod);
	}

	/**
	 * Adds a new non-primitive parameter.
	 */
	private boolean addClass(Method value) {
		// The first setter of a kind wins; a later one of the same kind is rejected with false and
		// leaves the slot unchanged.
		if (classParameter == null) {
			classParameter = value;
			return true;
		}
		return false;
	}

	/**
	 * Adds a new primitive-type parameter.
	 */
	private boolean addPrimitive(Method value) {
		if (primitiveParameter == null) {
			primitiveParameter = value;
			return true;
		}
		return false;
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Boolean.
	 */
	private Object getBoolean(String value, boolean isObject) {
		if (value != null) {
			try {
				// Any text other than "true", with case ignored, becomes false rather than an
				// error.
				return new Boolean(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a boolean in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		// An element without contents means true for a primitive boolean, so an empty element
		// works as a flag; a Boolean parameter receives null instead.
		if (isObject) return null;
		return new Boolean(true);
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Byte.
	 */
	private Object getByte(String value, boolean isObject) {
		if (value != null) {
			try {
				return new Byte(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		// Wrapper parameters receive null for missing contents; primitive ones receive zero, since
		// null cannot be passed to them.
		if (isObject) return null;
		return new Byte("0");
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Character.
	 */
	private Object getCharacter(String value, boolean isObject) {
		if (value != null) {
			// The value is already trimmed, so exactly one non-blank-edged character is required;
			// an empty string is rejected too.
			if (value.length() != 1)
				ErrorDisplay.exit("Not a character in XML field " + primitiveParameter.getName() + ": " + value, null);
			return new Character(value.charAt(0));
		}
		if (isObject) return null;
		return new Character((char)0);
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Double.
	 */
	private Object getDouble(String value, boolean isObject) {
		if (value != null) {
			try {
				return new Double(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		if (isObject) return null;
		return new Double(0.0);
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Float.
	 */
	private Object getFloat(String value, boolean isObject) {
		if (value != null) {
			try {
				return new Float(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		if (isObject) return null;
		return new Float(0.0f);
	}

	/**
	 * Checks if an inner object already exists in the object.  If not, creates it,
	 * and calls the ObjectBuilder to parse the object's XML data.
	 * @param element XML Element that's the subject of the inquiry.
	 * @return Inner object.
	 */
	private Object getInnerObject(Element element) {
		try {
			// The getter name comes from the tag and is matched ignoring case, e.g. tag "army"
			// matches getArmy.
			String objectTag = "get" + element.getTag();
			Class objectClass = object.getClass();
			Class parameterClass = classParameter.getParameterTypes()[0];
			Object result = null;
			// Check if the get method exists
			Method[] methods = objectClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				if (objectTag.equalsIgnoreCase(method.getName()))
					// Make sure it is not a different method
					if (method.getParameterTypes().length == 0 && method.getReturnType().equals(parameterClass)) {
						result = method.invoke(object, new Class[0]);
					}
			}
			// If not found, create it
			if (result == null) result = parameterClass.newInstance();
			// The existing or new inner object is filled from this element's children, with the
			// owning object passed along.
			new ObjectBuilder(element, object, result);
			return result;
		} catch (IllegalAccessException exception) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), exception);
		} catch (InstantiationException exception) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), exception);
		} catch (InvocationTargetException exception) {
			ErrorDisplay.exit("ObjectBuilder getInnerObject " + classParameter.getName(), exception);
		}
		// Reached only if ErrorDisplay.exit returns.
		return null;
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into an Integer.
	 */
	private Object getInt(String value, boolean isObject) {
		if (value != null) {
			try { // Assume is int
				return new Integer(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		if (isObject) return null;
		return new Integer(0);
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Long.
	 */
	private Object getLong(String value, boolean isObject) {
		if (value != null) {
			try { // Assume is long
				return new Long(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		if (isObject) return null;
		return new Long(0);
	}

	/**
	 * @param value Contents of the XML node as a String.
	 * @return XML content converted into a Short.
	 */
	private Object getShort(String value, boolean isObject) {
		if (value != null) {
			try { // Assume is short
				return new Short(value);
			} catch (NumberFormatException exception) {
				ErrorDisplay.exit("Not a number in XML field " + primitiveParameter.getName() + ": " + value,
					exception);
			}
		}
		if (isObject) return null;
		return new Short("0");
	}

	/**
	 * Main method called from the parser.  If the XML node contains subfields,
	 * a SetMethod is used that accepts non-primitive classes.  If the XML node does not contain any subfields,
	 * a SetMethod is used that accepts a primitive type (int, float, etc).
	 */
	public void set(Element element) {
		if (classParameter != null) {
			// The class setter is used when there is no scalar setter, when the element has
			// children, or when it has no text. The scalar setter is used only for text without
			// children.
			if (primitiveParameter == null || element.size() != 0 || element.getContents() == null)
				setClassParameter(element);
			else setPrimitiveParameter(element);
		} else setPrimitiveParameter(element);
	}

	/**
	 * Calls the ObjectBuilder to process the non-primitive-type XML node, and sends it to the required
	 * SetMethod for storage. 
	 */
	public void setClassParameter(Element element) {
		Object parameter = getInnerObject(element);
		Object[] params = new Object[1];
		params[0] = parameter;
		try {
			classParameter.invoke(object, params);
		} catch (InvocationTargetException exception) {
			ErrorDisplay.exit("ObjectBuilder invoke method " + classParameter.getName() + ", parameter " + parameter, exception);
		} catch (IllegalAccessException exception) {
			ErrorDisplay.exit("ObjectBuilder invoke method " + classParameter.getName() + ", parameter " + parameter, exception);
		}
	}

	/**
	 * Called when the XML node has no subfields, and the data is processed into one of 17 scalar types,
	 * including String.
	 */
	public void setPrimitiveParameter(Element element) {
		Class[] params = primitiveParameter.getParameterTypes();
		Class param = params[0];
		String name = param.getName();
		// First, get the contents and convert them to the parameter's type
		Object parameter = null;
		String value = element.getContents();
		// Surrounding whitespace from the XML layout is removed before conversion, and String
		// setters also receive the trimmed text. Null contents stay null.
		if (value != null) value = value.trim();
		if (name.equals("int")) parameter = getInt(value, false);
		else if (name.equals("float")) parameter = getFloat(value, false);
		else if (name.equals("byte")) parameter = getByte(value, false);
		else if (name.equals("short")) parameter = getShort(value, false);
		else if (name.equals("long")) parameter = getLong(value, false);
		else if (name.equals("double")) parameter = getDouble(value, false);
		else if (name.equals("boolean")) parameter = getBoolean(value, false);
		else if (name.equals("char")) parameter = getCharacter(value, false);
		else if (name.equals("java.lang.String")) parameter = value;
		else if (name.equals("java.lang.Integer")) parameter = getInt(value, true);
		else if (name.equals("java.lang.Float")) parameter = getFloat(value, true);
		else if (name.equals("java.lang.Byte")) parameter = getByte(value, true);
		else if (name.equals("java.lang.Short")) parameter = getShort(value, true);
		else if (name.equals("java.lang.Long")) parameter = getLong(value, true);
		else if (name.equals("java.lang.Double")) parameter = getDouble(value, true);
		else if (name.equals("java.lang.Boolean")) parameter = getBoolean(value, true);
		else if (name.equals("java.lang.Character")) parameter = getCharacter(value, true);
		// Apply the method
		Object[] args = new Object[1];
		args[0] = parameter;
		try {
			// Primitive setters never receive null here because the converters return zero or true
			// for missing contents.
			primitiveParameter.invoke(object, args);
		} catch (InvocationTargetException exception) {
			ErrorDisplay.exit("ObjectBuilder invoke method " + primitiveParameter.getName() + ", parameter " + parameter, exception);
		} catch (IllegalAccessException exception) {
			ErrorDisplay.exit("ObjectBuilder invoke method " + primitiveParameter.getName() + ", parameter " + parameter, exception);
		}
	}
}
