/*
 * One stored prayer: display name, preformatted time text and its instant in epoch seconds.
 */
package widget;

public final class PrayerTime {
  public final String name;

  public final String timeLabel;

  public final long epochSeconds;

  public PrayerTime(String name, String timeLabel, long epochSeconds) {
    this.name = name;
    this.timeLabel = timeLabel;
    this.epochSeconds = epochSeconds;
  }
}
