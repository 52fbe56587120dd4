package mjh.util.swing;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A panel of toggle buttons of which one at a time is chosen.
 */
public class MTogglePanel extends JPanel {
	
	private ButtonGroup buttonGroup = new ButtonGroup();
	
	/**
	 * @param labels The labels of the buttons, which are also their action commands.
	 * @param vertical Places the buttons in a column, otherwise in a row.
	 * @param listener Is told when a button is chosen.
	 * @param selectFirst Chooses the first button from the start.
	 */
	public MTogglePanel(String[] labels, boolean vertical, ActionListener listener,
			boolean selectFirst) {
		super(vertical? new GridLayout(0, 1): new GridLayout(1, 0));
		for (String label: labels) {
			JToggleButton button = new JToggleButton(label);
			button.setActionCommand(label);
			button.addActionListener(listener);
			buttonGroup.add(button);
			add(button);
		}
		((JToggleButton) getComponent(0)).setSelected(selectFirst);
	}
	
	/**
	 * @return The label of the chosen button, or null while none is chosen.
	 */
	public String getSelectionString() {
		return (buttonGroup.getSelection()==null)? null: buttonGroup.getSelection().getActionCommand();
	}
	
}
