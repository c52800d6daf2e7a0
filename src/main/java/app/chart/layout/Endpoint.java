package app.chart.layout;

/** An end of a routed segment. */
class Endpoint {
}
