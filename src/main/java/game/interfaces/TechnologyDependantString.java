package game.interfaces;

import java.util.StringTokenizer;

/**
 * A string that changes with a civilization's technologies, such as the
 * picture of a unit. It is written as a base string, optionally followed by
 * alternatives of the form ";technology=string": the last alternative whose
 * technology the civilization has is used.
 */
public class TechnologyDependantString
  {
  private String base;
  private String[] technologies;
  private String[] alternatives;

  public TechnologyDependantString(String value)
    {
    StringTokenizer tokens = new StringTokenizer(value, ";");
    base = tokens.nextToken().trim();
    int count = tokens.countTokens();
    technologies = new String[count];
    alternatives = new String[count];
    for (int i = 0; i < count; i++)
      {
      String token = tokens.nextToken();
      int equals = token.indexOf('=');
      technologies[i] = token.substring(0, equals).trim();
      alternatives[i] = token.substring(equals + 1).trim();
      }
    }

  /**
   * @return The string for a civilization with the given technologies.
   */
  public String getString(Technologies technologies)
    {
    String result = base;
    for (int i = 0; i < alternatives.length; i++)
      if (technologies != null && technologies.getLevel(this.technologies[i]) > 0.0f)
        result = alternatives[i];
    return result;
    }
  }
