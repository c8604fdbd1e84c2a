/*
 * Serializable holder for one saved image: its file name, its file path and the project name it
 * belongs to. FileImageListAdapter reads the path and the project name when a thumbnail is shown
 * or tapped.
 */
package black.videoto.photo.object;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FileListData implements Serializable{

  private  String fileName;
  private  String filePath;
  private  String projName;

  /**
   * The no-argument constructor leaves every field null until the setters fill them.
   */
  public  FileListData()
  {
    
  }
  public  FileListData(String fileName, String filePath, String projName)
  {
    this.fileName = fileName;
    this.filePath = filePath;
    this.projName = projName;
  }
  
  public  String getFileName() {
    return fileName;
  }
  public  void setFileName(String fileName) {
    this.fileName = fileName;
  }
  public  void setProjName(String projName)
  {
    this.projName = projName;
  }
  public  String getProjName()
  {
    return projName;
  }
  public  void setFilePath(String filePath) {
    this.filePath = filePath;
  }
  public  String getFilePath() {
    return filePath;
  }
}
