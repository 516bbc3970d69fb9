/*
 * Adds no members to d3.P_2; ModelComponent returns it from getScope.
 */
package app.model;

public interface ModelScope extends d3.P_2 {
}
