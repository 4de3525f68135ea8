/*
 * A mutable bean for one category row: a boxed Long id that can hold null, plus two strings, each
 * field with a getter and a setter.
 */
package app.ads;

/**
 * One category of templates (a row of t_category): its key name and its title.
 */
public class CategoryEntity {
    private Long id;
    private String name;
    private String title;

    public CategoryEntity(Long id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
