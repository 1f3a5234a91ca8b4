package game.events.actions;

import game.gui.GameSettingsDialog;
import game.interfaces.Civilization;
import game.interfaces.Coordinator;
import game.libraries.gui.Bulletin;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 *	Class <b>BulletinAction</b> provides an action designed to show 
 *  some text to the player as a bulletin.
 */
public class BulletinAction implements Action, Bulletin.Interface 
{
	// *************************************************************
	// ** CONSTANT
	// *************************************************************

	private static final int WIDTH = 450;
	/**
	 * WIDTH and HEIGHT are only defaults. Each page keeps the size in force when setMessage added
	 * it.
	 */
	private static final int HEIGHT = 400;
	
	// *************************************************************
	// ** VARIABLES
	// *************************************************************

	private static Map map = new HashMap();
	/**
	 * These are shared by every BulletinAction. The map keeps the last page stored under each
	 * title, and titles keeps every recorded page in order for listBulletins.
	 */
	private static List titles = new ArrayList();

	private int x;
	private int y;
	private int width = WIDTH;
	private int height = HEIGHT;

	private List list = new ArrayList();
	protected String title;
	private String removal = null;
	
	private Iterator iterator;
	private Data currentData = null;

	// *************************************************************
	// ** LIFECYCLE
	// *************************************************************
	
	public BulletinAction()
	{
		// Determine coordinates to center the window
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int currentDisplayWidth  = d.width;
		// Twelve pixels are taken off the screen height before centering.
		int currentDisplayHeight = d.height - 12;
		
		// The centre uses the default size, so later setWidth or setHeight calls do not re-centre.
		// On a 1920x1080 screen x = (1920 - 450) / 2 = 735 and y = (1068 - 400) / 2 = 334.
		x = (currentDisplayWidth - width) / 2;
		y = (currentDisplayHeight - height) / 2;
	}

	// *************************************************************
	// ** CALLBACK
	// *************************************************************

	/**
	 *	Callback interface used by the constructed bulletins when they
	 *  are closing
	 */
	public void closing() 
	{
		// This is only reached through showNext, after perform has set the iterator. It advances
		// to the next page, or marks the last page closed.
		if (iterator.hasNext()) showNext(); else currentData.setClosed();
	}

	// *************************************************************
	// ** Popup Frame
	// *************************************************************

	static class PopupFrame implements ActionListener
	{
		Data data;

		PopupFrame(Data _data)
		{
			data = _data;
		}

		public void actionPerformed(ActionEvent evt)
		{
			// A reopened page gets a callback that only marks it closed, so it never advances a
			// BulletinAction iterator.
			Bulletin.Interface closing = new Bulletin.Interface()
			{
				public void closing()
				{
					data.setClosed();
				}
			};

			data.perform(closing);
		}
	}

	// *************************************************************
	// ** Data
	// *************************************************************

	static class Data
	{
		private int x;
		private int y;
		private boolean isOpen = false;

		private int width;
		private int height;

		private String title;
		private String message;

		private Data(String _title, String _message, int _x, int _y, int _width, int _height)
		{
			x = _x;
			y = _y;
			width = _width;
			height = _height;
			title = _title;
			message = _message;
		}

		public String getTitle()
		{
			return title;
		}

		public boolean isOpen()
		{
			return isOpen;
		}

		public void perform(Bulletin.Interface closing)
		{
			isOpen = true;

			new Bulletin(title,
		                 message,
		                 x, y,
		                 width, height,
		                 closing);
		}

		public void setClosed()
		{
			isOpen = false;
		}
	}

	// *************************************************************
	// ** Manipulate the map of data
	// *************************************************************

	private static void add(Data value)
	{
		// Removing the page first keeps a re-added page from appearing twice in titles.
		remove(value);
		map.put(value.getTitle(), value);
		titles.add(value);
	}

	public static void listBulletins()
	{
		JPopupMenu popup = new JPopupMenu("Game views");

		Iterator iterator = titles.iterator();

		while (iterator.hasNext())
		{
			Data data = (Data)iterator.next();

			// Only closed pages are offered, so an open page cannot be opened a second time.
			if (!data.isOpen())
			{
				String title = data.getTitle();

				JMenuItem item = new JMenuItem(title);
				item.addActionListener(new PopupFrame(data));

				popup.add(item);
			}
		}

		popup.show(Coordinator.getDesktop(), 100, 100);
	}

	// *************************************************************
	// ** ACCESS
	// *************************************************************

	 /**
	 *	perform the action by showing the bulletins one after another, in place
	 *  of those shown before with the same title or the title to remove
	 *
	 *	@param civilization Not used by this action
	 */
	public void perform(Civilization civilization)
	{
		// The removal title and this action's own title are cleared first, so pages from earlier
		// runs are replaced rather than listed twice.
		remove(removal);
		remove(title);
		// Each perform starts again at the first page. Nothing is shown if setMessage was never
		// called.
		iterator = list.iterator();
		if (iterator.hasNext()) showNext();
	}

	private static void remove(Data value)
	{
		// The value must be non-null.
		map.remove(value.getTitle());
		titles.remove(value);
	}

	/** Removes the pages of the bulletins shown before with the given title */
	private static void remove(String value)
	{
		// A null title, such as an unset removal, is a no-op.
		if (value == null) return;
		map.remove(value);
		for (Iterator iter = titles.iterator(); iter.hasNext();)
			if (value.equals(((Data)iter.next()).getTitle())) iter.remove();
	}

	// *************************************************************
	// ** ASSIGNMENT
	// *************************************************************

	public void setHeight(int value)
	{
		height = value;
	}

	/** Places content text here so that it can be displayed in a bulletin */
	public void setMessage(String value)
	{
		// Each page takes the title, position and size at the time of this call. Setters called
		// afterwards only affect later messages.
		list.add(new Data(title, value, x, y, width, height));
	}

	/** Remove an existing bulletin action when this one is performed */
	public void setRemove(String value)
	{
		removal = value;
	}

	/** sets the title used for the bulletin viewer */
	public void setTitle(String value)
	{
		title = value;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public void setX(int value)
	{
		x = value;
	}

	public void setY(int value)
	{
		y = value;
	}

	// *************************************************************
	// ** INTERNAL
	// *************************************************************

	private void showNext()
	{
		// The previous page is marked closed before the next one is recorded.
		if (currentData != null) currentData.setClosed();

		currentData = (Data)iterator.next();
		add(currentData);

		// With bulletins turned off, each page is still recorded for listBulletins. closing() is
		// then called straight away, so every page is walked through recursively.
		if (GameSettingsDialog.showBulletins)
		{
			currentData.perform(this);
		}
		else
		{
			currentData.setClosed();
			closing();
		}
	}
}
