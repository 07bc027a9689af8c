package miberen.apps.chinacd;

public class Utilities {

	/**
	 * Turns milliseconds into a timer string: minutes and two-digit seconds, with hours in front
	 * only when there are any. 95400 gives "1:35", 3725000 gives "1:02:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) (milliseconds % (1000 * 60) / 1000);
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}
}
