/*
 * Links named text fields to Accessor objects that read and write values as strings.
 * showParameters fills every field from its accessor and shows the panel, and saveParameters
 * pushes each field's text back. Edits stay only in the fields until save.
 */
package game.libraries.gui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class ParameterPanel
    extends CustomPanel.Edit {

  public interface Accessor {
    String get();
    void set(String string);
  }

  /**
   * Text that does not parse as a float is dropped without a message, and the value stays as it
   * was.
   */
  public static abstract class FloatAccessor
      implements Accessor {

    public String get() {
      return new Float(getFloat()).toString();
    }

    public abstract float getFloat();

    /**
     * The catch also swallows any exception thrown by setFloat itself.
     */
    public void set(String string) {
      try {
        setFloat(new Float(string).floatValue());
      } catch(Exception e) {}
    }

    public abstract void setFloat(float newFloat);

  }

  public static abstract class IntegerAccessor
      implements Accessor {

    public String get() {
      return new Integer(getInteger()).toString();
    }

    public abstract int getInteger();

    /**
     * Parses with Integer, so text like "2.5" is rejected and the value stays as it was.
     */
    public void set(String string) {
      try {
        setInteger(new Integer(string ).intValue());
      } catch(Exception e) {}
    }

    public abstract void setInteger(int newInt);

  }

  private class Parameter {
    Accessor accessor;
    JTextField text;

    Parameter(
        String name,
        Accessor _accessor,
        JTextField _text) {
      text = _text;
      accessor = _accessor;
    }

    void save() {
      accessor.set(text.getText());
    }

    void showParameter() {
      text.setText(accessor.get());
    }
  }

  ArrayList parameters;

  public ParameterPanel(String header) {
    setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(), header));
    parameters = new ArrayList();
  }

  /**
   * The text field comes from the inherited add(String). Parameters are saved and shown in the
   * order they were added.
   */
  public void add(String name, Accessor accessor) {
    JTextField text = add(name);
    Parameter parameter =
        new Parameter(name, accessor, text);
    parameters.add(parameter);
  }

  /**
   * Only hides the panel. Edits in the fields are kept but not saved.
   */
  public void hideParameters() {
    setVisible(false);
  }

  public void saveParameters() {
    Iterator iterator = parameters.iterator();
    while (iterator.hasNext()) {
      Parameter parameter = (Parameter) iterator.next();
      parameter.save();
    }
  }

  public void showParameters() {
    Iterator iterator = parameters.iterator();
    while (iterator.hasNext()) {
      Parameter parameter = (Parameter) iterator.next();
      parameter.showParameter();
    }
    setVisible(true);
  }

}
