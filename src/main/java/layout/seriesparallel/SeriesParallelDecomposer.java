package layout.seriesparallel;

import app.algo.GraphOrder;
import app.layout.tree.TreeNode;
import app.lookup.Document;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeIntMap;
import app.lookup.NodeLabelMap;
import app.lookup.NodeList;
import app.util.GraphHider;
import app.util.Maps;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides the actual functionality of SeriesParallelGraph's decomposition.
 */
class SeriesParallelDecomposer
{
	//used to retrieve the node association map from the underlying hierarchy
	static final String DECOMPOSITION_NODES_KEY = "y.layout.seriesparallel.SeriesParallelGraph.DECOMPOSITION_NODES_DPKEY";
	
	public static boolean decompose(Layer o)
	{
		DecompositionContext context = new DecompositionContext(o, null);
		boolean seriesParallel = decomposeWith(o, null, context);
		// The context restores the graph whether or not the graph proved series-parallel.
		context.restore(o);
		context.dispose();
		return seriesParallel;
	}
	
	public static boolean decomposeWith(Layer o, Layer spcopy, DecompositionContext context)
	{
		
		// Shared by all reduce calls of one decomposition, it keeps the current composite for each
		// endpoint pair.
		Map map = new HashMap();
		boolean buildHierarchy = (spcopy != null);
		
		//initialize the series-parallel copy if requested
		if (buildHierarchy)
		{
			spcopy.clear();
			// insertNodes reads the labels through this key, so it must be set up before any
			// reduce call builds the copy.
			spcopy.addDataProvider(DECOMPOSITION_NODES_KEY, Maps.createNodeMap());
		}
		
		if (context == null || TreeNode.isTrivial(o))
		{
			return reduce(o, spcopy, map, buildHierarchy);
		}
		else
		{
			return decomposeInto(o, spcopy, buildHierarchy, map, context);
		}
	}
	
	private static boolean decomposeInto(Layer o, Layer spcopy, boolean buildHierarchy, Map map, DecompositionContext context) {
		TreeNode parent = context.getRoot();
		final Document nodes = DecompositionContext.collectNodes(parent);
		// The root's own node is processed along with the collected ones.
		nodes.add(parent.getNode());
		context.prepare(o, parent, nodes);
				
		GraphHider hider = new GraphHider(o);
		hider.begin();
		for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next())
		{
			final Node n = nc.node();
			
			Document doc1 = context.getHiddenNodes(n, parent);	
			hider.hide(doc1, true);
			Document doc2 = context.getSeparationPair(n);
			if (doc2 != null)
			{
				hider.hide(doc2, true);
				if (doc2.size() == 2)
				{
					// With a two-node separation pair, the edge from its first to its last node is
					// hidden too.
					hider.hideEdge(doc2.firstNode().getEdgeTo(doc2.lastNode()));
				}
			}
			
			//a non-empty remainder has to be series-parallel itself => early failure
			if (!o.isEmpty() && !reduce(o, spcopy, map, buildHierarchy))
			{
				// Everything is shown again and the partial copy emptied before reporting failure.
				hider.unhideAll();
				if (buildHierarchy)
				{
					spcopy.clear();
				}
				return false;
			}
			
			// Only this node's parts are shown again, so the next node starts from the same state.
			hider.unhide(doc1);
			if (doc2 != null) hider.unhide(doc2);
		}
		hider.unhideAll();
		return true;
	}

	
	private static boolean reduce(Layer o, Layer spcopy, Map map, boolean buildHierarchy)
	{
		int nodeCount = o.nodeCount();
		
		/*
		 * Phase 1: initialization and partition of the graph into blocks of nodes with in- and outdegree > 1, each of those blocks is represented by a block
		 * structure
		 */

		int graphIndegrees[] = new int[nodeCount];
		
		//no order can be computed => not series-parallel
		if (!GraphOrder.computeOrder(o, graphIndegrees))
		{
			return false;
		}
		
		//initialize structure for storing node-block map/associations
		NodeIntMap nodeBlockMap = Maps.createNodeMap();
		//fill the block map
		GraphOrder.storeOrder(o, graphIndegrees, nodeBlockMap);

		//get source of the graph
		Node source = findUniqueSource(o);
		Node leftNeighbour[] = new Node[nodeCount];
		Node rightNeighbour[] = new Node[nodeCount];
		int blockIndegree[] = new int[nodeCount];
		
		// A null source means the graph has no node, or more than one node, without incoming
		// edges.
		if(source == null || !traverseFrom(source, leftNeighbour, rightNeighbour, blockIndegree, nodeBlockMap))
		{
			if (buildHierarchy)
			{
				spcopy.clear();
			}
			return false;
		}

		// candidate stack consisting of blocks containing only one node
		NodeList fifoqueue = new NodeList();
		// To accelerate the test for fifoqueue membership, use a shadow hash
		Set inCandidateQueue = new HashSet();
		
		// array of candidate lists (of size one) sorted by length of the merger
		// edges
		NodeList sortedCandidates[] = new NodeList[nodeCount];

		// compute source, sink, and singleton candidates
		int r = nodeCount;
		int length;

		EdgeCursor ec = o.edges();
		while (ec.ok())
		{
			Edge e = ec.edge();

			Node v = e.source();
			Node w = e.target();

			int viNodeBlockMap = getIndex(nodeBlockMap, v);

			int indegree = v.inDegree();

			// Only nodes with exactly one incoming and one outgoing edge can be merged away.
			if (indegree == 1 && (v.outDegree() == 1))
			{
				//seek for a right neighbour
				if (v == leftNeighbour[getIndex(nodeBlockMap, w)])
				{
					//fifoqueue is used as a stack
					if (inCandidateQueue.add(v))
					{
						// The shadow set is never cleared, so a node enters the stack at most once
						// per reduce call.
						fifoqueue.push(v);
					}
				}
				//seek for a left neighbour
				else if (rightNeighbour[viNodeBlockMap] == w)
				{
					// The span is the order position of the right neighbour minus that of the
					// left; left at 3 and right at 7 put the node into bucket 4, so shorter spans
					// are merged first.
					length = getIndex(nodeBlockMap, rightNeighbour[viNodeBlockMap]) - getIndex(nodeBlockMap, leftNeighbour[viNodeBlockMap]);
					if (sortedCandidates[length] == null)
					{
						sortedCandidates[length] = new NodeList();
					}
					sortedCandidates[length].push(v);
				}
			}
			ec.next();
		}
		// Bucket scanning restarts from the shortest span.
		length = 0;
		// no blocks have yet been joined
		boolean graphIsTerminal;


		/*
		 * Phase 2: Main Loop. Merge edges which have a same common node.
		 */
		while (true)
		{
			Node node = null;
			if (!fifoqueue.isEmpty())
			{
				//pop block from stack
				node = fifoqueue.pop();
			}
			else
			{
				//take the next candidate with the smallest length
				while (node == null && length < nodeCount)
				{
					if (sortedCandidates[length] != null && !sortedCandidates[length].isEmpty())
					{
						while (!sortedCandidates[length].isEmpty())
						{
							//choose first candidate from corresponding list
							Node aux = sortedCandidates[length].pop();

							//skip candidates whose length has changed meanwhile
							if ((aux.firstOutEdge() != null) && getIndex(nodeBlockMap, rightNeighbour[getIndex(nodeBlockMap, aux)])
									- getIndex(nodeBlockMap, leftNeighbour[getIndex(nodeBlockMap, aux)]) == length)
							{
								// Entries whose span changed since they were bucketed, or which
								// have no out edge, are dropped; the first one still matching is
								// taken.
								node = aux;
								break;
							}
						}
					}
					else
					{
						length++;
					}
				}
			}
			//no candidate is left => break
			if (node == null)
			{
				break;
			}
			
			int nodeBlock = getIndex(nodeBlockMap, node);
			
			//get both endpoints of the predecessor block
			Node left = leftNeighbour[nodeBlock];
			Node right = rightNeighbour[nodeBlock];
			graphIsTerminal = false;
			int leftNeighbourBlock = getIndex(nodeBlockMap, left);
			int rightNeighbourBlock = getIndex(nodeBlockMap, right);

			// The endpoints are already neighbours of each other, so this merge is a parallel
			// composition rather than a series one.
			if ((left == leftNeighbour[rightNeighbourBlock]) || (right == rightNeighbour[leftNeighbourBlock]))
			{
				graphIsTerminal = true;
			}

			//candidate to be popped is terminal regarding its position and the graph is not already series-parallel
			if (!graphIsTerminal && (node == leftNeighbour[rightNeighbourBlock]))
			{
				// Series merge: right's left neighbour skips over node to left, and r counts one
				// block fewer.
				leftNeighbour[rightNeighbourBlock] = left;
				//bundle block with its neighbour
				r--;

				if (buildHierarchy)
					insertNodes(spcopy, node, left, right, false, map);
			}
			else
			{
				//failure
				if (!graphIsTerminal && node != leftNeighbour[rightNeighbourBlock])
				{
					// Neither series case holds unless left is still the left neighbour of its own
					// right neighbour; otherwise the graph cannot be reduced.
					if (left != leftNeighbour[getIndex(nodeBlockMap, rightNeighbour[leftNeighbourBlock])])
					{
						if (buildHierarchy)
						{
							spcopy.clear();
						}
						return false;
					}
					else
					{
						// inKn become series terminal
						rightNeighbour[leftNeighbourBlock] = right;
						r--;

						if (buildHierarchy)
							insertNodes(spcopy, node, left, right, false, map);
					}
				}
				//popped node is terminal
				if (graphIsTerminal && (node != leftNeighbour[rightNeighbourBlock]))
				{
					//decrement indegree array
					blockIndegree[leftNeighbourBlock]--;
					// A parallel merge removes one path between left and right, so both endpoint
					// blocks lose one from their count.
					blockIndegree[rightNeighbourBlock]--;
					r--;

					if (buildHierarchy)
					{
						insertNodes(spcopy, node, left, right, true, map);
					}
				}
				else
				{
					if (graphIsTerminal && (node == leftNeighbour[rightNeighbourBlock]))
					{
						if (buildHierarchy)
						{
							spcopy.clear();
						}
						return false;
					}
				}
			}

			if (rightNeighbour[leftNeighbourBlock] == node)
			{
				rightNeighbour[leftNeighbourBlock] = right;
			}

			//check if there is an other path from left
			if (blockIndegree[leftNeighbourBlock] == 2 && leftNeighbour[leftNeighbourBlock] != null && rightNeighbour[leftNeighbourBlock] != null)
			{

				// An endpoint whose count has dropped to 2 becomes a candidate itself: onto the
				// stack if it is its right neighbour's left neighbour, otherwise into the bucket
				// for its span.
				int span = getIndex(nodeBlockMap, rightNeighbour[leftNeighbourBlock]) - getIndex(nodeBlockMap, leftNeighbour[leftNeighbourBlock]);

				if (left == leftNeighbour[getIndex(nodeBlockMap, rightNeighbour[leftNeighbourBlock])])
				{
					if (inCandidateQueue.add(left))
					{
						fifoqueue.push(left);
					}
				}
				else
				{
					if (sortedCandidates[span] == null)
					{
						sortedCandidates[span] = new NodeList();
					}
					sortedCandidates[span].push(left);
				}
			}

			//check if there is an other path from right
			if (blockIndegree[rightNeighbourBlock] == 2 && leftNeighbour[rightNeighbourBlock] != null && rightNeighbour[rightNeighbourBlock] != null)
			{

				int span = getIndex(nodeBlockMap, rightNeighbour[rightNeighbourBlock]) - getIndex(nodeBlockMap, leftNeighbour[rightNeighbourBlock]);

				if (right == leftNeighbour[getIndex(nodeBlockMap, rightNeighbour[rightNeighbourBlock])])
				{
					if (inCandidateQueue.add(right))
					{
						fifoqueue.push(right);
					}
				}
				else
				{
					if (sortedCandidates[span] == null)
					{
						sortedCandidates[span] = new NodeList();
					}
					sortedCandidates[span].push(right);
				}
			}
		}

		// Every merge lowers r by one from nodeCount, so success needs exactly two blocks left and
		// the node at the last order position to have the source as its left neighbour; the array
		// passed here holds left neighbours.
		return isTerminal(r, source, leftNeighbour);
	}

	private static boolean traverseFrom(Node node, Node[] leftNeighbour, Node[] rightNeighbour, int[] blockloutdegree, NodeIntMap nodeBlockMap)
	{
		NodeList nodeStack = new NodeList();

		nodeStack.add(node);
		int idx1, idx2;
		Node tempvertex;
		NodeCursor sc;
		while (!nodeStack.isEmpty())
		{
			tempvertex = nodeStack.pop();
			idx1 = getIndex(nodeBlockMap, tempvertex);
			// These counts start at the node's total degree, in plus out, and are lowered by
			// parallel merges in reduce.
			blockloutdegree[idx1] = tempvertex.degree();
			// Out edges are sorted by a comparator built on the order map before successors are
			// read, so neighbours are chosen in that order.
			tempvertex.sortOutEdges(new DfsMarker(nodeBlockMap));

			//successively connect nodes in one block
			for (sc = tempvertex.successors(); sc.ok(); sc.next())
			{
				Node succ = sc.node();
				idx2 = getIndex(nodeBlockMap, succ);
				blockloutdegree[idx2] = succ.degree();

				//try to encounter another path starting in tempvertex
				if (leftNeighbour[idx2] == null)
				{
					// The first node reaching succ becomes its left neighbour, and only then is
					// succ pushed, so each node is expanded once.
					leftNeighbour[idx2] = tempvertex;
					nodeStack.add(succ);
					if (rightNeighbour[idx1] == null)
					{
						rightNeighbour[idx1] = succ;
					}
				}
				else if (rightNeighbour[idx1] == null)
				{
					rightNeighbour[idx1] = succ;
				}
				else if (tempvertex == leftNeighbour[getIndex(nodeBlockMap, rightNeighbour[idx1])])
				{
					// tempvertex may take a further successor only while its current right
					// neighbour still points back to it.
					rightNeighbour[idx1] = succ;
				}
				else
				{
					//more than two paths between tempvertex
					return false;
				}
			}
		}
		return true;
	}

	private static int getIndex(NodeIntMap nodeBlockMap, Node node)
	{
		return nodeBlockMap.getInt(node);
	}

	public static Node findUniqueSource(Layer o)
	{
		Node graphSource = null;
		for (NodeCursor nc = o.nodes(); nc.ok(); nc.next())
		{
			Node n = nc.node();

			if (n.inDegree() == 0)
			{
				if (graphSource == null)
				{
					graphSource = n;
				}
				else
				{
					// A second node without incoming edges makes the source ambiguous, so the
					// search stops with null.
					graphSource = null;
					break;
				}
			}
		}
		return graphSource;
	}
	
	private static boolean isTerminal(int blockNumber, Node source, Node[] indegrees)
	{
		return (blockNumber == 2 && indegrees[indegrees.length - 1].equals(source));
	}

	private static void insertNodes(Layer graph, Node v, Node left, Node right, boolean inParallel, Map map)
	{
		NodeLabelMap decompositionMap = (NodeLabelMap)graph.getDataProvider(DECOMPOSITION_NODES_KEY);
		NodePair seriesCompKey = new NodePair(left, right);
		Node parallelElem;
		//check if there's already an association for left and right
		if (map.containsKey(seriesCompKey))
		{
			parallelElem = (Node)map.get(seriesCompKey);
		}
		//if left and right are adjacent
		else if (left.getEdgeTo(right) != null)
		{
			parallelElem = graph.createNode();
			decompositionMap.set(parallelElem, new NodeLabel((byte) 0, left, right));
		}
		else
		{
			parallelElem = null;
		}
		
		//we apply a series composition
		Node seriesComposite = graph.createNode();
		// Labels of type 1 mark series composites, type 2 parallel composites, and type 0 the
		// pairs they combine.
		decompositionMap.set(seriesComposite, new NodeLabel((byte) 1, left, right));
		
		//store the association of left and right with the series composite
		map.put(seriesCompKey, seriesComposite);
		
		//check if there's already an association for left and v
		NodePair lvKey = new NodePair(left, v);
		Node lvChild;
		if (!map.containsKey(lvKey))
		{
			//create a new element
			lvChild = graph.createNode();
			decompositionMap.set(lvChild, new NodeLabel((byte) 0, left, v));
		}
		else
		{
			lvChild = (Node)map.get(lvKey);
		}
		
		//check if there's already an association for v and right
		NodePair vrKey = new NodePair(v, right);
		Node vrChild;
		if (!map.containsKey(vrKey))
		{
			//create a new element
			vrChild = graph.createNode();
			decompositionMap.set(vrChild, new NodeLabel((byte) 0, v, right));
		}
		else
		{
			vrChild = (Node)map.get(vrKey);
		}
		
		graph.createEdge(seriesComposite, lvChild);
		graph.createEdge(seriesComposite, vrChild);
		
		//if in parallel
		if(inParallel)
		{	
			//check if association for left and right has not been changed
			if (!map.containsKey(seriesCompKey) || ((NodeLabel)decompositionMap.get(parallelElem)).getType() != 2)
			{				
				Node parallelComposite = graph.createNode();
				decompositionMap.set(parallelComposite, new NodeLabel((byte) 2, left, right));
				//update the association between left and right
				map.put(seriesCompKey, parallelComposite);
				//set parallel composition as new parent of the current parallel composites
				graph.createEdge(parallelComposite, seriesComposite);
				graph.createEdge(parallelComposite, parallelElem);
			}
			else
			{
				//retrieve current parallel composition element gained above
				Node parallelComposite = (Node)map.get(seriesCompKey);
				
				//update the association between left and right
				map.put(seriesCompKey, parallelElem);
				//set parallel element as new parent of the current parallel link
				graph.createEdge(parallelElem, parallelComposite);
			}
		}
		return;
	}
	
}
