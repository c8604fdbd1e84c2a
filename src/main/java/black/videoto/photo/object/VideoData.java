/*
 * Plain public-field record for a video's name, path, duration, thumbnail URI, bitmap and ID.
 */
package black.videoto.photo.object;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {

	  public String videoName, videoPath;
	  public String VideoDuration;
	  public Uri ImageUri;
	  public Bitmap bmp;
	  public long videoId;
	  
}
