/*
 * GraphBuilder decorator in which the wrapped builder does the work while this class records what
 * was created. Each new node is stored in both the copy-to-original and original-to-copy maps.
 * Each new edge is mapped to its source edge and appended to the shared edge list. Graph access
 * and whole-layer copies are passed straight through, and this class records nothing for them.
 */
package app.layout;

import app.graph.GraphBuilder;
import app.lookup.Edge;
import app.lookup.EdgeList;
import app.lookup.Layer;
import app.lookup.Node;
import java.util.Map;

class RecordingMapper implements GraphBuilder {
	private GraphBuilder builder;
	private Map copyToOriginal;
	private Map originalToCopy;
	private Map edgeToOriginal;
	private EdgeList edges;

	RecordingMapper(GraphBuilder builder, EdgeList edges, Map copyToOriginal, Map originalToCopy, Map edgeToOriginal) {
		this.builder = builder;
		this.copyToOriginal = copyToOriginal;
		this.originalToCopy = originalToCopy;
		this.edgeToOriginal = edgeToOriginal;
		this.edges = edges;
	}

	public Edge createEdge(Layer parent, Node source, Node target, Edge sourceEdge) {
		Edge newEdge = this.builder.createEdge(parent, source, target, sourceEdge);
		this.edgeToOriginal.put(newEdge, sourceEdge);
		this.edges.add(newEdge);
		return newEdge;
	}

	public Node createNode(Layer parent, Node sourceNode) {
		Node newNode = this.builder.createNode(parent, sourceNode);
		this.copyToOriginal.put(newNode, sourceNode);
		// If the same original node is copied twice, the reverse map keeps only the latest copy,
		// while the forward map keeps an entry for each copy.
		this.originalToCopy.put(sourceNode, newNode);
		return newNode;
	}

	public Layer getGraph() {
		return this.builder.getGraph();
	}

	public void copyInto(Layer sourceLayer, Layer targetLayer, Map map1, Map map2) {
		this.builder.copyInto(sourceLayer, targetLayer, map1, map2);
	}

	public void copyGraph(Layer sourceLayer, Layer targetLayer) {
		this.builder.copyGraph(sourceLayer, targetLayer);
	}
}
