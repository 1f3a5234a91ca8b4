/*
 * Shows a menu whose entries come from an XML resource and records the chosen entry's reference.
 * The constructor parses the file with the handler from getXML, whose store collects each object
 * into entries, then builds a DisplayList from entries and reads its result. The reference is the
 * item's own reference, else its name, else null when nothing was chosen.
 */
package game.libraries.gui;

import game.libraries.parser.Parser;
import game.libraries.parser.XML;

import java.awt.Image;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MenuFromFile {

    private String tag;
    private String reference;

    /**
     * Holds every object passed to store; the DisplayList is built from it after parser.run
     * returns.
     */
    private List entries = new ArrayList();

    public class MenuItem implements Describable {
        private String description;
        public String getDescription() {

            return description;
        }

        private String name;
        public String getName() {

            return name;
        }

        private String reference;
        public String getReference() {

            return reference;
        }

        private boolean selectable = true;
        public boolean isSelectable() {

            return selectable;
        }

        public void setDescription( String value ) {

            description = value;
        }

        public void setName( String value ) {

            name = value;
        }

        public void setReference( String value ) {

            reference = value;
        }

        public void setSelectable( boolean value ) {

            selectable = value;
        }
    }

    public MenuFromFile( Image image, String title, String _tag, String fileName ) {

        // Set first because getTag in the handler reads this field.
        tag = _tag;
        // A name not starting with "/" resolves against this class's package: "main" becomes
        // main.xml beside MenuFromFile.
        InputStream in = MenuFromFile.class.getResourceAsStream( fileName + ".xml" );


        Parser parser = new Parser( in );
        parser.register( getXML() );

        parser.run();
        DisplayList displayList = new DisplayList( image, title, entries, null);
        // With null labels, the only setResult calls DisplayList makes pass list entries, which
        // here are MenuItem objects.
        MenuItem menuItem = (MenuItem) displayList.getResult();
        if( menuItem == null ) {

            reference = null;
        } else {

            reference = menuItem.getReference();
            if( reference == null ) {

                reference = menuItem.getName();
            }
        }
    }

    public String getReference() {

        return reference;
    }

    private XML getXML() {

        return new XML() {

            @Override
            public Object getInstance() {

                return new MenuItem();
            }

            @Override
            public Object getInstance( String name ) {

                return null;
            }

            @Override
            public String getTag() {

                return tag;
            }

            @Override
            public void store(Object object) {

                entries.add( object );
            }
        };
    }
}
