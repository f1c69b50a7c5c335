/*
 * Holds the counter values, with a getter and a setter for each field, and checks nothing itself.
 * A setter accepts a count above its limit or a time string in any format, so callers must keep
 * both rules. Every field starts at zero or an empty string, and the empty string is what the
 * subtract time reads as none.
 */
package com.rallevik.dragonsformcpe.model;

/**
 * A user's download counter as stored in the cloud; times are "dd/M/yyyy HH:mm:ss", SubtractTime ""
 * = none.
 */
public class DownloadCountModel {

    private int downloadCount = 0;
    private int downloadCountLimit = 0;
    private String uploadDateTime = "";
    private int subtractCount = 0;
    private String subtractTime = "";
    private int subtractCountLimit = 0;

    public int getDownloadCount() { return downloadCount; }
    public void setDownloadCount(int downloadCount) { this.downloadCount = downloadCount; }
    public int getDownloadCountLimit() { return downloadCountLimit; }
    public void setDownloadCountLimit(int downloadCountLimit) { this.downloadCountLimit = downloadCountLimit; }
    public String getUploadDateTime() { return uploadDateTime; }
    public void setUploadDateTime(String uploadDateTime) { this.uploadDateTime = uploadDateTime; }
    public int getSubtractCount() { return subtractCount; }
    public void setSubtractCount(int subtractCount) { this.subtractCount = subtractCount; }
    public String getSubtractTime() { return subtractTime; }
    public void setSubtractTime(String subtractTime) { this.subtractTime = subtractTime; }
    public int getSubtractCountLimit() { return subtractCountLimit; }
    public void setSubtractCountLimit(int subtractCountLimit) { this.subtractCountLimit = subtractCountLimit; }
}
