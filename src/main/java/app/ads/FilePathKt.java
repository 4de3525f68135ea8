/*
 * Measures the root prefix of a path string using the platform separator; isAbsolute treats any
 * non-zero root length as absolute.
 */
package app.ads;

import java.io.File;

public abstract class FilePathKt {
  public static final int getRootLength(String s) {
    char c = File.separatorChar;
    int firstSlash = StringUtils.indexOf(s, c, 0, false, 4, null);
    // With '/' as separator, "//host/share/x" returns 13, just past the third separator; "//host"
    // returns its full length, and a single leading separator returns 1.
    if (firstSlash == 0) {
      if (s.length() > 1 && s.charAt(1) == c) {
        int secondSlash = StringUtils.indexOf(s, c, 2, false, 4, null);
        if (secondSlash >= 0) {
          int thirdSlash = StringUtils.indexOf(s, c, secondSlash + 1, false, 4, null);
          if (thirdSlash >= 0) {
            return thirdSlash + 1;
          }

          return s.length();
        }
      }
      return 1;
    }

    // With '\' as separator, "C:\x" returns 3 here, "C:" with no separator returns 2 below, and
    // relative paths such as "a\b" return 0.
    if (firstSlash > 0 && s.charAt(firstSlash - 1) == ':') {
      return firstSlash + 1;
    }

    if (firstSlash == -1 && s.endsWith(":")) {
      return s.length();
    }

    return 0;
  }

  public static final boolean isAbsolute(File file) {
    Intrinsics.checkNotNullParameter(file, "<this>");
    String path = file.getPath();
    Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
    return getRootLength(path) > 0;
  }
}
