/*
 * Serializable description of a project: its name, its path, a last-modified value kept as text,
 * and its files as a list of FileListData.
 */
package black.videoto.photo.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ProjectListData implements Serializable{

  private  String projName;
  private  String projPath;
  private String lastModified;
  /**
   * Starts as an empty list, so getItemList returns a non-null list unless setItemList is given
   * null.
   */
  private  List<FileListData> FileList = new ArrayList<FileListData>();
  
  public  ProjectListData()
  {
    
  }
  
  public  ProjectListData(String projName, String projPath, String lastmodified)
  {
    this.projName = projName;
    this.projPath = projPath;
    this.lastModified = lastmodified;
  }
  
  public  void setProjName(String projName)
  {
    this.projName = projName;
  }
  public  String getProjName()
  {
    return projName;
  }
  
  public  void setProjPath(String projPath)
  {
    this.projPath = projPath;
  }
  public  String getProjPath()
  {
    return projPath;
  }
  
  public  void setLastModified(String lastmodified)
  {
    this.lastModified = lastmodified;
  }
  public  String getLastModified()
  {
    return lastModified;
  }
  
  /**
   * Returns the stored list itself, not a copy, so callers who add to it change this project.
   */
  public  List<FileListData> getItemList()
  {
    return FileList;
  }
  
  
  public  void setItemList(List<FileListData> itemList)
  {
    FileList = itemList;
  }
  
}
