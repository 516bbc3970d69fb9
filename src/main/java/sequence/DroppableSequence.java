/*
 * A Sequence that can return a version of itself without its first n elements.
 */
package sequence;

import kotlin.sequences.Sequence;

public interface DroppableSequence extends Sequence {
    Sequence drop(int n);
}
