package app.layout;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/** Path helpers. */
final class PathUtils {
  private PathUtils() {
  }

  /** Drops line segments that do not move, so no line ends where it starts. */
  static void normalize(Connection conn, GeneralPath path) {
    GeneralPath result = new GeneralPath(path.getWindingRule());
    double[] c = new double[6];
    double lastX = Double.NaN, lastY = Double.NaN;
    for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
      switch (it.currentSegment(c)) {
        case PathIterator.SEG_MOVETO -> result.moveTo(lastX = c[0], lastY = c[1]);
        case PathIterator.SEG_LINETO -> {
          if (c[0] != lastX || c[1] != lastY) result.lineTo(lastX = c[0], lastY = c[1]);
        }
        case PathIterator.SEG_QUADTO -> result.quadTo(c[0], c[1], lastX = c[2], lastY = c[3]);
        case PathIterator.SEG_CUBICTO -> result.curveTo(c[0], c[1], c[2], c[3], lastX = c[4], lastY = c[5]);
        default -> result.closePath();
      }
    }
    path.reset();
    path.append(result, false);
  }
}
