/*
 * Abstract type that adds no members to MathUtils.
 */
package sequence;

import support.MathUtils;

public abstract class SequenceBase extends MathUtils {
}
