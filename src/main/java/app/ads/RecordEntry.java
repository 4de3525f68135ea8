package app.ads;

/**
 * Plain mutable holder; the setters do no validation.
 */
public class RecordEntry {
  /**
   * A boxed Long, so it can be null, unlike the other numeric fields.
   */
  public Long recordId;
  /**
   * createdAt and updatedAt are primitive and read 0 when not set.
   */
  public long createdAt;
  public String name;
  public String label;
  public String description;
  public String value;
  public long updatedAt;

  public RecordEntry(Long recordId, long createdAt, String name, String label, String description, String value, long updatedAt) {
    this.recordId = recordId;
    this.createdAt = createdAt;
    this.name = name;
    this.label = label;
    this.description = description;
    this.value = value;
    this.updatedAt = updatedAt;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Long getRecordId() {
    return this.recordId;
  }

  public void setRecordId(Long recordId) {
    this.recordId = recordId;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public long getCreatedAt() {
    return this.createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  /**
   * Leaves every field null or 0.
   */
  public RecordEntry() {
  }
}
