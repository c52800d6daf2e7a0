package app.graph.layout;

/** How often an edge's route met a conflict. */
class RerouteWeight {
  int value;

  static void increment(RerouteWeight weight) {
    weight.value++;
  }
}
