package game.interfaces;

import game.economics.Economy;
import game.economics.gui.EconInfoFrame;
import game.economics.gui.EconOrdersFrame;
import game.events.actions.BulletinAction;
import game.geography.TerrainMap;
import game.geography.gui.MapFrame;
import game.geography.gui.MapParameters;
import game.geography.gui.OverviewMapFrame;
import game.government.Civilizations;
import game.gui.ClashWindow;
import game.gui.DetailFrame;
import game.gui.FortificationButton;
import game.gui.FrameDimensions;
import game.gui.GUIManager;
import game.gui.MapInputMode;
import game.gui.ResultDialog;
import game.gui.RulerFrame;
import game.gui.TaskForceFrame;
import game.gui.dialogs.TechnologyList;
import game.gui.events.DisplayEvents;
import game.libraries.general.AbstractExit;
import game.libraries.gui.ScrollingTextFrame;
import game.libraries.gui.StatusBar;
import game.libraries.output.ErrorDisplay;
import game.manager.Turn;
import game.manager.TurnId;
import game.manager.Victory;
import game.military.UnitArchetype;
import game.military.gui.Selection;
import game.military.lists.CivilizationData;
import game.military.lists.Units;
import game.military.lists.UnitsBySquare;
import game.movement.Movement;
import game.movement.MovementList;
import game.player.Player;
import game.technology.TechnologyData;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The static hub of the game: the map, the civilizations, the turn, the
 * selection and the display are reached through it.  Most of its methods
 * hand the call on to the class that holds the data.
 */
public class Coordinator
  {
  /** Title of the frames of the turn events (see DisplayEvents). */
  private static final String EVENTS_TITLE = "Events for ";

  /** Colour of the roads planned and not yet built. */
  private static final Color PLANNED_ROAD_COLOR = Color.orange;

  private static Square selectedSquare = null;
  private static ClashWindow clashWindow = null;
  private static JButton moveButton = null;
  private static JButton roadButton = null;
  private static FortificationButton fortificationButton = null;
  private static RulerFrame rulerFrame = null;

  /** Open economy frames, keyed by economy. */
  private static Map ordersFrames = new HashMap();
  private static Map infoFrames = new HashMap();

  /*===========================================================================
    The civilizations
  ===========================================================================*/

  public static void assignColors()
    {
    Civilizations.assignColors();
    }

  public static Iterator civilizationIterator()
    {
    return Civilizations.iterator();
    }

  public static Civilization getCivilization(String name)
    {
    return Civilizations.get(name);
    }

  public static void listBySquares(UnitsBySquare list)
    {
    Civilizations.listBySquares(list);
    }

  /**
   * @return The civilization the player chose, or a String when the
   * player only watches the computer play.
   */
  public static Object selectCivilization()
    {
    return Civilizations.select();
    }

  /**
   * The computer civilizations give their task forces orders, unless
   * the -no switch forbids it.
   */
  public static void issueMovementOrders()
    {
    if (Units.allowOrders)
      Civilizations.issueOrders();
    }

  public static void carryOutMovementOrders()
    {
    Civilizations.carryOutOrders();
    }

  /**
   * Creates a unit in a new task force of the civilization, on the square.
   */
  public static Unit createUnit(String archetype, Civilization civ, Square square)
    {
    return (Unit) getArchetype(archetype).createInstance(civ, square);
    }

  /**
   * Creates a unit in the task force.
   */
  public static Unit createUnit(String archetype, TaskForce taskForce)
    {
    return (Unit) getArchetype(archetype).createInstance(taskForce);
    }

  private static UnitArchetype getArchetype(String name)
    {
    UnitArchetype archetype = UnitArchetype.get(name);
    if (archetype == null)
      ErrorDisplay.exit("No unit type named " + name, null);
    return archetype;
    }

  /**
   * Shows the result dialog when a victory or defeat condition holds.
   */
  public static void checkEndOfGame()
    {
    if (!Civilizations.gameEnded())
      return;
    if (Victory.gameWon() && Victory.winner == null)
      Victory.winner = findWinner();
    GUIManager.invoke(new Runnable()
      {
      public void run()
        {
        new ResultDialog();
        }
      });
    }

  /**
   * @return The player's civilization, else the first one still alive: a
   * computer civilization wins only by exterminating the others, as
   * Victory ends any other win of one in defeat.
   */
  private static Civilization findWinner()
    {
    if (Player.getCivilization() != null)
      return Player.getCivilization();
    Iterator iterator = Civilizations.iterator();
    while (iterator.hasNext())
      {
      Civilization civilization = (Civilization) iterator.next();
      if (civilization.isAlive())
        return civilization;
      }
    return null;
    }

  /**
   * Clears what a previous game left: civilizations, units, selection,
   * frames tied to them.
   */
  public static void newGame()
    {
    Civilizations.newGame();
    Iterator units = Units.iterator();
    while (units.hasNext())
      {
      units.next();
      units.remove();
      }
    Selection.setTaskForceCell(null);
    Selection.setTaskForce(null);
    Selection.setUnitCell(null);
    selectedSquare = null;
    rulerFrame = null;
    ordersFrames.clear();
    infoFrames.clear();
    }

  /**
   * Scales the circles drawn around the units by the scenario's factor.
   */
  public static void setPowerCircle(float value)
    {
    CivilizationData.setPowerCircleFactor(value);
    }

  /*===========================================================================
    The map
  ===========================================================================*/

  public static int getMapHeight()
    {
    return TerrainMap.getMapHeight();
    }

  public static int getMapWidth()
    {
    return TerrainMap.getMapWidth();
    }

  public static Square getSquare(int x, int y)
    {
    return TerrainMap.getSquare(x, y);
    }

  public static Square getSquare(String name)
    {
    return TerrainMap.getSquare(name);
    }

  public static int getTileHeight()
    {
    return MapParameters.TILEHEIGHT;
    }

  public static int getTileWidth()
    {
    return MapParameters.TILEWIDTH;
    }

  public static Iterator mapIterator()
    {
    return TerrainMap.iterator();
    }

  public static void removeSquare(int x, int y)
    {
    TerrainMap.removeSquare(x, y);
    }

  /**
   * Draws the roads being laid out (if any), then the roads each
   * government has ordered and not yet built, in its colour, where the
   * player sees them.
   */
  public static void drawRoads(Graphics2D g2, MovementList roads)
    {
    if (roads != null)
      roads.draw(g2, PLANNED_ROAD_COLOR);
    Iterator iterator = Civilizations.iterator();
    while (iterator.hasNext())
      {
      Civilization civilization = (Civilization) iterator.next();
      Government government = civilization.getGovernment();
      if (government == null || government.getProductionQueue() == null)
        continue;
      MovementList visible = new MovementList();
      Iterator movements = government.getProductionQueue().getRoadList().iterator();
      while (movements.hasNext())
        {
        Movement movement = (Movement) movements.next();
        if (Player.has(civilization) || movement.getSource().isVisible())
          visible.add(movement);
        }
      Color color = civilization.getColor();
      visible.draw(g2, color == null ? PLANNED_ROAD_COLOR : color);
      }
    }

  /*===========================================================================
    The turn
  ===========================================================================*/

  /**
   * @return The number of the current turn, from 1.
   */
  public static int getTurn()
    {
    return TurnId.getCurrent().getTurnNumber();
    }

  /**
   * Starts a turn on its own thread, unless one is running.
   */
  public static void oneTurn()
    {
    Turn.startTurn();
    }

  /*===========================================================================
    The selection
  ===========================================================================*/

  public static Square getSelectedSquare()
    {
    return selectedSquare;
    }

  public static TaskForce getTaskForce()
    {
    return Selection.getTaskForce();
    }

  public static Unit getUnit()
    {
    return Selection.getUnit();
    }

  /**
   * Selects the square; the units frame and the detail frame show it.
   */
  public static void setSelectedSquare(Square square)
    {
    selectedSquare = square;
    if (!isDisplayed())
      return;
    GUIManager.invoke(new Runnable()
      {
      public void run()
        {
        TaskForceFrame.update();
        DetailFrame.update();
        updateButtons();
        }
      });
    }

  /**
   * Selects the player's next task force and centres the map on it.
   */
  public static void nextTF()
    {
    if (Player.getCivilization() == null)
      {
      StatusBar.displayLeft("No civilization played, so no task force to select");
      return;
      }
    Player.nextTF();
    centerView(selectedSquare);
    }

  /*===========================================================================
    The display
  ===========================================================================*/

  /**
   * @return True once the game window is on the screen.
   */
  private static boolean isDisplayed()
    {
    return clashWindow != null && clashWindow.isShowing();
    }

  public static ClashWindow getClashWindow()
    {
    if (clashWindow == null)
      clashWindow = new ClashWindow();
    return clashWindow;
    }

  public static JDesktopPane getDesktop()
    {
    return getClashWindow().getDesktop();
    }

  public static AbstractAction getExitListener()
    {
    return AbstractExit.listener;
    }

  public static void centerView(final Square square)
    {
    if (square == null || !isDisplayed())
      return;
    GUIManager.invoke(new Runnable()
      {
      public void run()
        {
        MapFrame.getInstance().centerView(square);
        OverviewMapFrame.getInstance().updateViewAreaBox();
        }
      });
    }

  /**
   * Redraws the maps, the units frame and the detail frame.
   */
  public static void refreshMap()
    {
    if (!isDisplayed())
      return;
    GUIManager.invoke(new Runnable()
      {
      public void run()
        {
        MapFrame.updateMap();
        OverviewMapFrame.updateMap();
        TaskForceFrame.update();
        DetailFrame.update();
        updateButtons();
        }
      });
    }

  /**
   * Redraws the maps only.
   */
  public static void refreshMapOnly()
    {
    if (!isDisplayed())
      return;
    GUIManager.invoke(new Runnable()
      {
      public void run()
        {
        MapFrame.updateMap();
        OverviewMapFrame.updateMap();
        updateButtons();
        }
      });
    }

  public static void setMapPartialRepaint(boolean value)
    {
    if (isDisplayed())
      MapFrame.setPartialRepaint(value);
    }

  /**
   * Move is only offered with one of the player's task forces selected,
   * Road and Fortification only to a player.
   */
  private static void updateButtons()
    {
    boolean player = Player.getCivilization() != null;
    TaskForce taskForce = getTaskForce();
    if (moveButton != null)
      moveButton.setEnabled(taskForce != null && Player.has(taskForce.getCivilization()));
    if (roadButton != null)
      roadButton.setEnabled(player);
    if (fortificationButton != null)
      fortificationButton.setEnabled(player);
    }

  /*===========================================================================
    The map input modes and their buttons
  ===========================================================================*/

  public static void move()
    {
    MapInputMode.move();
    }

  public static void normal()
    {
    MapInputMode.normal();
    }

  public static void road()
    {
    MapInputMode.road();
    }

  public static void setFortificationButton(FortificationButton button)
    {
    fortificationButton = button;
    updateButtons();
    }

  public static void setMoveButton(JButton button)
    {
    moveButton = button;
    updateButtons();
    }

  public static void setRoadButton(JButton button)
    {
    roadButton = button;
    updateButtons();
    }

  /*===========================================================================
    Frames and lists opened from the menus
  ===========================================================================*/

  public static void listBulletins()
    {
    BulletinAction.listBulletins();
    }

  /**
   * Opens the orders frame of the player's economy; with -allecon, lets
   * the player choose among every economy of every civilization.
   */
  public static void listEconOptions()
    {
    if (!ClashWindow.isAllEcon())
      {
      Civilization civilization = Player.getCivilization();
      if (civilization == null)
        StatusBar.displayLeft("No civilization played, so no economy to show");
      else
        showEconOrdersFrame(civilization.getGovernment().getEconomy());
      return;
      }
    JPopupMenu popup = new JPopupMenu("Economies");
    Iterator iterator = Civilizations.iterator();
    while (iterator.hasNext())
      {
      Civilization civilization = (Civilization) iterator.next();
      JMenu menu = new JMenu(civilization.getName());
      addEconomies(menu, civilization.getGovernment().getEconomy());
      popup.add(menu);
      }
    popup.show(getDesktop(), 100, 100);
    }

  /**
   * Adds a menu item for the economy, then those of its subordinates
   * (a sub-menu for each that has subordinates of its own).
   */
  private static void addEconomies(JMenu menu, final Economy economy)
    {
    JMenuItem item = new JMenuItem(economy.getOwnerName());
    item.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent evt)
        {
        showEconOrdersFrame(economy);
        }
      });
    menu.add(item);
    Iterator iterator = economy.iterator();
    if (iterator == null)
      return;
    while (iterator.hasNext())
      {
      Economy subordinate = (Economy) iterator.next();
      if (subordinate == null)
        continue;
      Iterator below = subordinate.iterator();
      if (below != null && below.hasNext())
        {
        JMenu subMenu = new JMenu(subordinate.getOwnerName());
        addEconomies(subMenu, subordinate);
        menu.add(subMenu);
        }
      else
        addEconomies(menu, subordinate);
      }
    }

  private static void showEconOrdersFrame(Economy economy)
    {
    EconOrdersFrame frame = (EconOrdersFrame) ordersFrames.get(economy);
    if (frame == null || frame.isClosed())
      {
      frame = new EconOrdersFrame(economy);
      economy.setEconomyOrdersFrame(frame);
      ordersFrames.put(economy, frame);
      getDesktop().add(frame);
      }
    bringUp(frame);
    }

  /**
   * Opens the information frame of the economy (from its orders frame).
   */
  public static void startUpEconInfoFrame(Economy economy)
    {
    EconInfoFrame frame = (EconInfoFrame) infoFrames.get(economy);
    if (frame == null || frame.isClosed())
      {
      frame = new EconInfoFrame(economy);
      economy.setEconomyInfoFrame(frame);
      infoFrames.put(economy, frame);
      getDesktop().add(frame);
      }
    bringUp(frame);
    }

  /**
   * Shows the frame in front of the others.
   */
  private static void bringUp(JInternalFrame frame)
    {
    frame.setVisible(true);
    try
      {
      if (frame.isIcon())
        frame.setIcon(false);
      frame.setSelected(true);
      }
    catch (PropertyVetoException e)
      {
      // The frame keeps its state
      }
    frame.toFront();
    }

  /**
   * Lists the game's frames; choosing one brings it back.
   */
  public static void listFrames()
    {
    JPopupMenu popup = new JPopupMenu("Game views");
    JInternalFrame[] frames = getDesktop().getAllFrames();
    for (int ind = 0; ind < frames.length; ind++)
      {
      final JInternalFrame frame = frames[ind];
      JMenuItem item = new JMenuItem(frame.getTitle());
      item.addActionListener(new ActionListener()
        {
        public void actionPerformed(ActionEvent evt)
          {
          bringUp(frame);
          }
        });
      popup.add(item);
      }
    popup.show(getDesktop(), 100, 100);
    }

  /**
   * Brings up the frame with this title, if there is one.
   * @return True if the frame was found.
   */
  public static boolean findFrame(String title)
    {
    JInternalFrame[] frames = getDesktop().getAllFrames();
    for (int ind = 0; ind < frames.length; ind++)
      {
      if (title.equals(frames[ind].getTitle()))
        {
        bringUp(frames[ind]);
        return true;
        }
      }
    return false;
    }

  /**
   * Shows the frame of the turn's events.
   */
  public static void listEventOptions()
    {
    DisplayEvents.showEvents();
    }

  /**
   * Closes the frames of events and of event details.
   */
  public static void closeEvents()
    {
    JInternalFrame[] frames = getDesktop().getAllFrames();
    for (int ind = 0; ind < frames.length; ind++)
      {
      JInternalFrame frame = frames[ind];
      String title = frame.getTitle();
      if (frame instanceof ScrollingTextFrame
          || (title != null && title.startsWith(EVENTS_TITLE)))
        {
        try
          {
          frame.setClosed(true);
          }
        catch (PropertyVetoException e)
          {
          frame.setVisible(false);
          }
        }
      }
    }

  /**
   * Shows the player's technologies.
   */
  public static void listTechnologies()
    {
    Civilization civilization = Player.getCivilization();
    if (civilization == null)
      StatusBar.displayLeft("No civilization played, so no technology to show");
    else
      new TechnologyList(civilization);
    }

  /**
   * @return The names of all technologies.
   */
  public static Iterator technologyNames()
    {
    return TechnologyData.nameIterator();
    }

  /**
   * Puts the frames back to their default bounds.
   */
  public static void resetLayout()
    {
    FrameDimensions.resetLayout();
    }

  /**
   * Shows the frame of the player's ruler.
   */
  public static void showRuler()
    {
    if (Player.getCivilization() == null)
      {
      StatusBar.displayLeft("No civilization played, so no ruler to show");
      return;
      }
    if (rulerFrame == null || rulerFrame.isClosed())
      {
      rulerFrame = new RulerFrame();
      rulerFrame.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
      getDesktop().add(rulerFrame);
      }
    bringUp(rulerFrame);
    }

  /**
   * Hides the ruler's frame; it can be shown again.
   */
  public static void hideRuler()
    {
    if (rulerFrame != null)
      rulerFrame.setVisible(false);
    }
  }
