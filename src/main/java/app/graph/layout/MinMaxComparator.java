package app.graph.layout;

import java.util.Comparator;

/**
 * 
 * Comparator for Integers which represent positions
 * in a double[] array; orders them by the values
 * stored at these positions.
 */
class MinMaxComparator implements Comparator {

  private final SpacingSolver owner;
  private final double[] minMaxLocations;
  
  MinMaxComparator( SpacingSolver solver, double[] mml ) {
    owner = solver;
    minMaxLocations = mml;
	}
	
	/**
	 * Both arguments must be Integer indices within minMaxLocations. A NaN location compares equal
	 * to every value.
	 */
	public int compare (Object arg0, Object arg1) {
		int k0=((Integer) arg0).intValue();
		int k1=((Integer) arg1).intValue();
		double dk0=minMaxLocations[k0];
		double dk1=minMaxLocations[k1];
		if(dk0<dk1){
			return -1;
		}
		if(dk0>dk1){
			return 1;
		}
		return 0;
	}
}
