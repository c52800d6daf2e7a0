package app.error;

import java.io.IOException;

/** A stored node in a format this version cannot read. */
public class NodeLoadException extends IOException {
}
