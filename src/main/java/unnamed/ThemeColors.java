package unnamed;

/**
 * The five fill colours of the sport-style pentagram, one per stroke class.
 */
public class ThemeColors {
	public static final int colorOlive = 0xFF6B8E23;
	public static final int colorPlum = 0xFF8E4585;
	public static final int colorSlate = 0xFF5A7D9A;
	public static final int colorMidnight = 0xFF2B3A8C;
	public static final int colorAubergine = 0xFFB0466A;
}
