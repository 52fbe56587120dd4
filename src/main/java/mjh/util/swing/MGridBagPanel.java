package mjh.util.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel with a GridBagLayout whose components are placed by column and row.
 */
public class MGridBagPanel extends JPanel {
	
	private int gap;
	
	/**
	 * @param gap The empty space around each component, in pixels.
	 */
	public MGridBagPanel(int gap) {
		super(new GridBagLayout());
		this.gap = gap;
	}
	
	/**
	 * Adds component in column x and row y, filling the column's width.
	 */
	public void add(Component component, int x, int y) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(gap, gap, gap, gap);
		add(component, constraints);
	}
	
}
