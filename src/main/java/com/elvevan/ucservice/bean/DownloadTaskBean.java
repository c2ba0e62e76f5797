/*
 * Mutable record of one file download: source URL, version, name, status, byte size, expected MD5,
 * local path, progress and error code. Every field is public and also has accessors, and nothing
 * checks that the values agree with each other.
 */
package com.elvevan.ucservice.bean;

public class DownloadTaskBean implements ApiBean {
  public String url;
  public String version;
  public String name;
  public int status;
  /**
   * -1 means no progress has been reported yet. There is no setter, so only a direct write to the
   * field changes it.
   */
  public int progress = -1;
  public long fileSize;
  public String md5;
  /**
   * Stays -1 until setErrorCode or a direct field write stores a code.
   */
  public int errorCode = -1;
  public String path;

  public DownloadTaskBean() {
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public long getFileSize() {
    return fileSize;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMd5() {
    return md5;
  }

  public int getStatus() {
    return status;
  }

  public int getProgress() {
    return progress;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getPath() {
    return path;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public String getVersion() {
    return version;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
}
