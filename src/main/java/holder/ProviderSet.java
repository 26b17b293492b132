package holder;

import graph.GraphConfig;
import graph.GraphScheduler;

import inject.Monitor;

import provider.ValueProvider;

/**
 * The seven parts of a service graph, as handed in by the caller.
 */
public class ProviderSet {
    public ValueProvider first;
    public ValueProvider second;
    public ValueProvider third;
    public ValueProvider fourth;
    public GraphConfig config;
    public GraphScheduler scheduler;
    public Monitor monitor;
}
