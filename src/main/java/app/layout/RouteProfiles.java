/*
 * Keeps a registry of named routing profiles, each a set of strategy objects keyed by their
 * interface class. register builds a profile from such a map and requires a path calculator and a
 * bend handler; lookup fetches one strategy from a named profile; apply makes a named profile
 * current in a ClassLookup. A default profile kept outside the registry holds only a default bend
 * handler and path calculator.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouteProfiles {

    private final RouteProfile defaultProfile = new RouteProfile("DEFAULT");
    Map profiles;
    /**
     * Read-only view of the registry's keys, so it reflects later register and unregister calls.
     */
    Set profileNames;

    RouteProfiles() {
        defaultProfile.bendHandler = new DefaultBendHandler();
        defaultProfile.pathCalculator = new DefaultPathCalculator();
        profiles = new HashMap();
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    /**
     * Returns a fresh map holding just the two required strategies, enough on its own to pass
     * register's checks.
     */
    public Map defaultHandlers() {
        Map m = new HashMap();
        m.put(BendHandler.class, new DefaultBendHandler());
        m.put(PathCalculator.class, new DefaultPathCalculator());
        return m;
    }

    /**
     * Entries missing from the map leave their slot null; registering an existing name replaces
     * its profile.
     */
    public void register(String name, Map m) {
        RouteProfile rp = new RouteProfile(name);
        rp.renderer = (PathRenderer)m.get(PathRenderer.class);
        rp.arrowPainter = (ArrowHeadPainter)m.get(ArrowHeadPainter.class);
        rp.edgeStyler = (EdgeStyler)m.get(EdgeStyler.class);
        rp.labelPlacer = (LabelPlacer)m.get(LabelPlacer.class);
        rp.smoother = (Smoother)m.get(Smoother.class);
        rp.pathCalculator = (PathCalculator)m.get(PathCalculator.class);
        rp.sizer = (Sizer)m.get(Sizer.class);
        rp.tracer = (Tracer)m.get(Tracer.class);
        rp.anchorer = (Anchorer)m.get(Anchorer.class);
        rp.costModel = (CostModel)m.get(CostModel.class);
        rp.bendHandler = (BendHandler)m.get(BendHandler.class);
        rp.obstacleSet = (ObstacleSet)m.get(ObstacleSet.class);
        rp.gridModel = (GridModel)m.get(GridModel.class);
        rp.snapper = (Snapper)m.get(Snapper.class);
        rp.spacer = (Spacer)m.get(Spacer.class);
        rp.reporter = (Reporter)m.get(Reporter.class);

        // The checks run before the put, so a rejected map leaves the registry unchanged.
        if (rp.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (rp.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        profiles.put(name, rp);
    }

    /**
     * Returns null for an unknown profile name, for a class outside the sixteen strategy
     * interfaces, and for a slot left empty at registration; the class must match exactly, so a
     * subtype finds nothing.
     */
    public Object lookup(String name, Class c) {
        RouteProfile rp = (RouteProfile)profiles.get(name);
        if (rp == null) {
            return null;
        }
        if (c == PathRenderer.class) {return rp.renderer;}
        if (c == ArrowHeadPainter.class) {return rp.arrowPainter;}
        if (c == EdgeStyler.class) {return rp.edgeStyler;}
        if (c == LabelPlacer.class) {return rp.labelPlacer;}
        if (c == Smoother.class) {return rp.smoother;}
        if (c == PathCalculator.class) {return rp.pathCalculator;}
        if (c == Sizer.class) {return rp.sizer;}
        if (c == Tracer.class) {return rp.tracer;}
        if (c == Anchorer.class) {return rp.anchorer;}
        if (c == CostModel.class) {return rp.costModel;}
        if (c == BendHandler.class) {return rp.bendHandler;}
        if (c == ObstacleSet.class) {return rp.obstacleSet;}
        if (c == GridModel.class) {return rp.gridModel;}
        if (c == Snapper.class) {return rp.snapper;}
        if (c == Spacer.class) {return rp.spacer;}
        if (c == Reporter.class) {return rp.reporter;}
        return null;
    }

    RouteProfile getDefaultProfile() {
        return defaultProfile;
    }

    // Switches to the named profile; unknown names are rejected.
    public void apply(ClassLookup cl, String name) {
        RouteProfile next = (RouteProfile)profiles.get(name);
        if (next == null) {
            throw new IllegalArgumentException();
        }
        // Only a change of profile attaches the new snapper and clears the lookup; applying the
        // current profile again does nothing.
        if (ClassLookup.profileOf(cl) != next) {
            ClassLookup.setProfile(cl,next);
            if (ClassLookup.profileOf(cl).snapper != null) ClassLookup.profileOf(cl).snapper.attach(cl);
            cl.clear();
        }
    }

    public Set getProfileNames() {
        return profileNames;
    }

    public void unregister(String name) {
        profiles.remove(name);
    }

}
