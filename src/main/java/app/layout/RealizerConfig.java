package app.layout;

/** A named node-realizer configuration: one part per part type, any of them null. */
class RealizerConfig {
  final String name;
  N3 n3Part;
  RQ rqPart;
  oq oqPart;
  qt qtPart;
  nK nkPart;
  K5 k5Part;
  ND ndPart;
  bP bpPart;
  GL glPart;
  Ke kePart;
  GO goPart;
  G.Z.K.w wPart;
  qX qxPart;
  RealizerInitializer initializer;
  Ky kyPart;
  qw qwPart;
  c cPart;

  RealizerConfig(String name) {
    this.name = name;
  }
}
