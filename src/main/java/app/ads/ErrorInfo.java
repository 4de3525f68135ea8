/*
 * Declares only getters, so each implementation decides where its code, text, arguments, category
 * and domain come from.
 */
package app.ads;

/**
 * An error as reported: code, description with its arguments, category and domain.
 */
public interface ErrorInfo {
    int getCode();

    String getDescription();

    Object[] getErrorArguments();

    Enum<?> getErrorCategory();

    String getDomain();
}
