/*
 * Immutable holder of a service graph's seven parts: four value providers, a config, a scheduler
 * and a monitor.
 */
package graph;

import inject.Monitor;

import provider.ValueProvider;

public final class ServiceGraph {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final GraphConfig config;
    public final GraphScheduler scheduler;
    public final Monitor monitor;

    /**
     * Each argument is stored in the field of the same name, in the same order, with no null
     * checks, so a swapped or null argument is kept as given.
     */
    public ServiceGraph(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, GraphConfig config, GraphScheduler scheduler, Monitor monitor) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.config = config;
        this.scheduler = scheduler;
        this.monitor = monitor;
    }
}
