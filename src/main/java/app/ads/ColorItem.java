/*
 * A mutable bean for one palette row: a nullable Long id, the slot the row belongs to, and the
 * colour as an int, each with a getter and a setter.
 */
package app.ads;

/**
 * One colour of a palette (a row of t_color); mode is the palette slot: 0 drawing, 1 colouring.
 */
public class ColorItem {
    private Long id;
    private int mode;
    private int color;

    public ColorItem(Long id, int mode, int color) {
        this.id = id;
        this.mode = mode;
        this.color = color;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
