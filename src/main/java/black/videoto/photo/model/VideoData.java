/*
 * Holds one video entry for the selection list: its name, the video's content URI (used as the
 * thumbnail source), file path, formatted duration, formatted size and an optional bitmap.
 */
package black.videoto.photo.model;

import android.graphics.Bitmap;

public class VideoData {
  public String videoName, VideoThumbUri, VideoPath, Duration, Size;
  public Bitmap bp;

  /**
   * All five strings share a type, so swapping duration and size still compiles but shows the
   * wrong text.
   */
  public VideoData(String videoName, String VideoThumbUri, String VideoPath,String Duration,String VideoSize,
    Bitmap bitmap) {
   this.videoName = videoName;
   this.VideoThumbUri = VideoThumbUri;
   this.VideoPath = VideoPath;
   this.Duration = Duration;
   this.Size=VideoSize;
   this.bp=bitmap;
  }

  public String getVideoName() {
   return videoName;
  }

  public String getvideoPath() {
   return VideoPath;
  }

  public String getVideoThumbUri() {
   return VideoThumbUri;
  }
  
  public String getVideoDuration() {
   return Duration;
  }
  
  public String getVideoSize() {
	   return Size;
	  }
  public Bitmap getVideoBitmap() {
	   return bp;
	  }
  
 }
