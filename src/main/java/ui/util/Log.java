package ui.util;

/** Writes widget problems to standard error. */
public final class Log {
  private Log() {
  }

  public static void log(Object message) {
    System.err.println(message);
  }
}
