/*
 * Application class whose static fields hold state shared between screens, such as the selected
 * video path set by SelectVideo.callIntent. It also has a helper that gives a video's base name.
 */
package black.videoto.photo.select;

import android.app.Application;
import android.widget.ImageButton;
import android.widget.VideoView;

import java.io.File;

public class Universal_Select extends Application {
 public static String Selected_Video = null;
 public static VideoView videoScreen1;
 public static VideoView videoScreen2;
 public static ImageButton plyBtn1;
 public static ImageButton plyBtn2;
 public static int Selected_Video_width = 0;
 public static int Selected_Video_height = 0;
 public static String projName;
 public static String SnapTime = "2";
 public static int VideoDuration;
 public static int StartTime;
 public static int EndTime;
 public static int System_Calculate;

 /**
  * Keeps the file name up to its first dot, so /sdcard/clip.final.mp4 yields clip.
  */
 public static String getVideoName(String VideoPath) {
     File videofile = new File(VideoPath);
     String videoName = videofile.getName();
     int dotIndex = videoName.indexOf(".");
     // file names without an extension are returned unchanged
     if (dotIndex < 0) {
         return videoName;
     }
     videoName = videoName.substring(0, dotIndex);
     return videoName;
 }
}
