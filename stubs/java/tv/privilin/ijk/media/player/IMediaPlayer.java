/*
 * Stand-in for the SDK's player (tv.privilin.ijk, a renamed IjkPlayer), which no registry serves:
 * the player interface the stream view reports errors through.
 */
package tv.privilin.ijk.media.player;

public interface IMediaPlayer {

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
