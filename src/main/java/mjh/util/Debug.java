package mjh.util;

/**
 * Prints debug messages while a debug level above 0 is set.
 */
public class Debug {
	
	private static int level = 0;
	
	/**
	 * Sets the debug level; 0 turns the messages off.
	 * @param source The object that sets the level.
	 * @param level The new debug level.
	 */
	public static void set(Object source, int level) {
		Debug.level = level;
	}
	
	/**
	 * Prints message with the class name of source while the debug level is above 0.
	 * @param source The object that sends the message.
	 * @param message The message.
	 */
	public static void message(Object source, String message) {
		if (level>0) System.out.println(source.getClass().getSimpleName() + ": " + message);
	}
	
}
