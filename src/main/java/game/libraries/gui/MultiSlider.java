/*
 * Shows one row per Data value, with a name label, a slider, a text field and, in summable mode, a
 * lock button, spread over four column panels that stay aligned row by row. Each row keeps an
 * integer copy of its Data value times 100. Edits from the slider or the text field go through
 * balance, which in summable mode rescales the unlocked other rows so that all rows add up to
 * maximum. Data objects are written back only when save is called.
 */
package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MultiSlider extends JPanel {

  /**
   * Value source for one row, read once when the row is built and written back by save as the
   * integer value divided by 100.
   */
  public interface Data {
    float getData();

    void setData(float data);
  }

  /**
   * Builds its widgets into the outer column panels and reads the outer maximum and summable
   * fields, so both must be set before addSlider is called.
   */
  public class SliderEntry {

    private Data data;

    /**
     * Integer form of the data, where 0.2 becomes 20, and the one value balance reads and writes;
     * the slider and text field only show it.
     */
    private int value;
    private JButton lockButton;
    private boolean locked = false;
    JSlider slider;

    JTextField textField;
    /**
     * Set while this row's widgets are updated by code, so their listeners skip the events that
     * those updates fire.
     */
    private boolean isChanging = false;

    public SliderEntry(
        String name,
        Data _data) {

      data = _data;
      value = (int) (100 * data.getData());

      namePanel.add(new JLabel(name));

      slider = new JSlider();
      slider.setPreferredSize(
          new Dimension(180, 45));
      slider.setMaximum(maximum);
      slider.setValue(value);
      slider.setMajorTickSpacing(20);
      slider.setPaintTicks(true);
      slider.setPaintLabels(true);
      
      slider.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          // Ignores the change event fired by setValue's own slider update, which would otherwise
          // call balance again.
          if (isChanging) return;

          JSlider source = (JSlider) e.getSource();
          // Acts only once the drag ends, and never on a locked row.
          if (!source.getValueIsAdjusting() &&
            !isLocked()) {
            int newValue = source.getValue();
            isChanging = true;
            balance(SliderEntry.this, newValue);
            isChanging = false;
          }
        }
      });
      sliderPanel.add(slider);

      JPanel textBox = new JPanel();
      textField = new JTextField(
          Integer.toString(value));
      textField.setPreferredSize(
          new Dimension(25, 20));
      textField.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JTextField source =
              (JTextField) e.getSource();
          if (isChanging) return;

          if (!isLocked()) {
            String sourceText = source.getText();
            int newValue;
            try {
              newValue = Integer.parseInt(sourceText);
            } catch (NumberFormatException exception) {
              // Input that is not an integer is thrown away and the field shows the stored value
              // again.
              setText();
              return;
            }
            isChanging = true;
            balance(SliderEntry.this, newValue);
            isChanging = false;
          }
        }
      });
      textBox.add(textField);
      valuePanel.add(textBox);

      JPanel lockBox = new JPanel();
      lockButton = new JButton();
      lockButton.setPreferredSize(
          new Dimension(20, 20));
      // The icon is set even in non-summable mode, but the button is only added to the panel and
      // wired up when summable.
      setLocked();
      if (summable) {
        lockButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            locked = !locked;
            setLocked();
          }
        });
        lockBox.add(lockButton);
        lockPanel.add(lockBox);
      }
    }

    public Data getData() {
      return data;
    }

    public int getValue() {
      return value;
    }

    public boolean isLocked() {
      return locked;
    }

    public void save() {
      // Turns the integer back into a fraction, so 41 is saved as 0.41.
      data.setData(((float)value) / 100);
    }

    private void setLocked() {
      if (locked)
        lockButton.setIcon(MultiSlider.lock);
      else
        lockButton.setIcon(MultiSlider.unlock);
    }

    private void setSlider() {
      slider.setValue(value);
    }

    private void setText() {
      textField.setText(Integer.toString(value));
    }

    /**
     * Holding isChanging for the whole update keeps the slider and text listeners from calling
     * balance again.
     */
    private void setValue(int _value) {
      isChanging = true;
      value = _value;
      setSlider();
      setText();
      isChanging = false;
    }

  }

  /**
   * Static, so the images are loaded once and shared by every MultiSlider.
   */
  private static Icon lock =
      new ImageIcon(ImageLoader.load("locked.gif"));
  private static Icon unlock =
      new ImageIcon(ImageLoader.load("unlocked.gif"));

  private JPanel namePanel =
      new JPanel(new GridLayout(0, 1));
  private JPanel sliderPanel =
      new JPanel(new GridLayout(0, 1));
  private JPanel valuePanel =
      new JPanel(new GridLayout(0, 1));
  private JPanel lockPanel =
      new JPanel(new GridLayout(0, 1));

  private List sliderList = new ArrayList();
  private SliderEntry bottomEntry = null;

  private int maximum = 100;
  private boolean summable;

  public MultiSlider() {
    this(100, true);
  }

  public MultiSlider(int _maximum) {
    this(_maximum, true);
  }

  private MultiSlider(
      int _maximum,
      boolean _summable) {
    super(new BorderLayout());
    summable = _summable;
    maximum = _maximum;

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(
        new BoxLayout(mainPanel, BoxLayout.X_AXIS));
    mainPanel.add(Box.createHorizontalStrut(10));
    mainPanel.add(namePanel);
    mainPanel.add(sliderPanel);
    mainPanel.add(valuePanel);
    if (summable) {
      mainPanel.add(lockPanel);
    }
    this.add(mainPanel, BorderLayout.CENTER);
    setSize(new Dimension(380, 17));
  }

  public MultiSlider(boolean _summable) {
    this(100, _summable);
  }

  public void addSlider(String name, Data data) {
    SliderEntry sliderEntry =
        new SliderEntry(name, data);
    sliderList.add(sliderEntry);
    // Makes the panel 50 pixels taller for each row added.
    setSize(getWidth(), getHeight() + 50);
  }

  /**
   * Sets the given entry to the value and, when summable, scales the
   * unlocked other entries so that all values add up to the maximum.
   * Rounding remainders go to the given entry.
   */
  private void balance(
      SliderEntry sliderEntry,
      int value) {

    if (summable) {
      int total = 0;
      int lockedTotal = 0;
      Iterator iterator = sliderList.iterator();
      while (iterator.hasNext()) {
        SliderEntry slider = (SliderEntry) iterator.next();
        if (sliderEntry != slider) {
          int tempValue = slider.getValue();
          if (slider.isLocked())
            lockedTotal += tempValue;
          else
            total += tempValue;
        }
      }

      // If the new value already makes the sum exact, only this row changes.
      if (total + lockedTotal + value == maximum) {
        sliderEntry.setValue(value);
        return;
      }

      // With no unlocked value elsewhere there is nothing to scale, so the row keeps its old value
      // and its widgets show that value again.
      if (total == 0) {
        sliderEntry.setValue(sliderEntry.getValue());
        return;
      }

      // Caps the new value so that it plus the locked rows cannot go over maximum, which keeps
      // residTotal at zero or above.
      if (lockedTotal + value > maximum)
        value = maximum - lockedTotal;
      int newTotal = lockedTotal + value;
      float residTotal = maximum - newTotal;
      // Example with maximum 80 and rows 20, 30, 10 and 20, none locked, with the first set to 40:
      // total is 60 and ratio is 40/60.
      float ratio = residTotal / total;
      iterator = sliderList.iterator();
      while (iterator.hasNext()) {
        SliderEntry slider = (SliderEntry) iterator.next();
        if (sliderEntry != slider && !slider.isLocked()) {
          float tempValue = slider.getValue();
          // Truncates, so in the example 30, 10 and 20 become 20, 6 and 13, and newTotal becomes
          // 79.
          int newValue = (int) (tempValue * ratio);
          slider.setValue(newValue);
          newTotal += newValue;
        }
      }

      // The missing 1 in the example goes to the edited row, which ends at 41.
      if (newTotal != maximum) {
        value += maximum - newTotal;
      }
    }

    sliderEntry.setValue(value);
  }

  public static void main(String[] args) {
    JFrame mainFrame = new JFrame("Test slider");
    // Demo with maximum 80 and four rows. The Save button writes the values back and prints each
    // one.
    final MultiSlider slider = new MultiSlider(80);

    final List list = new ArrayList();
    list.add(new DataInst(0.2f));
    list.add(new DataInst(0.3f));
    list.add(new DataInst(0.1f));
    list.add(new DataInst(0.2f));

    for (int ind = 0; ind < list.size(); ind++) {
      slider.addSlider(
          "Row " + ind,
          (Data) list.get(ind));
    }

    mainFrame.setSize(
        slider.getWidth() + 12,
        slider.getHeight() + 20);
    mainFrame.getContentPane().setLayout(
        new BorderLayout());
    mainFrame.getContentPane().add(slider, BorderLayout.CENTER);
    JButton saveButton = new JButton("Save");
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        slider.save();
        for (int ind = 0; ind < list.size(); ind++) {
          System.out.println(list.get(ind).toString());
        }
      }
    });
    mainFrame.getContentPane().add(saveButton, BorderLayout.SOUTH);
    mainFrame.setVisible(true);
  }

  /**
   * Copies every row's current integer back to its Data object. Nothing is written back before
   * this call.
   */
  public void save() {
    Iterator iterator = sliderList.iterator();
    while (iterator.hasNext()) {
      SliderEntry sliderEntry = (SliderEntry) iterator.next();
      sliderEntry.save();
    }
  }

  private static class DataInst
      implements Data {

    private float value;

    public DataInst(float _value) {
      value = _value;
    }

    public float getData() {
      return value;
    }

    public void setData(float _value) {
      value = _value;
    }

    public String toString() {
      return Float.toString(value);
    }

  }

}
