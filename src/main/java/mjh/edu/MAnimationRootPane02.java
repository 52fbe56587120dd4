package mjh.edu;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSlider;
import javax.swing.Timer;

import mjh.util.Debug;
import mjh.util.swing.MTogglePanel;

/**
 * Root pane of an animation that repeats a cycle, in a JFrame or an applet. Subclasses set the
 * fields in firstInitializations and draw through the hooks.
 */
public abstract class MAnimationRootPane02 extends JRootPane implements ActionListener {
	
	protected String title;
	/** The settings file, read from the working directory or else from the class path. */
	protected String propertiesFileString;
	/** Name, type and description of the applet parameters, which override the settings. */
	protected String[][] parameterInfo;
	/** HTML text shown by the menu item About. */
	protected String aboutString;
	protected String aboutTitle;
	protected int initialImageWidth, initialImageHeight, frameWidth, frameHeight;
	protected HashMap<String, Color> colors = new HashMap<String, Color>();
	/** Duration of one cycle in ms at speed 1. */
	protected int durationDefault;
	/** The image is initialImageWidth x initialImageHeight times resizeFactor. */
	protected double resizeFactor = 1;
	protected MTogglePanel selectAnimationPanel;
	protected JPanel controlAnimationPanel;
	/** Speed in tenths: 10 runs a cycle in durationDefault ms. */
	protected JSlider speedSlider;
	protected boolean fullScreen, showMenuBar, firstCycleIsFinished;
	
	private BufferedImage basicImage;
	private BufferedImage image;
	private JPanel imagePanel;
	private Timer timer = new Timer(40, e -> nextFrame());
	private long lastTime;
	private float fraction;
	
	/**
	 * Reads the settings and the applet parameters, builds the components and draws the first
	 * frame. In a JFrame it also shows the frame and starts the animation.
	 */
	public void init() {
		firstInitializations();
		Properties properties = new Properties();
		File file = new File(propertiesFileString);
		try (InputStream in = file.exists()? new FileInputStream(file):
				getClass().getResourceAsStream("/" + propertiesFileString)) {
			if (in!=null) properties.load(in);
		} catch (IOException e) {
			Debug.message(this, "settings not read: " + e);
		}
		if (getParent() instanceof Applet) {
			for (String[] info: parameterInfo) {
				String value = ((Applet) getParent()).getParameter(info[0]);
				if (value!=null) properties.setProperty(info[0], value);
			}
		}
		processExternalParameters(properties);
		processColors();
		initComponents();
		processSize();
		restart();
		if (getParent() instanceof JFrame) {
			JFrame frame = (JFrame) getParent();
			frame.setTitle(title);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setUndecorated(fullScreen);
			if (fullScreen) frame.setSize(getToolkit().getScreenSize());
			else frame.setSize(frameWidth, frameHeight);
			frame.setVisible(true);
			start();
		}
	}
	
	public void start() {
		lastTime = System.nanoTime();
		timer.start();
	}
	
	/** Halts the animation; the picture stays as it is. */
	public void stop() {
		timer.stop();
	}
	
	public String[][] getParameterInfo() {
		return parameterInfo;
	}
	
	/**
	 * Sets title, propertiesFileString, parameterInfo, about texts, sizes, colors and
	 * durationDefault.
	 */
	protected void firstInitializations() {
	}
	
	/**
	 * Applies the settings background (a colour such as #FFFFFF), menuBar and fullScreen.
	 */
	protected void processExternalParameters(Properties properties) {
		colors.put("background", Color.decode(properties.getProperty("background", "#FFFFFF")));
		showMenuBar = Boolean.parseBoolean(properties.getProperty("menuBar", "true"));
		fullScreen = Boolean.parseBoolean(properties.getProperty("fullScreen", "false"));
	}
	
	/**
	 * Puts the image in the centre of the content pane and creates controlAnimationPanel,
	 * speedSlider and, if showMenuBar, the menu bar.
	 */
	protected void initComponents() {
		imagePanel = new JPanel() {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawImage(image, 0, 0, null);
			}
		};
		imagePanel.setBackground(colors.get("background"));
		imagePanel.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				double factor = Math.min(imagePanel.getWidth()/(double) initialImageWidth,
						imagePanel.getHeight()/(double) initialImageHeight);
				if (factor>0) {
					resizeFactor = factor;
					processSize();
					restart();
				}
			}
		});
		getContentPane().add(imagePanel, BorderLayout.CENTER);
		controlAnimationPanel = new JPanel();
		for (String command: new String[] {"Start", "Stop"}) {
			JButton button = new JButton(command);
			button.addActionListener(this);
			controlAnimationPanel.add(button);
		}
		speedSlider = new JSlider(1, 40, 10);
		speedSlider.setBorder(BorderFactory.createTitledBorder("Speed"));
		if (showMenuBar) {
			JMenuItem about = new JMenuItem("About");
			about.addActionListener(e -> JOptionPane.showMessageDialog(this,
					"<html>" + aboutString, aboutTitle, JOptionPane.INFORMATION_MESSAGE));
			JMenu help = new JMenu("Help");
			help.add(about);
			setJMenuBar(new JMenuBar());
			getJMenuBar().add(help);
		}
	}
	
	/** Sets what depends on resizeFactor. */
	protected abstract void processSize();
	
	protected abstract void processColors();
	
	/** Prepares the animation chosen in selectAnimationPanel. */
	protected abstract void initChosenAnimation();
	
	protected abstract void drawBasicImage(Graphics2D g2D);
	
	/** Draws on the basic image itself every frame. */
	protected abstract void drawOnBasicImage(Graphics2D g2D, float fraction);
	
	/**
	 * Draws on a copy of the basic image, which is shown, and disposes g2D.
	 * @param timingFraction The part of the cycle that has passed, from 0 to 1.
	 */
	protected abstract void drawForTimingFraction(Graphics2D g2D, float timingFraction);
	
	protected abstract void startAnimationAction();
	
	/**
	 * Start restarts and runs the animation, Stop halts it, a chosen animation restarts.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Stop")) {
			stop();
			return;
		}
		if (command.equals("Start")) startAnimationAction();
		else initChosenAnimation();
		restart();
		if (command.equals("Start")) start();
	}
	
	/**
	 * Draws a fresh basic image and the frame of fraction 0, and begins the first cycle.
	 */
	private void restart() {
		int width = (int) (initialImageWidth*resizeFactor);
		int height = (int) (initialImageHeight*resizeFactor);
		basicImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = createGraphics(basicImage);
		g2D.setPaint(colors.get("background"));
		g2D.fillRect(0, 0, width, height);
		drawBasicImage(g2D);
		g2D.dispose();
		firstCycleIsFinished = false;
		fraction = 0;
		drawFrame();
	}
	
	/**
	 * Advances fraction by the time passed at the speed of speedSlider and draws the frame; the
	 * last frame of a cycle is drawn at fraction 1.
	 */
	private void nextFrame() {
		long time = System.nanoTime();
		fraction += (time-lastTime)*1e-6f*speedSlider.getValue()/10/durationDefault;
		lastTime = time;
		boolean cycleEnds = fraction>=1;
		if (cycleEnds) fraction = 1;
		Graphics2D g2D = createGraphics(basicImage);
		drawOnBasicImage(g2D, fraction);
		g2D.dispose();
		drawFrame();
		if (cycleEnds) {
			firstCycleIsFinished = true;
			fraction = 0;
		}
	}
	
	private void drawFrame() {
		Graphics2D g2D = createGraphics(image);
		g2D.drawImage(basicImage, 0, 0, null);
		drawForTimingFraction(g2D, fraction);
		imagePanel.repaint();
	}
	
	private Graphics2D createGraphics(BufferedImage bufferedImage) {
		Graphics2D g2D = bufferedImage.createGraphics();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		return g2D;
	}
	
}
