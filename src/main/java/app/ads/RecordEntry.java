/*
 * A mutable data holder with a nullable boxed id, an svgId, four path strings and an updateTime,
 * each with a getter and a setter. The fields are also public, so code can change them without
 * going through the setters.
 */
package app.ads;

public class RecordEntry {
  /**
   * The id is boxed, so unlike svgId it can be null. The no-argument constructor leaves it null.
   */
  public Long id;
  /**
   * svgId and updateTime are primitive and read 0 when not set.
   */
  public long svgId;
  /**
   * The four path strings are stored exactly as given, with no validation and no null check in the
   * constructor or the setters.
   */
  public String trackPath;
  public String colorPath;
  public String imgPath;
  public String chartletPath;
  public long updateTime;

  public RecordEntry(Long id, long svgId, String trackPath, String colorPath, String imgPath, String chartletPath, long updateTime) {
    this.id = id;
    this.svgId = svgId;
    this.trackPath = trackPath;
    this.colorPath = colorPath;
    this.imgPath = imgPath;
    this.chartletPath = chartletPath;
    this.updateTime = updateTime;
  }

  public String getChartletPath() {
    return this.chartletPath;
  }

  public void setChartletPath(String chartletPath) {
    this.chartletPath = chartletPath;
  }

  public String getColorPath() {
    return this.colorPath;
  }

  public void setColorPath(String colorPath) {
    this.colorPath = colorPath;
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getImgPath() {
    return this.imgPath;
  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }

  public long getSvgId() {
    return this.svgId;
  }

  public void setSvgId(long svgId) {
    this.svgId = svgId;
  }

  public String getTrackPath() {
    return this.trackPath;
  }

  public void setTrackPath(String trackPath) {
    this.trackPath = trackPath;
  }

  public long getUpdateTime() {
    return this.updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * Leaves id and all four path strings null.
   */
  public RecordEntry() {
  }
}
