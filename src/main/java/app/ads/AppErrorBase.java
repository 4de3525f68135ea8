/*
 * Holds an error's category, description and format arguments exactly as passed to the constructor
 * and returns them from plain getters; subclasses must supply getDomain.
 */
package app.ads;

/**
 * 错误信息的抽象实现
 */
public abstract class AppErrorBase implements ErrorInfo {
    private Enum _errorCategory;
    protected String _description;
    protected Object[] _errorArguments;

    public AppErrorBase(Enum errorCategory, String description, Object... errorArguments) {
        _errorCategory = errorCategory;
        _description = description;
        _errorArguments = errorArguments;
    }

    /**
     * Every instance reports -1 unless a subclass overrides this.
     */
    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public abstract String getDomain();
}
