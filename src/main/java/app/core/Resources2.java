/*
 * Holds an integer identifier for the app name string resource.
 */
package app.core;

public final class Resources2 {
  public static final class Strings {
    public static final int app_name = 0x7f120060;
  }
}
