/*
 * Loads the game's XML data files, each one a named area whose registered parser handlers turn its
 * elements into game objects. A static block builds one area of each kind so that command-line
 * options can set an edit or replace file on it by name. Each later instance with the same name
 * copies those options from the one it replaces in the shared map. read() parses settings, images,
 * terrain, scenarios and military attitudes in that order, while technology, military, regime and
 * religion data are parsed through the set methods.
 */
package game.data;

import game.ai.MilitaryAttitude;
import game.geography.physical.Terrain;
import game.government.Regime;
import game.gui.FrameDimensions;
import game.gui.Picture;
import game.gui.PictureList;
import game.libraries.output.ErrorDisplay;
import game.libraries.parser.Parser;
import game.libraries.parser.XML;
import game.military.ElementArchetype;
import game.military.UnitArchetype;
import game.military.WallArchetype;
import game.scenarios.ScenarioEntry;
import game.social.culture.Religion;
import game.technology.ActivityData;
import game.technology.GlobalData;
import game.technology.TechnologyData;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FileInput  {
  // Maps the name of a file, to its data
  private static Map fileAreas = new HashMap();
  // The areas exist before the command line names them
  static {
    // Runs after fileAreas is initialized, because static initializers run in textual order; each
    // constructor puts its instance into the map under its file name, so editFile and replaceFile
    // can find the area.
    new SettingsFile();
    new ImagesFile();
    new TerrainFile();
    new ScenarioEntryFile();
    new RandomScenarioEntryFile();
    new MilitaryAttitudeFile();
    new TechnologyFile();
    new MilitaryFile();
    new RegimeFile();
    new ReligionFile();
  }
  
  // Name of file containing user settings
  public static final String SETTINGS_FILE_NAME = "settings";

  /**
   * Marks an area so that a file from the working directory is parsed after its bundled data; an
   * unknown name goes to ErrorDisplay.exit.
   */
  public static void editFile( String name, String newFile ) {
	    DataFile dataFile = get(name);
	    if( dataFile == null ) {
	      ErrorDisplay.exit("No such input area as "+name+" in the command line", null);
	    }
	    dataFile.setEditFile(newFile);
	  }
  
  // Access a file area by name
  private static DataFile get( String value) {
    return (DataFile) fileAreas.get(value);
  }
  
  /**
   * Handler for a "files" element: each such element yields a new FileInput, and store keeps
   * nothing.
   */
  public static XML getXML() {
    return new XML() {
        public Object getInstance() {
          return new FileInput();
        }

        public Object getInstance(String s) {
	        return null;
        }

        public String getTag() {
          return "files";
        }
        public void store(Object o) {
        }
      };
  }

  /**
   * Settings are read only when the frame size is not fixed, matching FileOutput.cleanup. The
   * images area must parse before read(), since parsing fills its PictureList and read then loads
   * those entries, so both calls use the same instance.
   */
  public static void read() {
    SettingsFile settingsFile = new SettingsFile();   
    if( !FrameDimensions.isFixedSize() )
      settingsFile.parse();  
    
    ImagesFile imagesFile = new ImagesFile();
    imagesFile.parse();   // registers all pictures
    imagesFile.read();    // actually reads from file
    new TerrainFile().parse();
    new ScenarioEntryFile().parse();
    new RandomScenarioEntryFile().parse();
    new MilitaryAttitudeFile().parse();
  }

  /**
   * Marks an area so that the named file in the working directory is parsed instead of its bundled
   * resource.
   */
  public static void replaceFile( String name, String newFile ) {
    DataFile dataFile = get(name);
    if( dataFile == null ) {
      ErrorDisplay.exit("No such input area as "+name+" in the command line", null);
    }
    dataFile.setReplaceFile(newFile);
  }
  
  /**
   * Parses the technology, military, regime and religion areas in that order; the value is passed
   * on but no set method reads it.
   */
  public void setAll( Boolean value ) {
    setTechnology(value);
    setMilitary(value);
    setRegime(value);
    setReligion(value);
  }
  
  public static void setMilitary( Boolean value ) {
    MilitaryFile militaryFile = new MilitaryFile();
    militaryFile.parse();
  }
  
  public void setRegime( Boolean value ) {
    RegimeFile regimeFile = new RegimeFile();
    regimeFile.parse();
  }
  
  public void setReligion( Boolean value ) {
    ReligionFile religionFile = new ReligionFile();
    religionFile.parse();
  }
  
  public void setTechnology( Boolean value ) {
    TechnologyFile technologyFile = new TechnologyFile();
    technologyFile.parse(); 
  }
  
  /**
   * One data area: a file name, the handlers to register, and the command-line edit or replace
   * file. fileName serves both as the key in fileAreas and as the resource path.
   */
  private static abstract class DataFile {    
    String editFile = null;
    String replaceFile = null;
    String fileName;
    /**
     * When false, a missing replace file is skipped silently rather than reported.
     */
    boolean mustBePresent = true;
    Collection<XML> xmls = new ArrayList<XML>();

    public DataFile( String _fileName ) {
      fileName = _fileName;
      DataFile earlier = get(fileName); // keeps the -e or -r of the command line
      if( earlier != null ) {
        editFile = earlier.editFile;
        replaceFile = earlier.replaceFile;
      }
      // Putting this instance in the map replaces the earlier one, so the options pass from each
      // instance to the next.
      fileAreas.put(fileName,this);
    }
    public void addXML( XML value ) {
      xmls.add(value);
    }

    /**
     * Edit and replace exclude each other for one area; whichever is set second is reported.
     */
    public void setEditFile( String value ) {
      if( replaceFile != null )
        ErrorDisplay.exit("Cannot have -r and -e in same command line", null);
      editFile = value;
    }

    public void setMustBePresent( boolean value ) {
      mustBePresent = value;
    }

    public void setReplaceFile( String value ) {
      if( editFile != null )
        ErrorDisplay.exit("Cannot have -r and -e in same command line", null);
      replaceFile = value;
    }      

    private void editStream() {
      try {
        // Edit and replace names are paths from the working directory with ".xml" appended, e.g.
        // an edit file named mymod opens mymod.xml.
        InputStream in = new BufferedInputStream(new FileInputStream(editFile+".xml"));        
        parseFile(in);
      }
      catch( IOException e ) {
        ErrorDisplay.exit("Edit file "+editFile+" not found", e);
      }
    }

    private void normalStream() {
      // Bundled data comes from the classpath; names beginning with '/' are resolved from its
      // root, as with Class.getResourceAsStream.
      InputStream in = FileInput.class.getResourceAsStream(fileName + ".xml");
      parseFile(in);
    }

    public void parse() {
      // a replace file takes the place of the normal one
      if( replaceFile != null ) {
        replaceStream();
      }
      else {
        // Edit data is parsed after the bundled file through the same handlers, so its elements
        // are handled after those read first.
        normalStream();
        // use edit if it exists
        if( editFile != null )
          editStream();
      }
    }
    
    /**
     * Every handler is attached before run(), so each tag an area uses must have its XML added in
     * that area's constructor.
     */
    public void parseFile( InputStream inStream ) {
      Parser parser = new Parser(inStream);
      for( XML xml : xmls ) 
        parser.register(xml);
      parser.run();
      try {
        inStream.close();
      }
      catch( IOException e ) {
        // all of it has been read
      }
    }

    private void replaceStream() {
      try {
        InputStream in = new BufferedInputStream(new FileInputStream(replaceFile+".xml"));
        parseFile(in);
      }
      catch( IOException e ) {
        // The settings area, whose mustBePresent is false, therefore treats a missing settings.xml
        // as no settings.
        if( mustBePresent )
          ErrorDisplay.exit("Replace file "+replaceFile+" not found", e);
      }
    }
  }

  /**
   * Settings live only as settings.xml in the working directory, the file FileOutput writes: the
   * constructor always sets the replace file to its own name, so parse never looks for a bundled
   * resource, and an earlier edit file on this area is reported as a clash.
   */
  private static class SettingsFile extends DataFile {

    public SettingsFile() {
      super(FileInput.SETTINGS_FILE_NAME);
      setReplaceFile(fileName);
      setMustBePresent(false);
      addXML(LayoutSettings.getXML());
    }
  }

  private static class ImagesFile extends DataFile {
    /**
     * Holds the pictures this instance's parse registers; read() loads them, so both must be
     * called on one instance.
     */
    private PictureList pictureList = new PictureList();

    public ImagesFile() {
      super("/tiles/images");
      addXML(Picture.getXML(pictureList,"/tiles/"));
    }

    public void read() {
      pictureList.read();
    }
  }

  private static class TerrainFile extends DataFile {
    public TerrainFile() {
      super("/resources/terrain");
      XML xml = Terrain.getXML();
      addXML(xml);
    }
  }
  
  private static class MilitaryAttitudeFile extends DataFile {
    public MilitaryAttitudeFile() {
      super("/resources/militaryattitude");
      addXML(MilitaryAttitude.getXML());
    }
  }

  private static class TechnologyFile extends DataFile {
    public TechnologyFile() {
      super("/resources/technology");
      addXML(GlobalData.getXML());
      addXML(TechnologyData.getXML());
      addXML(ActivityData.getXML());
    }
  }

  private static class MilitaryFile extends DataFile {
    public MilitaryFile() {
      super("/resources/military");
      addXML(ElementArchetype.getXML());
      addXML(UnitArchetype.getXML());
      addXML(WallArchetype.getXML());
    }
  }

  private static class RegimeFile extends DataFile {
    public RegimeFile() {
      super("/resources/regimes");
      addXML(Regime.getXML());
    }
  }

  private static class ReligionFile extends DataFile {
    public ReligionFile() {
      super("/resources/religions");
      addXML(Religion.getXML());
    }
  }

  private static class SocialFile extends DataFile {
    public SocialFile() {
      super("/resources/social");
    }
  }

  private static class ScenarioEntryFile extends DataFile {
    public ScenarioEntryFile() {
      super("/scenarios/scenarios");
      addXML(ScenarioEntry.getNormalXML());
    }
  }

  private static class RandomScenarioEntryFile extends DataFile {
    public RandomScenarioEntryFile() {
      super("/scenarios/randomscenarios");
      addXML(ScenarioEntry.getRandomXML());
    }
  }



}
