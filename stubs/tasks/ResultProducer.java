// Stand-in for the Callable that Play services' Tasks.call runs: produces the task's result or throws.
package tasks;

public interface ResultProducer {
    Object produce() throws Exception;
}
