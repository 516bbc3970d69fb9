package sequence;

/**
 * Implemented by sequences that return a new sequence for a drop rather than iterating.
 */
public interface DroppableSequence extends ObjectIterable {
    ObjectIterable drop(int n);
}
