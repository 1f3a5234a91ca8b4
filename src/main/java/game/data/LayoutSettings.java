/*
 * Stores the position and size of each named window or internal frame in a map shared by all
 * instances, filled both from the settings file through the "framelayout" handler and by register.
 * When a component registers under a name already in the map, the stored bounds are applied to it.
 * Listeners and xmlData copy the component's current bounds back, and xmlData serialises every
 * entry for FileOutput.
 */
package game.data;

import game.libraries.parser.XML;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JInternalFrame;

//////
// This is used for all the user-adjustable settings relating to display
// size etc. The XML has its own file

public class LayoutSettings {
  
  private static boolean bDEBUG = false;
  
  /**
   * Keyed by name, one entry per window or frame, whether it came from the file or from register.
   */
  private static Map settingsMap = new HashMap();
  
  private static XML xml =
    new XML() {
      public Object getInstance() {
        return new LayoutSettings();
      }

      public Object getInstance(String s) {
	      return null;
      }

      public String getTag() {
        return "framelayout";
      }

      // An entry read from the file has no component until register attaches one; a later entry
      // with the same name replaces the earlier.
      public void store( Object object ) {
        LayoutSettings setting = (LayoutSettings) object;
        settingsMap.put(setting.getName(),setting);
      }
    };
    
  private static final String FILE_NAME = "settings.xml";
  

  private String name;
  private int x, y,width,height;
  /**
   * Package-visible so the internal frame listener can clear it on close.
   */
  Component component;

  public LayoutSettings() {
  }

  public LayoutSettings( String _name, Window window ) {
    name = _name;
    setComponent(window);
  }

  public LayoutSettings( String _name, JInternalFrame frame ) {
    name = _name;
    setComponent(frame);
  }

  /**
   * Returns false and keeps the stored values when there is no component or it has zero width or
   * height, e.g. a frame not yet laid out; otherwise copies location and size.
   */
  public boolean fromComponent() {
    if( component == null )
      return false;

    int compWidth = component.getWidth();
    int compHeight = component.getHeight();

    if( compWidth == 0 || compHeight == 0 )
      return false;
    
    Point loc = component.getLocation();
    x = loc.x;
    y = loc.y;
    width = compWidth;
    height = compHeight;
   
    return true;
  }

  protected String getName() {
    return name;
  }

  private Dimension getSize() {
    return new Dimension(width,height);
  }

  /**
   * Returns null for a name with no entry.
   */
  public static Dimension getSize( String name ) {
    if( bDEBUG )    System.out.print ("Getting size of " + name + ": ");
    LayoutSettings setting = (LayoutSettings) settingsMap.get(name);
    if( setting == null )
      return null;
    if( bDEBUG )    System.out.println (setting.getSize().width + " X " + setting.getSize().height );
    return setting.getSize();
  }

  public static XML getXML() {
    return xml;
  }

  final void record() {
    fromComponent();
  }

  /**
   * A new name gets an entry that takes its values from the window later; a known name has its
   * stored bounds applied to the window.
   */
  public static void register( String name, Window window ) {
    LayoutSettings setting = (LayoutSettings) settingsMap.get(name);
    if( setting == null ) {
      setting = new LayoutSettings(name,window);
      settingsMap.put(setting.getName(),setting);
    }
    else {
      setting.setComponent(window);
      setting.toComponent();
    }
  }

  public static void register( String name, JInternalFrame frame ) {
    if( bDEBUG &&  name == "taskforcedata")
      System.out.println("Registering task force frame of size " + frame.getSize().width + " X " + frame.getSize().height );
    LayoutSettings setting = (LayoutSettings) settingsMap.get(name);
    if( setting == null ) {
      setting = new LayoutSettings(name,frame);
      settingsMap.put(setting.getName(),setting);
    }
    else {
      setting.setComponent(frame);
      setting.toComponent();
    }
  }

  /**
   * Windows get only a closing listener, so their moves are captured at close or when xmlData
   * runs.
   */
  protected void setComponent( Window value ) {
    component = value;
    value.addWindowListener(new LayoutWindowListener(this));
  }

  /**
   * The stored width and height are replaced by the frame's current size here, so the following
   * toComponent in register changes only x and y: stored 10,20 at 300x200 on a 500x400 frame gives
   * bounds 10,20 at 500x400.
   */
  protected void setComponent( JInternalFrame value ) {
    component = value;
    value.addInternalFrameListener(new LayoutInternalFrameListener(this));
    value.addComponentListener(new LayoutComponentListener(this));
    width = value.getSize().width;
    height = value.getSize().height;
  }

  /**
   * Values of 0 or less are ignored, keeping the previous height.
   */
  public void setHeight( int value ) {
    if( value > 0 )
      height = value;
  }

  public void setName( String value ) {
    name = value;
  }

  public void setWidth( int value ) {
    if( value > 0 )
      width = value;
  }

  public void setX( int value ) {
    x = value;
  }

  public void setY( int value ) {
    y = value;
  }

  /**
   * Needs a component; register calls it only after setComponent.
   */
  private void toComponent() {
    component.setBounds(x,y,width,height);
  }

  /**
   * Writes the same "framelayout" element and child tags that the file is read with.
   */
  public String toString() {
    String result = "";
    result += "<framelayout>\r\n";
    result += "  <name>"+name+"</name>\r\n";
    result += "  <x>"+x+"</x>\r\n";
    result += "  <y>"+y+"</y>\r\n";
    result += "  <width>"+width+"</width>\r\n";
    result += "  <height>"+height+"</height>\r\n";
    result += "</framelayout>\r\n";
    return result;
  }
  
  /**
   * Each entry is first refreshed from its live component, and entries without one keep their last
   * values; the order follows the HashMap and is unspecified.
   */
  public static String xmlData() {
    if( settingsMap.size() == 0 )
      return null;
      
    String result = "";
    Iterator iter = settingsMap.values().iterator();
    while( iter.hasNext() ) {
      LayoutSettings setting = (LayoutSettings) iter.next();
      setting.fromComponent();
      result += setting.toString();
    }
    return result;
  }

}
