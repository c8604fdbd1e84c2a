/*
 * Formats a millisecond duration as clock text, in a single static method with no state.
 */
package black.videoto.photo.model;

public class TimeUtils {

	/**
	 * Milliseconds as "mm:ss", with the hours in front from one hour up: 185000 gives "03:05" and
	 * 3905000 gives "1:05:05".
	 */
	public static String toFormattedTime(int timeInMills) {
		// Integer division drops partial seconds: 1999 ms becomes 1 s, which shows as "00:01".
		int seconds = timeInMills / 1000;
		int hours = seconds / 3600;
		// Taking the minutes modulo 60 keeps whole hours out of the minute field: 3905 s gives 65
		// % 60 = 5.
		int minutes = seconds / 60 % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format("%02d:%02d", minutes, seconds % 60);
	}
}
