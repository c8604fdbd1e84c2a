/*
 * A plain holder for the previewed video's path and the slice bounds, filled through its setters.
 */
package black.videoto.photo.model;

/**
 * The video being previewed and the slice chosen on it, in milliseconds.
 */
public class VideoPlayerState {

	private String filename;
	/**
	 * There is no check that start stays at or below stop; each setter stores exactly what it is
	 * given.
	 */
	private int start;
	private int stop;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}
}
