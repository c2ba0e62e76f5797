/*
 * Stand-in for the SDK's player (tv.privilin.ijk, a renamed IjkPlayer), which no registry serves.
 * The native statistics are not collected.
 */
package tv.privilin.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {

    public static void native_startStastics(int fpsPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod) {
    }
}
