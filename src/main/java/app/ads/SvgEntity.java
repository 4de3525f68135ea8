/*
 * A plain mutable holder with an empty constructor, a constructor taking every field, and a getter
 * and setter for each field. Nothing is checked or converted. id is a boxed Long so that it can be
 * absent, which the other numeric fields cannot be.
 */
package app.ads;

/**
 * One template (a row of t_svg): the SVG file it is drawn from, its category, and its order.
 */
public class SvgEntity {
    /**
     * Null after the empty constructor; it is the only numeric field that can be null.
     */
    private Long id;
    private long categoryId;
    private String path;
    private int free;
    private int copyright;
    private int number;
    /**
     * Kept as an unparsed string, and null after the empty constructor.
     */
    private String unlockPen;

    public SvgEntity() {
    }

    public SvgEntity(Long id, long categoryId, String path, int free, int copyright, int number, String unlockPen) {
        this.id = id;
        this.categoryId = categoryId;
        this.path = path;
        this.free = free;
        this.copyright = copyright;
        this.number = number;
        this.unlockPen = unlockPen;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnlockPen() {
        return unlockPen;
    }

    public void setUnlockPen(String unlockPen) {
        this.unlockPen = unlockPen;
    }
}
