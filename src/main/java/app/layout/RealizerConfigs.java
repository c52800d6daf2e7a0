/*
 * Keeps a registry of named RealizerConfig objects, each built from a map keyed by part Class, and
 * applies them to NodeRealizers. register copies a map's parts into a new config under a name,
 * replacing any earlier one. lookup and getConfiguration read configs back. applyConfiguration and
 * setConfiguration assign a config to a realizer and refresh it: the initializer runs, the
 * realizer is notified and its view invalidated.
 */
package app.layout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigs {
    /**
     * Fallback named DEFAULT that is never put in the map, so it is missing from the name set and
     * cannot be unregistered.
     */
    private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
    Map configs;
    Set configNames;

    private RealizerConfigs() {
        this.configs = new HashMap();
        // A read-only live view of the map keys: it follows later registrations and removals, but
        // callers cannot change the map through it.
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }

    /**
     * Returns an empty map for callers to fill with parts keyed by their Class before passing it
     * to register.
     */
    public Map createConfigMap() {
        return new HashMap();
    }

    public void register(final String name, final Map config) {
        // The map is read only once here, so later edits to it leave the stored config unchanged.
        // Realizers already holding a replaced config keep the old object.
        final RealizerConfig realizerConfig = createConfiguration(name, config);
        this.configs.put(name, realizerConfig);
    }

    // Returns the part of the named configuration that is stored for the given type.
    public Object lookup(String key, Class valueType) {
        // Unknown names, types not listed below, and parts missing from the registered map all
        // give null.
        RealizerConfig config = (RealizerConfig) this.configs.get(key);
        if (config == null) {
            return null;
        } else if (valueType == N3.class) {
            return config.n3Part;
        } else if (valueType == RQ.class) {
            return config.rqPart;
        } else if (valueType == oq.class) {
            return config.oqPart;
        } else if (valueType == qt.class) {
            return config.qtPart;
        } else if (valueType == nK.class) {
            return config.nkPart;
        } else if (valueType == K5.class) {
            return config.k5Part;
        } else if (valueType == ND.class) {
            return config.ndPart;
        } else if (valueType == bP.class) {
            return config.bpPart;
        } else if (valueType == GL.class) {
            return config.glPart;
        } else if (valueType == Ke.class) {
            return config.kePart;
        } else if (valueType == GO.class) {
            return config.goPart;
        } else if (valueType == G.Z.K.w.class) {
            return config.wPart;
        } else if (valueType == qX.class) {
            return config.qxPart;
        } else if (valueType == RealizerInitializer.class) {
            return config.initializer;
        } else if (valueType == Ky.class) {
            return config.kyPart;
        } else if (valueType == qw.class) {
            return config.qwPart;
        } else {
            return valueType == c.class ? config.cPart : null;
        }
    }

    RealizerConfig getDefaultConfiguration() {
        return this.defaultConfig;
    }

    RealizerConfig getConfiguration(final String name) {
        final RealizerConfig config = (RealizerConfig) this.configs.get(name);
        if (config == null) {
            // Unlike lookup, an unknown name throws instead of returning null.
            throw new IllegalArgumentException(new StringBuffer().append("Given configuration for GenericNodeRealizer does not exist: \"").append(name).append("\"").toString());
        }
        return config;
    }

    public void applyConfiguration(final NodeRealizer nodeRealizer, final String config) {
        final RealizerConfig realizerConfig = getConfiguration(config);
        // Comparison is by identity: reapplying the same config object skips the refresh, so the
        // initializer does not run again.
        if (nodeRealizer.configuration != realizerConfig) {
            nodeRealizer.configuration = realizerConfig;
            refreshRealizer(nodeRealizer);
        }
    }

    public Set getConfigurationNames() {
        return this.configNames;
    }

    public void unregister(final String name) {
        this.configs.remove(name);
    }

    static void refreshRealizer(final NodeRealizer nodeRealizer) {
        final RealizerInitializer initializer = nodeRealizer.configuration.initializer;
        if (initializer != null) {
            initializer.initialize(nodeRealizer);
        }
        nodeRealizer.configurationChanged();
        nodeRealizer.invalidateView();
    }

    static void setConfiguration(final NodeRealizer nodeRealizer, final String name, final Map config) {
        // The config built here is assigned directly and never registered, so its name does not
        // join the name set.
        nodeRealizer.configuration = createConfiguration(name, config);
        refreshRealizer(nodeRealizer);
    }

    private static RealizerConfig createConfiguration(final String name, final Map config) {
        // Each part is fetched by its Class key and cast, so a value of the wrong type throws
        // ClassCastException and a missing key leaves that part null.
        final RealizerConfig realizerConfig = new RealizerConfig(name);
        realizerConfig.n3Part = (N3) config.get(N3.class);
        realizerConfig.rqPart = (RQ) config.get(RQ.class);
        realizerConfig.oqPart = (oq) config.get(oq.class);
        realizerConfig.qtPart = (qt) config.get(qt.class);
        realizerConfig.nkPart = (nK) config.get(nK.class);
        realizerConfig.k5Part = (K5) config.get(K5.class);
        realizerConfig.ndPart = (ND) config.get(ND.class);
        realizerConfig.bpPart = (bP) config.get(bP.class);
        realizerConfig.glPart = (GL) config.get(GL.class);
        realizerConfig.kePart = (Ke) config.get(Ke.class);
        realizerConfig.goPart = (GO) config.get(GO.class);
        realizerConfig.wPart = (G.Z.K.w) config.get(G.Z.K.w.class);
        realizerConfig.qxPart = (qX) config.get(qX.class);
        realizerConfig.initializer = (RealizerInitializer) config.get(RealizerInitializer.class);
        realizerConfig.kyPart = (Ky) config.get(Ky.class);
        realizerConfig.qwPart = (qw) config.get(qw.class);
        realizerConfig.cPart = (c) config.get(c.class);
        return realizerConfig;
    }

    // Access constructor for callers outside this class.
    RealizerConfigs(ConfigBuilder builder) {
        this();
    }
}
